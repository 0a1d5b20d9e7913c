/*
 * Walks the invite-friends screen end to end against the test server. It signs in a second user to
 * obtain a friend's lucky code and opens the screen from the fourth Extra tile. It then checks the
 * shown code, the clipboard copy, and the share chooser's image and text. Finally it binds the
 * friend's code and waits for the 500 token reward and for the input to disappear.
 */
package com.symero.activity.friend

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import api.ApiClient
import app.dialog.ExtraScreens
import app.store.AppData
import app.ui.binding.InviteFriendsBinding
import app.util.executeUnwrapData
import com.symero.spi.model.LoginReq
import games.money.free.scatcher.lucky.star.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Invite friends, from the Extra tab: the own lucky code (a tap copies it), sharing it and binding a friend's code with its reward. */
class HomeFriendFragmentTest : ExtraScreens() {

    @Test
    fun theOwnCodeIsShownAndCopiedAndAFriendsCodeIsBoundWithItsReward() {
        openTheExtraTab()
        // A login with a different device id creates a second server user, whose lucky code serves
        // as the friend's.
        val friend = server.user(ApiClient.api.login(LoginReq(deviceId = "friend")).executeUnwrapData().accessToken)!!
        // The balance before binding, so the reward can be checked as an increase of exactly 500.
        val before = player().balance.getValue("token")
        tiles[3].root.performClick()
        idleUntil("the invite screen") { navHost().childFragmentManager.fragments.firstOrNull() is HomeFriendFragment }
        val invite = navHost().childFragmentManager.fragments.first() as HomeFriendFragment
        val page = DataBindingUtil.getBinding<InviteFriendsBinding>(invite.requireView())!!
        idleUntil("the own code") { page.luckyCodeView.text.isNotEmpty() }

        assertEquals(player().luckyCode, page.luckyCodeView.text.toString())
        assertEquals(View.VISIBLE, page.codeInput.visibility)
        page.luckyCodeLayout.performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(player().luckyCode, clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.shareView.performClick()
        idleUntil("the share chooser") { shadowOf(home).peekNextStartedActivity() != null }
        // The started activity is the chooser, and the share intent itself is carried in its
        // EXTRA_INTENT.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared image is a cache file named after the own lucky code, served through the file
        // provider.
        assertEquals("content://games.money.free.scatcher.lucky.star.fileprovider/cache/share_${player().luckyCode}.jpg",
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertEquals(home.getString(R.string.share_msg_txt, player().luckyCode, "https://www.invite.example/?utm_source=invite_friends"),
            share.getStringExtra(Intent.EXTRA_TEXT))

        (page.codeInput as EditText).setText(friend.luckyCode)
        page.copyButton.performClick()
        idleUntil("the reward credited") { player().balance["token"] == before + 500 }

        assertEquals(friend.luckyCode, player().invitedLuckyCode)
        // The bound code is also kept in the local login store, not only on the server.
        assertEquals(friend.luckyCode, AppData.loginInfoBox.get()!!.invitedLuckyCode)
        idleUntil("the bound code shown") { page.codeTitle.text.toString() == friend.luckyCode }
        // Once a code is bound, the input for entering one is hidden.
        assertEquals(View.GONE, page.codeInput.visibility)
    }
}
