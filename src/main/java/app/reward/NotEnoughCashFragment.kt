/*
 * Shows the shared cash info in the not-enough-cash layout; tapping got-it finishes the whole host
 * activity instead of going back one step. As in CashUnavailableFragment, the cash info is read
 * once when the view is created.
 */
package app.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import ui.BackPressFragment
import app.ui.binding.GiftCashDialogBinding2
import games.money.free.scatcher.lucky.star.R

class NotEnoughCashFragment : BackPressFragment() {
    private lateinit var mBind: GiftCashDialogBinding2
    private val sharedViewModel by lazy { ViewModelProviders.of(hostActivity()!!).get(RewardCashViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_disavailable_not_enough, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.setGiftCashInfo(sharedViewModel.getCashInfo().value)
        mBind.gotItButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        // Closes the activity itself, not only this fragment, so the user leaves the reward flow.
        hostActivity()?.finish()
    }

}
