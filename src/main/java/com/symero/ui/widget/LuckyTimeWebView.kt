/*
 * Configures a WebView at construction: applySettings enables JavaScript, DOM storage, a wide
 * viewport, zoom without on-screen controls, cache-first loading, file access and multiple
 * windows, and the view gets a transparent background. setOverScrollMode is wrapped so that any
 * Throwable from the base implementation is printed instead of thrown.
 */
package com.symero.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class LuckyTimeWebView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    WebView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        applySettings(settings)

        // 透明背景
        setBackgroundColor(Color.TRANSPARENT)
        // The ?. call skips this when no background drawable is set.
        background?.alpha = 0
    }

    fun applySettings(outWebSettings: WebSettings): WebSettings {
        outWebSettings.javaScriptEnabled = true
        outWebSettings.blockNetworkImage = false
        outWebSettings.domStorageEnabled = true

        outWebSettings.useWideViewPort = true
        outWebSettings.loadWithOverviewMode = true

        outWebSettings.setSupportZoom(true)
        outWebSettings.builtInZoomControls = true
        outWebSettings.displayZoomControls = false

        // Serves cached content even when it is expired, and goes to the network only when nothing
        // is cached.
        outWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        outWebSettings.allowFileAccess = true
        outWebSettings.javaScriptCanOpenWindowsAutomatically = true
        outWebSettings.loadsImagesAutomatically = true

        outWebSettings.defaultTextEncodingName = "utf-8"
        outWebSettings.setSupportMultipleWindows(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static setting, so it turns off debugging for every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(false)
        }

        return outWebSettings
    }

    /**
     * The base View constructor can call this override before the WebView is fully set up; any
     * failure is printed and swallowed.
     */
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
