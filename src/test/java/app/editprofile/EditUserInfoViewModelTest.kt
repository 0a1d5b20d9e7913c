/*
 * Checks that EditUserInfoViewModel reports a blank picture path through errorChannel as a
 * NullPointerException, with the test itself driving Robolectric's main looper.
 */
package app.editprofile

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditUserInfoViewModelTest {
    @Test
    fun anAvatarWithNoPicturePathIsRefusedBeforeAnyUpload() {
        val viewModel = EditUserInfoViewModel()
        viewModel.uploadCommentImg(" ")
        shadowOf(Looper.getMainLooper()).idle()
        val until = System.currentTimeMillis() + 5_000
        // The error can arrive after the first idle, so the looper keeps running in 10 ms sleeps
        // until a value is posted or five seconds pass.
        while (viewModel.errorChannel.value == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(viewModel.errorChannel.value is NullPointerException)
    }
}
