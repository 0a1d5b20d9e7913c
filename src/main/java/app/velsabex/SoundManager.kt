/*
 * Plays short reward sounds through one SoundPool, keyed by integer sound types. initSoundPool
 * must run before playSound, because it creates the lateinit pool and loads the samples for types
 * 7 and 8. Calling playSound first while sound is enabled throws.
 */
package app.velsabex

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import share.PreferenceStore

object SoundManager : SoundPool.OnLoadCompleteListener {
    private lateinit var mSoundPool: SoundPool
    /**
     * Read once, when the object is first initialized, so later changes to the stored preference
     * are not seen here.
     */
    private var soundEnabled: Boolean = PreferenceStore.getBoolean("key_switch_sound",false)
    private val soundResIds = SparseIntArray()
    private val soundIds = SparseIntArray()
    private val streamIds = SparseIntArray()

    fun initSoundPool() {
        mSoundPool = SoundPool.Builder().apply {
            setAudioAttributes(AudioAttributes.Builder().apply {
                setLegacyStreamType(AudioManager.STREAM_MUSIC)
            }.build())
            // At most 10 streams play at the same time.
            setMaxStreams(10)
        }.build()

        mSoundPool.setOnLoadCompleteListener(this)

        soundResIds.put(7,R.raw.reward_coin)
        soundResIds.put(8,R.raw.reward_coin_upwards)

        soundIds.put(
            7,
            mSoundPool.load(
                SymeRoApplication.getInstance(),
                soundResIds[7],
                1
            )
        )

        soundIds.put(
            8,
            mSoundPool.load(
                SymeRoApplication.getInstance(),
                soundResIds[8],
                1
            )
        )

    }

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
    }

    fun playSound(soundType: Int, loop: Int) {
        if (!soundEnabled) return

        val playId = mSoundPool.play(
            soundIds[soundType], 1f, 1f, 0, loop, 1f
        )

        // play returns 0 on failure, so only successful starts record a stream ID, which replaces
        // any earlier ID for the same type.
        if (playId != 0) {
            streamIds.put(soundType, playId)
        }
    }
}
