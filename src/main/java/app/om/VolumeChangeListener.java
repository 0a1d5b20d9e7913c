package app.om;

/**
 * Told the new volume as a fraction of the maximum.
 */
public interface VolumeChangeListener {
    void onVolumeChanged(float volume);
}
