package com.symero.activity.base

import android.os.Looper
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import app.ui.binding.LuckyTimeWebBinding
import com.symero.activity.launch.StarMainActivity
import com.symero.activity.launch.StartScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page, opened from a started screen as the Me tab's privacy and terms rows open it. */
class KarmaWebActivityTest : StartScreens() {
    @Test
    fun thePageOpensWithItsTitleAndBackGoesBackInItsHistory() {
        gameServer()
        val launcher = launch(StarMainActivity::class.java)
        KarmaWebActivity.start(launcher, "Privacy Policy", "https://www.game-studio.example/privacy.html")
        val page = launch(KarmaWebActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.findBinding<LuckyTimeWebBinding>(
            page.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("Privacy Policy", binding.toolbar.nameText.text.toString())
        val web: WebView = binding.webView
        assertEquals("https://www.game-studio.example/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // A link followed inside the page (the shadow web view keeps no history of its own), then
        // back: the page goes back, the screen stays.
        shadowOf(web).pushEntryToHistory("https://www.game-studio.example/privacy.html")
        web.webViewClient.shouldOverrideUrlLoading(web, "https://www.game-studio.example/term_of_use.html")
        assertEquals("https://www.game-studio.example/term_of_use.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).pushEntryToHistory("https://www.game-studio.example/term_of_use.html")
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals("https://www.game-studio.example/privacy.html", web.url)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
