/*
 * Offers a prompt to connect a Facebook account and runs the bind request once an access token is
 * available. The dialog needs its source argument from newInstance, reads it in onCreate, fills
 * its text from the stored bind card or from default strings, and on either button dismisses
 * itself and logs an event tagged with that source. The continue button hands control to a
 * BindFacebookListener, and startBind, which needs no dialog instance, later sends the token to
 * the API. On success startBind stores the returned account, posts BindFacebookEvent, clears the
 * stored card, may show a reward dialog and logs success.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.GlobalScope
import com.google.gson.JsonObject
import analytics2.EventReporter
import app.game.KarmaLog
import app.store.AppData as ModelBoxes
import app.ui.binding.WatchAdVideoDialogBinding
import app.util.asyncInScope
import app.util.executeOrNull
import app.util.launchOnMain
import app.values.BindFacebookEvent
import com.appsflyer.AppsFlyerLib
import com.symero.SymeRoApplication
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.BindFacebookReq
import api.ApiClient
import games.money.free.scatcher.lucky.star.R
import org.greenrobot.eventbus.EventBus
import ui.BaseDialogFragment

class BindFacebookDialog : BaseDialogFragment() {

    interface BindFacebookListener {
        fun onContinue()
    }

    companion object {

        /**
         * The source is stored under "key_source", and onCreate reads it with !!, so a dialog
         * built without this factory throws when it is created.
         */
        fun newInstance(source: String): BindFacebookDialog {
            val args = Bundle()
            args.putString("key_source", source)
            val fragment = BindFacebookDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * The caller supplies the FragmentManager that shows the reward dialog. accessToken may be
         * null and is passed into the request unchanged.
         */
        fun startBind(accessToken: String?, fragmentManager: FragmentManager, source: String) {
            GlobalScope.launchOnMain {
                val bindResult = asyncInScope {
                    val res = executeOrNull(ApiClient.api().bindFacebook(BindFacebookReq(accessToken, source)))
                    // A bind counts as successful only when the response exists, its code is ok,
                    // data is non-null and carries userBaseInfo; in every other case the async
                    // block yields null and nothing below runs.
                    if (res != null && res.isCodeOk() && res.data != null) {
                        if (res.data!!.userBaseInfo != null) {
                            // Store the bound account and hand its uid to AppsFlyer
                            ModelBoxes.loginInfoBox.put(res.data!!.userBaseInfo)
                            val uid = res.data!!.userBaseInfo!!.uid.toString()
                            KarmaLog.log("login setCustomerIdAndTrack $uid", "karma_apps_flyer")
                            AppsFlyerLib.getInstance().setCustomerIdAndTrack(uid, SymeRoApplication.getContext())
                            return@asyncInScope res.data
                        }
                    }
                    null
                }.await()

                if (bindResult != null) {
                    EventBus.getDefault().post(BindFacebookEvent())
                    val reward = bindResult.reward
                    // This clears the card that onViewCreated reads its title and content from,
                    // once the bind has succeeded.
                    ModelBoxes.bindFacebookCardBox.clear()
                    // The reward dialog opens only when showReward is exactly true. For example, a
                    // non-null reward with showReward null opens no dialog.
                    if (reward != null && bindResult.showReward == true) {
                        val title = bindResult.title
                        val content = bindResult.content
                        // The custom title and content are used only when both are non-blank; if
                        // either is blank, the two-argument overload is used instead.
                        if (!title.isNullOrBlank() && !content.isNullOrBlank()) {
                            SpecialRewardDialog.newInstance(reward, "facebook", title, content)
                                .show(fragmentManager, SpecialRewardDialog::class.java.name)
                        } else {
                            SpecialRewardDialog.newInstance(reward, "facebook")
                                .show(fragmentManager, SpecialRewardDialog::class.java.name)
                        }
                    }
                    val params = JsonObject()
                    params.addProperty("source", source)
                    EventReporter.instance.logEvent(
                        "bind_facebook_successful",
                        ReportEvent(eventName = "bind_facebook_successful", data = params)
                    )
                }
            }
        }
    }

    private lateinit var binding: WatchAdVideoDialogBinding

    private lateinit var source: String
    private lateinit var dataObject: JsonObject

    private fun onConnectClicked(view: View) {
        // A parent fragment that implements the listener takes priority, and the host activity is
        // asked only otherwise. If neither implements it, the click still dismisses and logs.
        val listenIf = parentFragment as? BindFacebookListener

        if (listenIf != null) {
            listenIf.onContinue()
        } else {
            (hostActivity() as? BindFacebookListener)?.onContinue()
        }
        dismissAllowingStateLoss()
        EventReporter.instance.logEvent(
            "bind_facebook_click_continue",
            ReportEvent(eventName = "bind_facebook_click_continue", data = dataObject)
        )

    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
        EventReporter.instance.logEvent(
            "bind_facebook_click_cancel",
            ReportEvent(eventName = "bind_facebook_click_cancel", data = dataObject)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.source = requireArguments().getString("key_source")!!
        // Built once here and shared by both click events, so each logged event carries the same
        // source.
        dataObject = JsonObject().apply {
            addProperty("source", source)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WatchAdVideoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val card = ModelBoxes.bindFacebookCardBox.get()
        // Title and content fall back independently. A card with a blank title but a set content
        // shows the default bind_facebook title with the card's content. The !! is reached only
        // for a non-blank field, which means card is non-null.
        binding.dialogTitle.text = if (card?.title.isNullOrBlank()) {
            getString(R.string.bind_facebook)
        } else {
            card!!.title
        }

        binding.dialogContent.text = if (card?.content.isNullOrBlank()) {
            getString(R.string.bind_facebook_reward)
        } else {
            card!!.content
        }

        binding.btnContinue.text = getString(R.string.connect_now)
        binding.btnContinue.setOnClickListener {
            onConnectClicked(it)
        }
        binding.btnNotNow.setOnClickListener {
            onCancelClicked(it)
        }
    }
}
