/*
 * Shows the cash info held by the activity-scoped RewardCashViewModel in a read-only layout, and
 * goes back a screen when the got-it button is tapped. The value is read once in onViewCreated, so
 * the view model must already hold cash info by then, and later changes to it are not shown.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import ui.BackPressFragment
import app.ui.binding.CashInfoBaseBinding
import games.money.free.scatcher.lucky.star.R

class CashUnavailableFragment : BackPressFragment() {
    private lateinit var mBind: CashInfoBaseBinding
    /**
     * Scoped to the host activity so that sibling reward fragments share one instance;
     * hostActivity() must be non-null on first access or the !! throws.
     */
    private val sharedViewModel by lazy { ViewModelProviders.of(hostActivity()!!).get(RewardCashViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_disavailable, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.setCashInfo(sharedViewModel.getCashInfo().value)
        mBind.gotItButton.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        hostActivity()?.onBackPressed()
    }

}
