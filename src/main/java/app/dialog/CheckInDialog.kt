/*
 * Shows the daily check-in offer as a dialog. It first draws reward rows from the stored check-in
 * record, then fetches a fresh record, stores it and redraws. A tap on the title sends the claim
 * and, on success, opens GameFinishedDialog. The onGameFinished and onFinishFailed callbacks
 * update local check-in state, tell the host through CheckInDialogListener and close the dialog.
 * The shared record lives in ModelBoxes.checkInDbBox, and the current day lives in
 * ModelBoxes.todayBox.
 */
package app.dialog

import analytics2.EventReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import api.ApiClient
import app.checkin.CheckInManager
import errors.ApiErrorException
import errors.ErrorException
import app.velsabex.NetworkUtils
import app.store.AppData as ModelBoxes
import app.ui.binding.HomeContentBindingBase
import app.util.asyncInScope
import app.util.executeOrNull
import app.util.launchOnMain
import app.util.showToast
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.CheckinReq
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.scatcher.lucky.star.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import ui.BaseDialogFragment

/**
 * Loading-dialog calls such as showLoadingWithTxtDialog come from the delegated
 * DefaultLoadingDialogController, and the listener interfaces receive results from the child
 * GameFinishedDialog and RetryDialog.
 */
class CheckInDialog : BaseDialogFragment(),
    CoroutineScope by MainScope(),
    GameFinishedDialog.OnGameFinishedDialogListener,
    RetryDialog.OnRetryDialogListener, LoadingDialogController by DefaultLoadingDialogController() {
    /**
     * Assigned in onCreateView; buildRewardItems, refreshCheckinInfo and onRetry all use it, so
     * they must not run before the view exists.
     */
    private lateinit var binding: HomeContentBindingBase
    /**
     * Starts as the stored record from onCreate and is replaced by each successful refresh.
     */
    private var checkInModel: CheckInDbModel? = null

    companion object {
        fun newInstance(): CheckInDialog {
            return CheckInDialog()
        }
    }

    fun onRefreshFinished(activityOrFragment: LifecycleOwner) {
        DefaultLoadingDialogController().dismissLoadingDialog(activityOrFragment)
    }

    /**
     * makeUp picks a missed-day claim over today's, and the request carries the stored today
     * value, which is null if nothing is stored. A failed call, a non-ok code or empty data all
     * leave the result null, and then nothing is shown.
     */
    fun startCheckin(makeUp: Boolean, view: View) {
        launchOnMain {
            var checkInResultModel  =
                asyncInScope {
                    val todayModel = ModelBoxes.todayBox.get()
                    val today = todayModel?.today
                    executeOrNull(ApiClient.GsonHolder.apiService().checkin(CheckinReq(
                        missCheckIn = makeUp,
                        today  =  today)))?.let { result ->
                        if (result.isCodeOk && null != result.data) result.data
                        else null
                    }
                }.await()
            if (checkInResultModel != null) {
                // Stamps the local time of the successful claim on the result before it is handed
                // on.
                checkInResultModel.userTimestamp = System.currentTimeMillis()
                // The second argument is 2 for a make-up claim and 1 for a normal one.
                val gameFinishedDialog = GameFinishedDialog.newInstance(checkInResultModel, if (makeUp) 2 else 1)
                gameFinishedDialog.show(childFragmentManager, GameFinishedDialog::class.java.name)
                EventReporter.logEvent("check_in_claim")
            }
        }
    }

    /**
     * Entry point for the title tap; only normal claims start here, and without network no request
     * is sent.
     */
    fun onCheckinRequested(view: View) {
        if (NetworkUtils.isNetworkAvailable(view.context))  {
            startCheckin(false, view)
        } else {
            ErrorException.showNetworkError()
        }
    }

    /**
     * The loading dialog is dismissed whether or not data came back, because onRefreshFinished
     * runs after the let. On failure, the rows drawn from the stored record stay on screen.
     */
    fun refreshCheckinInfo() {
        showLoadingWithTxtDialog(this)
        launchOnMain {
            val result = asyncInScope {
                executeOrNull(ApiClient.GsonHolder.apiService().getCheckInInfo())?.let {
                    if (it.isCodeOk && null != it.data) it.data else null
                }
            }.await()
            result?.let {
                checkInModel = result
                ModelBoxes.checkInDbBox.put(result)
                // Eligibility comes from CheckInManager, not from the fresh record, and it drives
                // both the next-day marker and the enabled state.
                val canCheckIn = CheckInManager.canCheckInToday()
                buildRewardItems(result, canCheckIn)
                binding.setEnabled(canCheckIn)
            }
            onRefreshFinished(this@CheckInDialog)
        }
    }

    /**
     * Turns the reward rules into one row per day. Rule index 0 never yields a row, and rule index
     * i maps to day i + milestoneStart - 1.
     */
    private fun buildRewardItems(result: CheckInDbModel, canCheckIn: Boolean) {
        val itemList = ArrayList<CheckInItemModel>()
        if (result.missCheckIn) {
            // Stops at the first day past the continuous streak, which is offered as a make-up day
            run {
                // Example: with milestoneStart 1, continueCheckInDays 2 and five rules, days 1 and
                // 2 come out checked and day 3 becomes the make-up row.
                result.checkInRewardRules!!.forEachIndexed { index, value ->
                    val currentCheckInDay = index + result.milestoneStart - 1
                    if (index > 0) {
                        if (currentCheckInDay <= result.continueCheckInDays) {
                            itemList.add(CheckInItemModel(currentCheckInDay, value, true))
                        } else if (currentCheckInDay > result.continueCheckInDays) {
                            itemList.add(CheckInItemModel(dayNumber = currentCheckInDay, info = value, makeUp = true))
                            return@run
                        }
                    }
                }
            }
            // Needs the first loop to have added at least one row. In the example this value is 3,
            // so the loop below appends days 4 to 7 and marks day 4 as the next to claim.
            val maxCheckInDays = itemList.last().dayNumber
            result.checkInRewardRules!!.forEachIndexed { index, value ->
                if (index > 0) {
                    itemList.add(CheckInItemModel(maxCheckInDays + index, value, currentUnchecked = (index == 1)))
                }
            }
        } else {
            // Normal case with the same numbers: days 1 and 2 are checked, and days 3 and 4 are
            // not.
            result.checkInRewardRules!!.forEachIndexed { index, value ->
                if (index > 0) {
                    val currentCheckInDay = index + result.milestoneStart - 1
                    itemList.add(CheckInItemModel(currentCheckInDay, value, currentCheckInDay <= result.continueCheckInDays))
                }
            }
            // Marks only the first unchecked day that follows a checked one (or starts the list)
            run {
                // The marker is set only when canCheckIn is true.
                itemList.forEachIndexed { index, model ->
                    if (canCheckIn && !model.checked) {
                        // With nothing checked, the first row gets the marker; in the example the
                        // marker lands on day 3.
                        if (index == 0) {
                            model.currentUnchecked = true
                            return@run
                        } else if (itemList[index - 1].checked) {
                            model.currentUnchecked = true
                            return@run
                        }
                    }
                }
            }
        }
        // Hands the finished list to the binding, replacing the rows drawn before.
        binding.setItems(itemList)
    }

    /**
     * Code 5003 is handled like a finished claim: the message is shown, today is recorded as
     * checked in, the host is told and the dialog closes. Any other error opens RetryDialog
     * carrying action, and a null exception gives an empty message.
     */
    override fun onFinishFailed(action: Int, e: java.lang.Exception?) {
        if (e is ApiErrorException && e.code == 5003) {
            showToast(e.msg)
            ModelBoxes.todayBox.get()?.today?.let { CheckInManager.markCheckedIn(it) }
            (parentFragment as? CheckInDialogListener ?: activity as? CheckInDialogListener)?.onCheckinFinished()
            dismissAllowingStateLoss()
        } else {
            val retryDialog = RetryDialog.newInstance(msg = e?.message ?: "", code = action)
            retryDialog.show(childFragmentManager, "javaClass")
        }
    }

    override fun onRetry(action: Int) {
        // Only action 1 replays the claim, by clicking the title so the network check in
        // onCheckinRequested runs again; other actions do nothing.
        if (action == 1) {
            binding.titleText.performClick()
        }
    }

    /**
     * Applies the claim locally without refetching: today is marked checked in, the stored streak
     * grows by one, and the last check-in day becomes the record's today. The host is asked as the
     * parent fragment first, then as the activity, and is skipped if neither implements the
     * listener.
     */
    override fun onGameFinished(action: Int, info: UpdateGameValueInfo) {
        ModelBoxes.todayBox.get()?.today?.let { CheckInManager.markCheckedIn(it) }
        ModelBoxes.checkInDbBox.get()?.let {
            it.continueCheckInDays += 1
            it.lastCheckInDay = it.today
            ModelBoxes.checkInDbBox.put(it)
        }
        (parentFragment as? CheckInDialogListener ?: activity as? CheckInDialogListener)?.onCheckinFinished()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the stored record early so onViewCreated can draw rows before the network answers.
        checkInModel = ModelBoxes.checkInDbBox.get()
        EventReporter.logEvent("check_in_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_checkin, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener { onCheckinRequested(it) }
        // Closing without a claim ends the offer as a claim does: the host goes on.
        binding.iconImage.setOnClickListener {
            (parentFragment as? CheckInDialogListener ?: activity as? CheckInDialogListener)?.onCheckinFinished()
            dismissAllowingStateLoss()
        }
        // Draws from the stored record first, or draws nothing if none is stored, then starts the
        // refresh that redraws once fresh data arrives.
        val canCheckIn = CheckInManager.canCheckInToday()
        checkInModel?.let { buildRewardItems(it, canCheckIn) }
        binding.setEnabled(canCheckIn)
        refreshCheckinInfo()
    }

    /**
     * Implemented by the parent fragment or the hosting activity to learn that the dialog closed
     * after a claim, a 5003 error or a tap on the close icon.
     */
    interface CheckInDialogListener {
        /** invoke when checkin finished */
        fun onCheckinFinished()
    }
}
