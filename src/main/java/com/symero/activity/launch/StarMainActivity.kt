/*
 * Runs the launch screen from LoginViewModel's LiveData: progress values move the seek bar, the
 * login state swaps the login buttons for the progress group, home data opens LuckyHomeActivity,
 * and retry events open a dialog picked by their code. The guest and Facebook buttons start a
 * login tagged CODE_GUEST or CODE_FACEBOOK. onRetry maps a code back onto the same login, or onto
 * initModel for any other code. Facebook sign-in relies on onActivityResult passing results to
 * this activity's one FacebookLogin instance.
 */
package com.symero.activity.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.dialog.KarmaUpdateAppDialog
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.login.FacebookLogin
import app.login.FacebookLoginResult
import app.login.LoginTokenRequest
import app.ui.binding.LuckyLoginBinding
import app.velsabex.VelsaBexHelper
import com.symero.activity.base.KarmaBaseActivity
import com.symero.activity.home.LuckyHomeActivity
import com.symero.spi.model.ConfModel
import games.money.free.scatcher.lucky.star.R

/**
 * The launcher and sign-in screen: a splash with progress while the stored session loads its home
 * data, otherwise the guest and Facebook buttons.
 */
class StarMainActivity : KarmaBaseActivity(),
    RetryDialog.OnRetryDialogListener,
    ReloginDialog.OnReloginDialogListener,
    KarmaUpdateAppDialog.OnUpdateAppDialogListener {

    private lateinit var binding: LuckyLoginBinding
    /**
     * Obtained through ViewModelProvider, so the same LoginViewModel outlives a configuration
     * change; that is why initModel runs only on first creation.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private val facebookLogin by lazy { FacebookLogin() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LuckyLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.progressLiveData.observe(this) { binding.progressGroup.seekBar.progress = it }
        // true shows the progress group and hides the login buttons, false the reverse, so exactly
        // one of the two is visible.
        viewModel.loginStateLiveData.observe(this) {
            binding.loginGroup.root.isVisible = !it
            binding.progressGroup.root.isVisible = it
        }
        viewModel.homeDataLiveData.observe(this) {
            LuckyHomeActivity.start(this, it)
            // Finishing removes the login screen, so Back from home does not return to it.
            finish()
        }
        viewModel.retryLiveData.observe(this) { event ->
            val info = event.getContentIfNotHandled() ?: return@observe
            // 5001 asks for a new sign-in and 5004 for an app update; any other code opens a
            // RetryDialog built with that code.
            when (info.code) {
                5001 -> ReloginDialog().show(supportFragmentManager, "relogin")
                5004 -> KarmaUpdateAppDialog().show(supportFragmentManager, "update")
                else -> RetryDialog.newInstance(code = info.code).show(supportFragmentManager, "retry")
            }
        }
        binding.loginGroup.loginGuestButton.setOnClickListener { viewModel.startDefaultLogin(CODE_GUEST) }
        binding.loginGroup.loginFacebookButton.setOnClickListener { loginWithFacebook() }
        // Skipped when state is restored, where the kept ViewModel's LiveData hands its last
        // values to the new observers instead.
        if (savedInstanceState == null) viewModel.initModel()
    }

    private fun loginWithFacebook() {
        facebookLogin.login(this, LoginTokenRequest(FacebookLoginResult)) { _, token, error ->
            if (token != null) {
                viewModel.loginWithToken(token, CODE_FACEBOOK)
            } else {
                // A failure with message "timeout" shows the failure text followed by ": timeout";
                // with no error or no message, only the failure text is shown.
                val reason = error?.message?.let { ": $it" } ?: ""
                Toast.makeText(this, getString(R.string.facebook_login_failed) + reason, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unfiltered, whatever its request code.
        facebookLogin.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun onRetry(code: Int) {
        when (code) {
            CODE_GUEST -> viewModel.startDefaultLogin(code)
            CODE_FACEBOOK -> loginWithFacebook()
            else -> viewModel.initModel()
        }
    }

    override fun onRelogin() = viewModel.logout()

    override fun onUpdateClick(confModel: ConfModel?) {
        // With no conf or no app link, the update click does nothing.
        val link = confModel?.appLink ?: return
        VelsaBexHelper.fly(this, link)
    }

    companion object {
        const val CODE_GUEST = 1
        const val CODE_FACEBOOK = 2

        /**
         * NEW_TASK with CLEAR_TASK drops the activities the task holds, so this screen starts
         * alone, and the intent can be started from a non-activity context.
         */
        fun createIntent(ctx: Context) =
            Intent(ctx, StarMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
