package app.velsabex

import android.media.SoundPool
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reward sounds play from res/raw when the sound switch is on, and stay silent when it is off. */
@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {
    // The switch is read once, when SoundManager is first used; these set it as that read would.
    private fun soundSwitch(on: Boolean) =
        SoundManager::class.java.getDeclaredField("soundEnabled").apply { isAccessible = true }.setBoolean(SoundManager, on)

    private fun pool() = shadowOf(
        SoundManager::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }.get(SoundManager) as SoundPool
    )

    @Test
    fun rewardSoundsPlayFromTheirRawResources() {
        SoundManager.initSoundPool()
        soundSwitch(true)
        SoundManager.playSound(7, 0)
        SoundManager.playSound(8, 0)
        assertTrue(pool().wasResourcePlayed(R.raw.reward_coin))
        assertTrue(pool().wasResourcePlayed(R.raw.reward_coin_upwards))
    }

    @Test
    fun nothingPlaysWithTheSoundSwitchOff() {
        SoundManager.initSoundPool()
        soundSwitch(false)
        SoundManager.playSound(7, 0)
        assertFalse(pool().wasResourcePlayed(R.raw.reward_coin))
    }
}
