/*
 * Watches content changes and reports the music stream volume to a VolumeChangeListener as a
 * fraction of a maximum, only when the level differs from the last one seen.
 */
package app.om;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeChangeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final VolumeChangeListener volumeListener;
    public int lastVolume;
    public final int maxVolume;

    public VolumeChangeObserver(Handler handler, AudioManager audioManager, VolumeChangeListener volumeListener, int initialVolume, int maxVolume, int mask) {
        super(handler);
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(volumeListener, "volumeChangeListener");
        // mask bits 8 and 0x10 take the current and maximum music stream volume as defaults
        initialVolume = (mask & 8) != 0 ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : initialVolume;
        maxVolume = (mask & 0x10) != 0 ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : maxVolume;
        this.audioManager = audioManager;
        this.volumeListener = volumeListener;
        this.lastVolume = initialVolume;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onChange(boolean selfChange) {
        int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == this.lastVolume) {
            return;
        }
        this.lastVolume = currentVolume;
        // Volume 5 with a maximum of 15 reports 0.333; a maximum of 0 gives Infinity, or NaN for
        // volume 0, since this is float division.
        float currentVolumeFromMax = ((float) currentVolume) / this.maxVolume;
        this.volumeListener.onVolumeChanged(currentVolumeFromMax);
    }
}
