/*
 * Collects user feedback either as a star rating or as free text, depending on which page of
 * contentFlipper is showing when titleView is tapped. A valid submission logs an analytics event,
 * sends a FeedbackReq to the API on a work thread and dismisses without waiting for the response.
 * The later view closes the dialog without sending anything. The rating bar listener keeps the
 * binding's enabled flag in step with whether any stars are selected.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.databinding.DataBindingUtil
import app.velsabex.VelsaBexHelper
import app.velsabex.KarmaWorkThreadUtils
import app.ui.binding.FeedbackDialogBinding
import app.util.executeOrNull
import app.util.showToast
import analytics2.EventReporter
import com.symero.SymeRoApplication
import com.symero.spi.model.FeedbackReq
import api.ApiClient
import games.money.free.scatcher.lucky.star.R
import ui.BaseDialogFragment

class RatingDialog : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(): RatingDialog {
            return RatingDialog()
        }
    }

    private lateinit var binding: FeedbackDialogBinding

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        binding.setEnabled(rating > 0f)
    }

    private fun onSubmitClick(view: View) {
        // Any page index other than 0 or 1 makes a tap do nothing.
        when (binding.contentFlipper.displayedChild) {
            0 -> {
                val rating = binding.ratingBar.rating
                if (rating <= 0f) {
                    showToast(getString(R.string.rating_rule))
                    return
                }

                EventReporter.logEvent("feedback_submit_rating")

                // Submit feedback
                KarmaWorkThreadUtils.runOnWorkThread {
                    // The float rating is truncated, so 4.5 stars is sent as 4.
                    val feedback = FeedbackReq(rating.toInt())
                    ApiClient.service().submitFeedback(feedback).executeOrNull()
                }
                dismissAllowingStateLoss()

                // Only a full five-star rating triggers VelsaBexHelper.play, which runs after the
                // dismissal has been requested.
                if (rating == 5f) {
                    VelsaBexHelper.play(SymeRoApplication.getAppContext())
                }
            }

            1 -> {
                val text = binding.editContent.text
                if (text.isNullOrBlank()) {
                    showToast(getString(R.string.feedback_empty))
                    return
                }

                EventReporter.logEvent("feedback_submit_text")

                // Submit feedback
                val rating = binding.ratingBar.rating.toInt()
                KarmaWorkThreadUtils.runOnWorkThread {
                    val feedback = FeedbackReq(rating, text.toString())
                    ApiClient.service().submitFeedback(feedback).executeOrNull()
                }

                dismissAllowingStateLoss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is logged in onCreate, so it fires again whenever the fragment is recreated.
        EventReporter.logEvent("feedback_show")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rating, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingBar.setOnRatingBarChangeListener(::onRatingChanged)
        binding.titleView.setOnClickListener(::onSubmitClick)
        binding.laterView.setOnClickListener(::onCloseClick)
    }
}
