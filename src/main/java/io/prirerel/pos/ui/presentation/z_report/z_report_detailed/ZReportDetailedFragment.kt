/*
 * Displays one Z report as a grouped list with a title and a date range, and the user can choose
 * the range's end from options the presenter supplies. Taps on submit, on the options menu and on
 * date items go to the presenter, which updates this fragment through the ZReportDetailedView
 * methods. Two flags keep the submit button's show and hide animations from overlapping:
 * animationRunning blocks a second chain, and submitButtonRequiredVisible holds the latest
 * requested state, which each finished slide checks. On success the screen closes through
 * parentView when that is set, and otherwise the activity finishes with RESULT_OK.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.arellomobile.mvp.presenter.InjectPresenter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.briraren.report.schema.SimpleItem
import io.prirerel.pos.R
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.adapters.XZReportDetailsAdapter
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class ZReportDetailedFragment : BaseFragment<ZReportDetailedView, ZReportDetailedPresenter>(), ZReportDetailedView {

    override fun getViewID(): Int = R.layout.fragment_zreport_detailed

    @InjectPresenter
    lateinit var presenter: ZReportDetailedPresenter

    override fun findPresenter(): ZReportDetailedPresenter {
        return presenter
    }

    private var detailsAdapter: XZReportDetailsAdapter? = null
    /**
     * A host that embeds this fragment sets this, and when it is null a successful close finishes
     * the activity instead.
     */
    var parentView: ZReportDetailedParentView? = null

    /**
     * Holds the end timestamp last passed to setOptions, and stays null until the presenter
     * supplies options.
     */
    private var pickedEndDate: Long? = null
    private var datePickerDialog: MaterialDialog? = null
    private var optionsDialog: MaterialDialog? = null

    /**
     * Stays true while a chain of slide animations is running, and during that time animated
     * requests only update submitButtonRequiredVisible.
     */
    private var animationRunning = false
    private var submitButtonRequiredVisible = false

    override fun initView() {
        requireView().findViewById<RobotoBoldTextView>(R.id.submitView).setOnClickListener {
            // Falls back to 1L when no end date has been set yet.
            presenter.onSumbitClicked(pickedEndDate ?: 1L)
        }
        // On tablets the back arrow is INVISIBLE, so it still takes up layout space but is not
        // shown.
        requireView().findViewById<ImageView>(R.id.backView).visibility =
                if (activity.isTablet()) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<RecyclerView>(R.id.reportDetailsRecyclerView).layoutManager =
                LinearLayoutManager(activity)
        detailsAdapter = XZReportDetailsAdapter()
        requireView().findViewById<RecyclerView>(R.id.reportDetailsRecyclerView).adapter =
                detailsAdapter

        requireView().findViewById<ImageView>(R.id.dotsView).setOnClickListener {
            presenter.onOptionsClicked()
        }
    }

    override fun closeViewWithSuccessResult() {
        // The property is copied to a local so that the null check smart-casts the mutable
        // property.
        val parentView = parentView
        if (parentView == null) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            parentView.closeZReportWithSuccessResult()
        }
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressbarView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showData(data: List<Pair<String, List<SimpleItem>>>, currency: String) {
        detailsAdapter?.showData(data, currency)
    }

    override fun showTitle(uid: String) {
        requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text =
                getString(R.string.z_report) + " #" + uid
    }

    /**
     * The picker's callback also calls this, which redraws the underlined label and rebinds the
     * click with the new selection.
     */
    override fun setOptions(endOptions: List<Long>, pickedEndDate: Long) {
        this.pickedEndDate = pickedEndDate
        requireView().findViewById<RobotoBoldTextView>(R.id.pickableDatePart).text =
                Html.fromHtml("<u>" + getDateLine(pickedEndDate) + "</u>")
        requireView().findViewById<RobotoBoldTextView>(R.id.pickableDatePart).setOnClickListener {
            // indexOf gives the row of the current choice, or -1 if the picked timestamp is not in
            // the list.
            showDatePicker(endOptions, endOptions.indexOf(pickedEndDate))
        }
    }

    override fun setFixedInterval(start: Long, end: Long?) {
        // When end is null the text is the start date followed by a trailing dash.
        val fixedAmounts = getDateLine(start) + " - " + (if (end != null) getDateLine(end) else "")
        requireView().findViewById<RobotoRegularTextView>(R.id.unpickableDatePart).text = fixedAmounts
    }

    override fun setOptionsEnabled(enabled: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.pickableDatePart)
            .visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun showDatePicker(timestamps: List<Long>, pickedPosition: Int) {
        // Any earlier picker is dismissed, so at most one picker is open at a time.
        this.datePickerDialog?.dismiss()
        val timestampsLines = timestamps.map(::getDateLine)
        this.datePickerDialog = MaterialDialog(activity!!).apply {
            listItemsSingleChoice(items = timestampsLines, initialSelection = pickedPosition) { _, index, _ ->
                val chosenTimestamp = timestamps[index]
                // The label is updated locally before the presenter is told, so the screen shows
                // the choice at once.
                setOptions(timestamps, chosenTimestamp)
                presenter.onEndDatePicked(chosenTimestamp)
            }
            positiveButton(R.string.pick)
            show()
        }
    }

    override fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean) {
        if (animate) {
            // The latest request is always recorded first, so a running animation's onEnd handler
            // can pick it up instead of a second animation starting.
            submitButtonRequiredVisible = visible
            if (animationRunning) return
            animationRunning = true
            if (visible) {
                slideUpSubmitButton(300)
            } else {
                slideDownSubmitButton(300)
            }
        } else {
            // Non-animated changes apply at once and leave both animation flags untouched.
            requireView().findViewById<RobotoBoldTextView>(R.id.submitView)?.visibility =
                    if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun slideUpSubmitButton(duration: Long) {
        // Skips the animation when the fragment is not attached to an activity.
        if (activity == null) return
        YoYo.with(Techniques.SlideInUp)
                .duration(duration)
                .onEnd {
                    // The view may be gone when the slide ends, and clearing the flag then lets
                    // later requests animate again.
                    val submitView = view?.findViewById<RobotoBoldTextView>(R.id.submitView)
                    if (submitView == null) {
                        animationRunning = false
                        return@onEnd
                    }
                    submitView.visibility = View.VISIBLE
                    // If a hide was requested during the slide-up, this chains straight into a
                    // slide-down. For example, show followed by hide within 300 ms ends hidden
                    // after about 600 ms.
                    if (!submitButtonRequiredVisible) {
                        slideDownSubmitButton(duration)
                    } else {
                        animationRunning = false
                    }
                }
                .playOn(requireView().findViewById<RobotoBoldTextView>(R.id.submitView))
    }

    private fun slideDownSubmitButton(duration: Long) {
        if (activity == null) return
        YoYo.with(Techniques.SlideOutDown)
                .duration(duration)
                .onEnd {
                    val submitView = view?.findViewById<RobotoBoldTextView>(R.id.submitView)
                    if (submitView == null) {
                        animationRunning = false
                        return@onEnd
                    }
                    submitView.visibility = View.GONE
                    // If a show was requested during the slide-down, this slides back up, so the
                    // final state always matches the last request.
                    if (submitButtonRequiredVisible) {
                        slideUpSubmitButton(duration)
                    } else {
                        animationRunning = false
                    }
                }
                .playOn(requireView().findViewById<RobotoBoldTextView>(R.id.submitView))
    }

    override fun showOptionsDialog() {
        // Dismisses any options dialog that is still open before building a new one.
        optionsDialog?.dismiss()
        val actions = listOf(
                getString(R.string.print_button)
        )
        val dialog = MaterialDialog(activity!!)
        dialog.listItems(items = actions) { _, index, _ ->
            if (index == 0) {
                presenter.onPrintOptionClicked()
            }
        }
        dialog.show()
        optionsDialog = dialog
    }

}
