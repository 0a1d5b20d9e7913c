/*
 * Shows a web page in a WebView under a toolbar. start() packs a title and URL into extras.
 * onCreate prefers the intent's data URI over the URL extra, installs the page and chrome clients,
 * and loads the page only when NetworkUtils reports a network; otherwise it reports an error and
 * closes. Back navigation steps through the WebView's history before leaving the activity.
 */
package com.symero.activity.base

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import errors.ErrorException
import app.velsabex.NetworkUtils
import app.game.ToolbarModel
import app.ui.binding.LuckyTimeWebBinding
import app.util.startIntent
import app.util.toContext
import games.money.free.scatcher.lucky.star.R
import java.lang.ref.WeakReference

class KarmaWebActivity : KarmaBaseActivity() {

    /**
     * Set once in onCreate from the data URI or, when that is null or empty, from the
     * LUCKY_WEB_URL extra; a null value is loaded as an empty string.
     */
    private var url: String? = null
    private lateinit var mBinding: LuckyTimeWebBinding

    /**
     * Both the back key and the toolbar icon come here, so either one steps back through page
     * history first.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_karma_web)

        val title = intent.getStringExtra("LUCKY_TITLE_NAME")
        // A missing title extra becomes an empty toolbar title rather than null.
        mBinding.viewModel = ToolbarModel(title.orEmpty())

        url = intent?.data?.toString()
        if (TextUtils.isEmpty(url)) {
            url = intent?.getStringExtra("LUCKY_WEB_URL")
        }

        mBinding.toolbar.iconImage.setOnClickListener { onBackPressed() }
        mBinding.webView.webViewClient = ActivityWebViewClient(this)
        mBinding.webView.webChromeClient = KarmaWebChromeClient(this)

        if (NetworkUtils.isNetworkAvailable(this)) {
            mBinding.webView.loadUrl(url.orEmpty())
        } else {
            ErrorException.report()
            finish()
        }
    }

    companion object {
        fun start(lifecycleOwner: LifecycleOwner, title: String, url: String) {
            // Returns without starting anything when the owner yields no context.
            val context = lifecycleOwner.toContext() ?: return
            val intent = Intent(context, KarmaWebActivity::class.java)
            intent.putExtra("LUCKY_TITLE_NAME", title)
            intent.putExtra("LUCKY_WEB_URL", url)
            lifecycleOwner.startIntent(intent)
        }
    }

    class KarmaWebChromeClient(ac: KarmaWebActivity) : WebChromeClient() {
        private var actWef: WeakReference<KarmaWebActivity> = WeakReference(ac)

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Inherits the bundled-certificate SSL check from KarmaWebViewClient; the other overrides here
     * only defer to the parent.
     */
    class ActivityWebViewClient(ac: KarmaWebActivity) : KarmaWebViewClient() {

        private var actWef: WeakReference<KarmaWebActivity> = WeakReference(ac)

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Keeps link navigation inside this WebView instead of handing the URL to another app.
            url?.let { view?.loadUrl(it) }
            return false
        }

        @TargetApi(21)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Same in-WebView handling as the String overload, with the URL taken from the
            // request.
            view?.loadUrl(request?.url.toString())
            return false
        }
    }
}
