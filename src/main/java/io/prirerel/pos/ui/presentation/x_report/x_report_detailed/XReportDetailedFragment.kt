/*
 * Hosts the detailed X-report screen: it wires clicks to XReportDetailedPresenter and carries out
 * the presenter's view commands by showing shift rows, the title, dialogs, the cash calculator and
 * the rating request. The submit button's slide animations share two flags, so a show or hide
 * request made mid-animation is honoured once the running slide ends. A confirmed submit goes to
 * the presenter, which can open CashCalculatorActivity; an OK result comes back through
 * onActivityResult. Closing on success goes to parentView when one is set, otherwise the host
 * activity finishes with RESULT_OK.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import io.prirerel.pos.R
import io.prirerel.pos.services.delta.DeltaConsumingService
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorActivity
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.adapters.ShiftAdapter
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

class XReportDetailedFragment : BaseFragment<XReportDetailedView, XReportDetailedPresenter>(), XReportDetailedView {

    /**
     * The request code is this constant's ordinal, so CASH_CALCULATOR is 0, and onActivityResult
     * matches against that same ordinal.
     */
    private enum class IntentRequestCodes { CASH_CALCULATOR }

    /**
     * When set, closeViewWithSuccessResult notifies this parent instead of finishing the activity,
     * so the fragment can sit inside another screen.
     */
    var parentView: XReportDetailedParentView? = null

    @InjectPresenter
    lateinit var presenter: XReportDetailedPresenter

    /**
     * True from the start of a slide until the chain of slides settles; further animated requests
     * during that time only update submitButtonRequiredVisible.
     */
    private var animationRunning = false
    /**
     * The last requested visibility, read in each slide's end callback to decide whether to
     * reverse.
     */
    private var submitButtonRequiredVisible = false

    private var xReportConfirmDialog: ConfirmationDialog? = null
    private var optionsDialog: MaterialDialog? = null
    private var syncRequestConfirmationDialog: ConfirmationDialog? = null

    private var adapter: ShiftAdapter? = null

    override fun getViewID() = R.layout.fragment_xreport_detailed

    override fun findPresenter() = presenter

    override fun initView() {
        requireView().findViewById<RobotoBoldTextView>(R.id.submitView).setOnClickListener {
            presenter.onSubmitClicked()
        }

        // The cast needs the presenter to implement OnContentClickListener, or initView throws
        // ClassCastException; the adapter forwards row clicks straight to the presenter.
        adapter = ShiftAdapter(presenter as OnContentClickListener)
        requireView().findViewById<RecyclerView>(R.id.reportDetailsRecyclerView).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.reportDetailsRecyclerView)
            .setLayoutManager(LinearLayoutManager(activity))

        // On tablets the back arrow is INVISIBLE rather than GONE, so it is hidden but keeps its
        // space in the header layout.
        requireView().findViewById<ImageView>(R.id.backView).visibility = if (requireActivity().isTablet()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.dotsView).setOnClickListener {
            presenter.onOptionsClicked()
        }
    }

    override fun showShiftData(shiftData: List<ShiftData>) {
        adapter?.setData(shiftData)
    }

    override fun showTitle(uid: String) {
        requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text = getString(R.string.x_report) + " #" + uid
    }

    override fun closeViewWithSuccessResult() {
        // With no parent, the OK result goes to whatever started the host activity, which then
        // closes.
        if (parentView == null) {
            activity?.setResult(AppCompatActivity.RESULT_OK)
            activity?.finish()
        } else {
            parentView?.closeXReportWithSuccessfulResult()
        }
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressbarView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean) {
        // Without animation the visibility changes at once and the animation flags are left
        // untouched.
        if (!animate) {
            requireView().findViewById<RobotoBoldTextView>(R.id.submitView)?.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            // The target is stored before the running check, so a request that arrives during a
            // slide is not lost. For example, show then hide within 300 ms: the slide-up ends,
            // sees false and slides back down.
            submitButtonRequiredVisible = visible

            if (animationRunning) return
            animationRunning = true

            if (visible) {
                slideUpSubmitButton(300)
            } else {
                slideDownSubmitButton(300)
            }
        }
    }

    /**
     * Each slide end re-reads the requested state and may start the opposite slide, so the chain
     * stops only when the button matches the latest request.
     */
    private fun slideUpSubmitButton(duration: Long) {
        YoYo.with(Techniques.SlideInUp)
            .duration(duration)
            .onEnd {
                val submitView = view?.findViewById<RobotoBoldTextView>(R.id.submitView)
                // The fragment's view can be gone by the time the animation ends; the flag is
                // reset so a later view can animate again.
                if (submitView == null) {
                    animationRunning = false
                    return@onEnd
                }
                submitView.visibility = View.VISIBLE
                if (!submitButtonRequiredVisible) {
                    slideDownSubmitButton(duration)
                } else {
                    animationRunning = false
                }
            }
            .playOn(requireView().findViewById<RobotoBoldTextView>(R.id.submitView))
    }

    private fun slideDownSubmitButton(duration: Long) {
        YoYo.with(Techniques.SlideOutDown)
            .duration(duration)
            .onEnd {
                val submitView = view?.findViewById<RobotoBoldTextView>(R.id.submitView)
                if (submitView == null) {
                    animationRunning = false
                    return@onEnd
                }
                submitView.visibility = View.GONE
                if (submitButtonRequiredVisible) {
                    slideUpSubmitButton(duration)
                } else {
                    animationRunning = false
                }
            }
            .playOn(requireView().findViewById<RobotoBoldTextView>(R.id.submitView))
    }

    override fun showSubmitOrderConfirmation() {
        // Dismisses any earlier confirmation first so repeated taps do not stack dialogs.
        xReportConfirmDialog?.dismiss()

        xReportConfirmDialog = ConfirmationDialog.newInstance(
            getString(R.string.are_you_sure_you_want_to_submit_x_report),
            getString(R.string.submit),
            getString(R.string.cancel),
            null,
            object : ConfirmationParentView {
                // Only the confirm button triggers submission; cancel just closes the dialog.
                override fun onConfirmAction() {
                    presenter.onConfirmSubmitClicked()
                }

                override fun onCancelAction() {
                    // no action needed here
                }
            }
        )
        xReportConfirmDialog?.show(
            requireFragmentManager(),
            ConfirmationDialog::class.java.name
        )
    }

    override fun setSubmitButtonText(text: String) {
        requireView().findViewById<RobotoBoldTextView>(R.id.submitView).text = text
    }

    /**
     * The result comes back through onActivityResult with the CASH_CALCULATOR request code.
     */
    override fun openCashCalculatorView() {
        startActivityForResult(
            Intent(activity, CashCalculatorActivity::class.java),
            IntentRequestCodes.CASH_CALCULATOR.ordinal
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code, such as a cancel from the calculator, is ignored and the report
        // stays open.
        if (resultCode == AppCompatActivity.RESULT_OK
            && requestCode == IntentRequestCodes.CASH_CALCULATOR.ordinal) {
            presenter.onXReportSuccessfulySubmitted()
        }
    }

    override fun showOptionsDialog() {
        optionsDialog?.dismiss()
        optionsDialog = MaterialDialog(requireActivity()).apply {
            // The list has one entry, so index 0 is the print option and no other index is
            // handled.
            listItems(
                items = listOf(
                    getString(R.string.print_button)
                )
            ) { _, index, _ ->
                when(index) {
                    0 -> presenter.onPrintOptionClicked()
                }
            }
            show()
        }
    }

    override fun showSyncRequestDialog() {
        // The previous sync prompt is dismissed before a new one is built, so at most one is held
        // here.
        syncRequestConfirmationDialog?.dismiss()

        syncRequestConfirmationDialog = ConfirmationDialog.newInstance(
            getString(
                R.string.you_have_unsynced_orders
            ),
            getString(R.string.sync),
            getString(R.string.snooze),
            R.drawable.ic_alert_circle_outline,
            object : ConfirmationParentView {
                // Confirm starts an orders sync through the presenter; the snooze button reports a
                // snooze instead.
                override fun onConfirmAction() {
                    presenter.onOrdersSyncClicked()
                }

                override fun onCancelAction() {
                    presenter.onOrdersSyncSnoozed()
                }
            }
        )

        syncRequestConfirmationDialog?.show(
            childFragmentManager,
            ConfirmationDialog::class.java.name
        )
    }

    override fun startSyncService() {
        // Uses the fragment's context, so the fragment must be attached when the presenter calls
        // this.
        DeltaConsumingService.start(requireContext())
    }

    override fun showAppRatingDialog() {
        // Asks the Play review manager for a review flow; the listener leaves the completed
        // request unused.
        val manager = getReviewManager()
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            // no action needed here
        }
    }

    private fun getReviewManager(): ReviewManager {
        // A new manager is created on each call rather than kept in a field.
        return ReviewManagerFactory.create(requireContext())
    }
}
