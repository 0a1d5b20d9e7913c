/*
 * Takes an email and a PayPal account for a cash redemption, gets a location from
 * LocationActivity, then asks the shared RewardCashViewModel to start the redeem request. Control
 * runs as follows: onClick checks that both fields are non-blank, then launches LocationActivity
 * for a result. onActivityResult, on RESULT_OK, reads the location and the fields and calls
 * startRedeemRequestByCash. The view model's signalFlow then reports the outcome to
 * onRedeemResult. Only a true signal leads to a toast, an event and a step back.
 */
package app.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics2.EventReporter
import errors.LocationException
import profile.ProfileViewModel
import ui.BackPressFragment
import ui.BaseDialogFragment
import app.ui.binding.GiftCashBindingBase
import app.util.showToast
import com.symero.business.eventmanager.ReportEvent
import com.symero.business.location.LocationActivity
import games.money.free.scatcher.lucky.star.R
import permission.PermissionHelper

class RedeemCashFragment : BackPressFragment(), View.OnClickListener, BaseDialogFragment.FeedbackDialogListener {
    private lateinit var mBind: GiftCashBindingBase
    private val sharedViewModel by lazy { ViewModelProviders.of(hostActivity()!!).get(RewardCashViewModel::class.java) }
    private val redeemViewModel by lazy { ViewModelProviders.of(this).get(ProfileViewModel::class.java) }

    /**
     * Matched in onActivityResult to pick out the LocationActivity result from any other result
     * this fragment gets.
     */
    private val locationRequestCode = 1243

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_available, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PermissionHelper.ensureFragment(this)
        mBind.setCashInfo(sharedViewModel.getCashInfo().value)
        mBind.submitButton.setOnClickListener(this)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // cannot act on a stale binding.
        sharedViewModel.signalFlow.observe(viewLifecycleOwner, Observer {
            onRedeemResult(it)
        })
    }

    /**
     * A false signal does nothing, so the user stays on the form and can submit again.
     */
    private fun onRedeemResult(success: Boolean) {
        if (success) {
            showToast(getString(R.string.add_redeem_request_ok))
            EventReporter.report(
                ReportEvent(
                    eventType = "redeem_cash_success",
                    costNumber = sharedViewModel.getCashInfo().value?.amount,
                    costUnit = "cash"
                )
            )
            hostActivity()?.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == locationRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK without data sends no request and shows nothing.
                    data?.let {
                        val loc = LocationActivity.getLocationInfo(it)
                        val email = mBind.emailEdit.text.toString()
                        // Both fields are read again here, at result time, not at the moment of
                        // the click.
                        val paypalAccount = mBind.paypalEdit.text.toString()
                        sharedViewModel.startRedeemRequestByCash(loc, email, paypalAccount)
                    }
                }
                // Shows the exception's message as a toast. Result codes other than OK and
                // CANCELED are ignored.
                Activity.RESULT_CANCELED -> {
                    showToast(LocationException().localizedMessage)
                }
            }
        }

    }

    override fun onClick(view: View?) {
        if (view == mBind.submitButton) {
            // The email is checked first, and the blank field's hint is used as the toast text, so
            // only one missing field is reported per tap.
            if (mBind.emailEdit.text.toString().isBlank()) {
                showToast(mBind.emailEdit.hint)
                return;
            }
            if (mBind.paypalEdit.text.toString().isBlank()) {
                showToast(mBind.paypalEdit.hint)
                return
            }
            EventReporter.reportEvent("click_submit_redeem_cash")
            startActivityForResult(Intent(view?.context, LocationActivity::class.java), locationRequestCode)
        }
    }

    override fun requestPermission() {
        super.requestPermission()
    }

    override fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Starting an activity with the system settings action; the new-task flag puts the
        // settings screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
