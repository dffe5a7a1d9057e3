/*
 * A dialog that collects a rating on a seek bar and leaves the decisions to ReviewPresenter.
 * initView wires the buttons and keeps the bar's progress in pickedRating, which Submit passes to
 * the presenter. The presenter then calls back one of two methods. tryToShowRatingReview runs the
 * Play in-app review and closes when it ends. showFeedbackView replaces this dialog with a
 * FeedbackDialog.
 */
package io.prirerel.pos.ui.presentation.review

import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.play.core.review.ReviewManagerFactory
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.review.feedback.FeedbackDialog
import kotlinx.android.synthetic.main.dialog_review.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class ReviewDialog : BaseDialog<ReviewView, ReviewPresenter>(), ReviewView {

    /**
     * Kept so that a second call dismisses the earlier feedback dialog before showing a new one.
     */
    private var feedbackDialog: FeedbackDialog? = null

    /**
     * Holds the last seek bar progress, 0 to 9, which is sent unchanged on Submit.
     */
    private var pickedRating: Int = 0

    @InjectPresenter
    lateinit var presenter: ReviewPresenter

    override fun findPresenter(): ReviewPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.dialog_review
    }

    override fun initView() {
        askLaterView.setOnSafeClickListener { findPresenter().onAskLaterClicked() }
        submitView.setOnSafeClickListener { findPresenter().onSubmitClicked(pickedRating) }
        // Gives ten steps, 0 to 9, and the presenter maps each one to one of ten rating events.
        ratingView.max = 9
        ratingView.progress = 1
        ratingView.incrementProgressBy(1)

        ratingView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                pickedRating = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * The dialog closes when the review flow completes, fails or throws, so it never stays open
     * waiting.
     */
    override fun tryToShowRatingReview() {
        try {
            val manager = ReviewManagerFactory.create(requireContext())
            val flow = manager.requestReviewFlow()
            flow.addOnCompleteListener { request ->
                val host = activity
                if (request.isSuccessful && host != null) {
                    manager.launchReviewFlow(host, request.result).addOnCompleteListener { closeView() }
                } else {
                    closeView()
                }
            }
        } catch (ex: Exception) {
            closeView()
        }
    }

    override fun showFeedbackView() {
        feedbackDialog?.dismiss()
        feedbackDialog = FeedbackDialog()
        (activity)?.let { activity: FragmentActivity ->
            feedbackDialog?.show(activity.supportFragmentManager, FeedbackDialog::class.java.name)
            // This dialog closes only when an activity was there to host the feedback dialog.
            closeView()
        }
    }
}
