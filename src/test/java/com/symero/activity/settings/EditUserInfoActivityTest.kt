/*
 * Checks the profile edit screen after a guest sign-in through the launcher against a GameServer.
 * openEditScreen() sets `server`, so each test calls it before anything else, and it takes the
 * home intent off the queue before opening the screen. editScreen() waits until the name field is
 * enabled and filled from the stored profile. The tests drive the screen through its data binding:
 * typing shows or hides the save action, saving sends the name and uploaded avatar to the server
 * and the store, and a missing stored login sends the app back to StarMainActivity.
 */
package com.symero.activity.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.store.AppData
import app.ui.binding.LoginBindingBase
import com.symero.activity.launch.StarMainActivity
import com.symero.activity.launch.StartScreens
import games.money.free.scatcher.lucky.star.R
import gameserver.GameServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Edit profile after a guest sign-in from the launcher, against the stand-in game server. */
class EditUserInfoActivityTest : StartScreens() {
    private lateinit var server: GameServer

    /** Signs in as a guest from the launcher and opens the edit screen, as the Me tab's profile row does. */
    private fun openEditScreen(): EditUserInfoActivity {
        // The server's stop is registered in StartScreens and runs after the test.
        server = gameServer()
        val launcher = launch(StarMainActivity::class.java)
        val guest = launcher.requireViewById<View>(R.id.login_guest_btn)
        idleUntil("the sign-in buttons") { guest.isShown }
        guest.performClick()
        idleUntil("the home screen") { homeStarted() }
        // Takes the home intent off the queue, so later reads of started activities see only what
        // the edit screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return editScreen()
    }

    private fun editScreen(): EditUserInfoActivity {
        val screen = launch(EditUserInfoActivity::class.java)
        // The profile arrives after the screen starts, so the test waits until the field is
        // enabled and holds a name.
        idleUntil("the stored profile") { screen.binding().nameText.let { it.isEnabled && it.text.isNotEmpty() } }
        return screen
    }

    private fun Activity.binding(): LoginBindingBase =
        DataBindingUtil.findBinding(requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun EditUserInfoActivity.type(name: String) {
        binding().nameText.setText(name)
        // Idling runs the work that typing posts, such as the save action's visibility, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChangedNameAndAPickedAvatarAreSavedAndShown() {
        val screen = openEditScreen()
        val accessToken = AppData.loginInfoBox.get()!!.accessToken
        screen.type("Lucky Me")

        // The avatar: picked from the gallery, cropped and compressed, then uploaded.
        screen.binding().avatarImage.performClick()
        // The shadow records the avatar click's startActivityForResult, so the pick intent can be
        // answered.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File(screen.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Hands back a 400×300 PNG; the 1:1 crop gives 300×300, which the next checks expect
        // scaled to 256×256.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The avatar URL pointing at the server's URL means the upload has finished.
        idleUntil("the uploaded avatar") { screen.binding().loginInfo?.avatar?.startsWith(server.url) == true }
        // What was uploaded is the 1:1 crop, scaled to 256 px and compressed under 32 KB.
        val upload = screen.cacheDir.listFiles()!!.single { it.name.startsWith("takephoto_") }
        // inJustDecodeBounds fills only the width and height, without decoding pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        upload.inputStream().use { BitmapFactory.decodeStream(it, null, size) }
        assertEquals(listOf(256, 256), listOf(size.outWidth, size.outHeight))
        assertTrue(upload.length() <= 32 * 1024)

        val save = screen.binding().toolbarBinding.valueText
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        // The screen finishes only after the save is done, so the server and store checks below
        // see the saved values.
        idleUntil("the saved profile") { screen.isFinishing }
        val user = server.user(accessToken)!!
        assertEquals("Lucky Me", user.name)
        assertTrue(user.avatar!!.startsWith(server.url))
        assertEquals("Lucky Me", AppData.loginInfoBox.get()!!.name)
        assertEquals(user.avatar, AppData.loginInfoBox.get()!!.avatar)

        // Opened again, the screen shows the saved name.
        assertEquals("Lucky Me", editScreen().binding().nameText.text.toString())
    }

    @Test
    fun saveShowsOnlyWhileAFieldDiffersFromTheStoredProfile() {
        val screen = openEditScreen()
        val save = screen.binding().toolbarBinding.valueText
        val stored = screen.binding().nameText.text.toString()
        // The save action starts hidden because the field still matches the stored profile.
        assertEquals(View.GONE, save.visibility)
        screen.type("Someone else")
        assertEquals(View.VISIBLE, save.visibility)
        screen.type(stored)
        // Typing the stored name back hides the save action again.
        assertEquals(View.GONE, save.visibility)
    }

    @Test
    fun anEditWithNoStoredUserClearsTheStoreAndReturnsToSignIn() {
        val screen = openEditScreen()
        // The stored login is removed behind the open screen; the next edit is what notices.
        AppData.loginInfoBox.clear()
        screen.type("Nobody")
        // Typing alone makes the screen finish, leave the store empty and start the launcher.
        assertTrue(screen.isFinishing)
        assertNull(AppData.loginInfoBox.get())
        assertEquals(StarMainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
