/*
 * Shows a non-cancelable reward dialog after a game ends. It sends the game result to the server
 * while a firework frame animation and a set of view animations move the won amount toward the
 * cash or token balance. newInstance puts the result and a request code into the arguments, and
 * onCreate reads them back. After layout, startAnim starts the request and the animations
 * together, and a two-count latch makes completion wait for both. The outcome goes to a listener
 * on the parent fragment or the activity, and then the dialog dismisses itself.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.databinding.DataBindingUtil
import app.animation.FrameAnimationHelper
import api.ApiClient
import app.store.AppData as ModelBoxes
import app.velsabex.DimenConverter
import app.velsabex.ScreenUtils
import app.checkin.NumberFormatter
import app.ui.binding.GameFinishedBinding
import app.util.asyncInScope
import app.util.executeUnwrapData
import app.util.launchOnMain
import app.values.LoginInfoChangedEvent
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import games.money.free.scatcher.lucky.star.R
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus
import ui.BaseDialogFragment

class GameFinishedDialog : BaseDialogFragment(), CoroutineScope by MainScope() {

    /**
     * Callback contract for whoever hosts the dialog; findListener looks it up on each use, so the
     * host must implement it directly.
     */
    interface OnGameFinishedDialogListener {
        fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo)
        /**
         * Has an empty default body, so hosts that ignore failures only need to implement
         * onGameFinished.
         */
        fun onFinishFailed(requestCode: Int, e: java.lang.Exception?) {}
    }

    companion object {
        private const val KEY_UPDATE_REQ_INFO = "KEY_UPDATE_REQ_INFO"
        private const val KEY_FINISH_REQUEST_CODE = "KEY_FINISH_REQUEST_CODE"

        /**
         * The values are stored in arguments rather than fields so they survive fragment
         * recreation; onCreate depends on the parcelable being present.
         */
        fun newInstance(info: UpdateGameValueInfo, requestCode: Int = 0): GameFinishedDialog {
            val dialog = GameFinishedDialog()
            val args = Bundle()
            args.putParcelable(KEY_UPDATE_REQ_INFO, info)
            args.putInt(KEY_FINISH_REQUEST_CODE, requestCode)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Start offset for the cash or token label's slide-in: 24dp in pixels, used as the label's
     * initial translationY.
     */
    private val offset = DimenConverter.dpToPx(24F)

    private lateinit var binding: GameFinishedBinding
    private lateinit var updateInfo: UpdateGameValueInfo
    /**
     * The income taken from updateInfo; its number and isCahsh flag choose the case and the amount
     * shown.
     */
    private lateinit var income: NodelInfo
    private var finishRequestCode: Int = 0

    private lateinit var frameAnimator: FrameAnimationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the success, failure or early-exit paths below.
        isCancelable = false
        val updateInfo =
            arguments?.getParcelable<UpdateGameValueInfo>(KEY_UPDATE_REQ_INFO) as UpdateGameValueInfo
        this.updateInfo = updateInfo
        this.finishRequestCode =
            arguments?.getInt(KEY_FINISH_REQUEST_CODE, 0) ?: 0

        val income = updateInfo.income
        this.income = income
        // A zero or negative income skips the request and the animation: the listener is told at
        // once, with request code 0 rather than finishRequestCode, and the dialog dismisses.
        if (income.number <= 0) {
            findListener()?.onGameFinished(
                0,
                updateInfo
            )
            dismissAllowingStateLoss()
            return
        }
    }

    private var loginDeferred: Deferred<LoginInfo>? = null
    /**
     * Two counts: one released after the server result is stored, one after the whole animator set
     * ends. animDeferred waits for both before success is reported.
     */
    private val loadLatch = CountDownLatch(2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<GameFinishedBinding>(
            inflater, R.layout.dialog_game_finished, container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the frame animation that onViewCreated built for this view, since the helper
        // holds the frame image view.
        frameAnimator.release()
        System.gc()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the MainScope that this class delegates CoroutineScope to, so coroutines started
        // in it stop when the fragment leaves its host.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper gets its frame list lazily through loadFireworkFrames, which reads resources
        // and so needs the fragment attached.
        this.frameAnimator = object : FrameAnimationHelper(binding.frameImage) {
            override fun frameResIds(): IntArray = loadFireworkFrames()
        }

        val userInfo = ModelBoxes.loginInfoBox.get()
        // With no stored login, the reward cannot be credited. Storage is reset, the app restarts
        // at StarMainActivity, and the dialog closes without starting the request.
        if (userInfo == null) {
            SymeRoApplication.instance().resetStorage()
            // jump to luckylogin activity
            val intent = Intent(view.context, StarMainActivity::class.java)
            // 清空整个 Activity 栈，制造「全新启动 App」的效果
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 新建 task
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // 清空目标之上的 Activity
            startActivity(intent)
            dismissAllowingStateLoss()
            return
        }
        binding.setUserInfo(userInfo)
        binding.setIncome(income)

        // Posting delays startAnim until after layout, so getLocationOnScreen and height return
        // measured values instead of zeros.
        view.post {
            startAnim(view, userInfo)
        }
    }

    private fun loadFireworkFrames(): IntArray {
        val ta = resources.obtainTypedArray(R.array.firework_frames)
        // Any entry that is not a resource becomes -1 in the frame array.
        val frames = IntArray(ta.length()) { i -> ta.getResourceId(i, -1) }
        // Recycling returns the shared TypedArray; it must happen after the ids are copied out.
        ta.recycle()
        return frames
    }

    private fun startAnim(view: View, userInfo: LoginInfo) {
        launchOnMain {
            // Runs the update request concurrently with the animations below. On success the new
            // login info replaces the stored one, and the event lets subscribers refresh. The
            // latch is counted down only after that, so completion never comes before the stored
            // data is updated.
            loginDeferred = asyncInScope {
                val result = executeUnwrapData(
                    ApiClient.service.updateGameValue(
                        UpdateGameValueReq(updateInfo)
                    )
                )
                ModelBoxes.loginInfoBox.put(result)
                EventBus.getDefault().post(LoginInfoChangedEvent())
                loadLatch.countDown()
                result
            }
            val isCash = income.isCahsh
            val tX: Float
            val SCREEN_HEIGHT_FIREWORK = 36f
            val ANIM_DURATION_FIREWORK_IN = 1200L
            val ANIM_DURATION_FIREWORK_OFFSET = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_Y = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_X = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_SCALE = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_ALPHA = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_LABEL_Y = 500L
            val ANIM_DURATION_FIREWORK_OFFSET_LABEL_ALPHA = 500L
            val tY: Float
            // Cash flies toward the left, token toward the right. For example, with a 1080 px wide
            // screen and 70dp at 210 px, tX is -540 + 210 = -330 for cash and 540 - 210 = 330 for
            // token.
            if (isCash) {
                tX = -ScreenUtils.getScreenWidth(view.context) / 2f + DimenConverter.dpToPx(70f)
                val location = IntArray(2)
                binding.congratulationsValueTv.getLocationOnScreen(location)
                val startY: Float = location[1] + binding.congratulationsValueTv.height / 2f
                // tY is the amount text's vertical centre on screen, less 36dp. If its top is at
                // 900 px, its height is 100 and 36dp is 108 px, then tY = 950 - 108 = 842, and the
                // Y animator moves it up by 842 px.
                tY = startY - DimenConverter.dpToPx(SCREEN_HEIGHT_FIREWORK)
            } else {
                val halfScreenW = ScreenUtils.getScreenWidth(view.context) / 2f
                tX = halfScreenW - DimenConverter.dpToPx(70f)
                val location = IntArray(2)
                binding.congratulationsValueTv.getLocationOnScreen(location)
                // y是以屏幕左上角为原点的坐标系，向右为x正方向，向下为y正方向
                val startY: Float = location[1] + binding.congratulationsValueTv.height / 2f
                tY = startY - DimenConverter.dpToPx(SCREEN_HEIGHT_FIREWORK)
            }
            // Scaling then shrinks the text about its vertical middle, so it does not drift up or
            // down while it moves.
            binding.congratulationsValueTv.pivotY = binding.congratulationsValueTv.height / 2f

            // No target or update listener is attached, so inside the set it only adds a 1200 ms
            // lead before the fly-out group starts.
            val firework1CashAni =
                ValueAnimator.ofInt(0, 43).apply {
                    duration = ANIM_DURATION_FIREWORK_IN
                }
            // The chosen balance value drops in from 48dp above its resting place, during the same
            // 500 ms as the fly-out.
            val firework2CahsValueAni =
                ObjectAnimator.ofFloat(
                    if (isCash) binding.cashValueTv else binding.tokenValueTv,
                    "translationY",
                    -DimenConverter.dpToPx(48f),
                    0f
                ).apply {
                    interpolator = AccelerateInterpolator()
                    duration = ANIM_DURATION_FIREWORK_OFFSET
                }

            val firework2XAni = ObjectAnimator.ofFloat(
                binding.congratulationsValueTv,
                "translationX",
                0f,
                tX
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = ANIM_DURATION_FIREWORK_OFFSET_X
            }

            val firework2YAni = ObjectAnimator.ofFloat(
                binding.congratulationsValueTv,
                "translationY",
                0f,
                -tY
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = ANIM_DURATION_FIREWORK_OFFSET_Y
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The new balance is set when the flying amount arrives. It adds income to the
                    // cash or token from the login info read before the request, not to the server
                    // result.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isCash)
                            binding.cashValueTv.text = NumberFormatter.formatCashNoUnit(
                                income.number + userInfo.cash
                            )
                        else
                            binding.tokenValueTv.text = NumberFormatter.formatToken(
                                income.number + userInfo.token
                            )
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }
            val firework2ScaleXAni = ObjectAnimator.ofFloat(
                binding.congratulationsValueTv,
                "scaleX",
                1f,
                0.3f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = ANIM_DURATION_FIREWORK_OFFSET_SCALE
            }
            val firework2ScaleYAni = ObjectAnimator.ofFloat(
                binding.congratulationsValueTv,
                "scaleY",
                1f,
                0.3f
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = ANIM_DURATION_FIREWORK_OFFSET_SCALE
            }

            // Both the cash and token groups fade out together, whichever currency was won.
            val firework2AlphaAni = ObjectAnimator.ofFloat(
                binding.cashGroup,
                "alpha",
                1f,
                0f
            ).apply {
                duration = ANIM_DURATION_FIREWORK_OFFSET_ALPHA
            }

            val firework2TokenAlphaAni = ObjectAnimator.ofFloat(
                binding.tokenGroup,
                "alpha",
                1f,
                0f
            ).apply {
                duration = ANIM_DURATION_FIREWORK_OFFSET_ALPHA
            }

            val firework3CashYAni =
                ObjectAnimator.ofFloat(
                    if (isCash) binding.cashLabelTv else binding.tokenLabelTv,
                    "translationY",
                    -offset,
                    0f
                ).apply {
                    interpolator = AccelerateInterpolator()
                    duration = ANIM_DURATION_FIREWORK_OFFSET_LABEL_Y
                }
            val firework3CashAlphaAni = ObjectAnimator.ofFloat(
                if (isCash) binding.cashLabelTv else binding.tokenLabelTv,
                "alpha",
                1f,
                0f
            ).apply {
                // The label's slide runs from 1700 to 2200 ms. This alpha runs after it with a
                // further 500 ms delay, so it covers 2700 to 3200 ms.
                startDelay = ANIM_DURATION_FIREWORK_OFFSET_LABEL_Y
                duration = ANIM_DURATION_FIREWORK_OFFSET_LABEL_ALPHA
            }

            val animatorSet = AnimatorSet().apply {
                play(firework1CashAni)
                // All seven fly-out animators start together once the 1200 ms lead animator ends.
                play(firework2XAni).with(firework2YAni)
                    .with(firework2ScaleXAni)
                    .with(firework2ScaleYAni).with(firework2CahsValueAni)
                    .with(firework2AlphaAni).with(firework2TokenAlphaAni)
                    .after(firework1CashAni)
                play(firework3CashYAni).after(firework2XAni)
                play(firework3CashAlphaAni).after(firework3CashYAni)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Releases the animation's latch count. The count is released only when the
                    // whole set ends, so success waits for the last label fade.
                    override fun onAnimationEnd(animation: Animator) {
                        asyncInScope {
                            loadLatch.countDown()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }
            // The frame animation runs on its own and is not part of the set or the latch, so it
            // does not delay completion.
            frameAnimator.start()
            animatorSet.start()
            // The latch wait runs in its own deferred so the main-scope coroutine suspends instead
            // of blocking. A failed request never counts down, but loginDeferred.await() is
            // awaited first and throws into the catch, so the failure path does not wait on the
            // latch; the blocked wait stays on an IO thread, so it never holds the small Default pool,
            // and it is interrupted when cancelled.
            val animDeferred = async(Dispatchers.IO) { runInterruptible { loadLatch.await() } }
            try {
                // The request is awaited first, so a server error reaches the catch without
                // waiting on the latch.
                loginDeferred?.await()
                animDeferred.await()
                val listener = findListener()
                listener?.onGameFinished(finishRequestCode, updateInfo)
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state when the wait finishes.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                // Cancelling interrupts a latch wait still blocked on the IO thread, because a
                // failed request never released its count.
                animDeferred.cancel()
                // Cancellation is rethrown, so a detached dialog does not call the listener's
                // failure path.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val listener = findListener()
                listener?.onFinishFailed(finishRequestCode, e)
                dismissAllowingStateLoss()
            }
        }
    }

    // Parent fragment first, then the hosting activity
    private fun findListener(): OnGameFinishedDialogListener? =
        when {
            // A listener on the parent fragment takes priority over one on the activity; if
            // neither implements the interface, no callback is made.
            parentFragment is OnGameFinishedDialogListener -> parentFragment as OnGameFinishedDialogListener
            activity is OnGameFinishedDialogListener -> activity as OnGameFinishedDialogListener
            else -> null
        }

}
