/*
 * Shows the list of Z reports and passes list events to its presenter. initView gives a
 * ZReportsAdapter the presenter directly, and the presenter drives the fragment back through
 * ZReportView calls that replace or append adapter data, toggle the progress and empty views and
 * mark the selected row.
 */
package io.prirerel.pos.ui.presentation.z_report

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.z_report.adapters.ZReportsAdapter
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedActivity

/**
 * The Z reports list; a picked report opens in the parent's pane, or in its own screen when there
 * is no parent.
 */
class ZReportFragment : BaseFragment<ZReportView, ZReportPresenter>(), ZReportView {

    /**
     * Assigned by ZReportFragment$$PresentersBinder under the field name "presenter", so renaming
     * it breaks that binding.
     */
    @InjectPresenter
    lateinit var presenter: ZReportPresenter

    /**
     * When set, details go to this host; when null, they open in a separate activity.
     */
    var parentView: ZReportParentView? = null
    private var adapter: ZReportsAdapter? = null

    override fun getViewID(): Int = R.layout.fragment_zreport

    override fun findPresenter(): ZReportPresenter = presenter

    override fun initView() {
        adapter = ZReportsAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.reportsRecyclerView).apply {
            adapter = this@ZReportFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    fun onReportSubmitted() {
        presenter.onReportSubmitted()
    }

    override fun showReports(reports: List<ZReportResponse>, currency: String, addToEnd: Boolean) {
        // true appends a page, false replaces the list; both are ignored while adapter is still
        // null, before initView runs.
        if (addToEnd) adapter?.addData(reports, currency) else adapter?.setData(reports, currency)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.progressbarView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openDetailedZReport() {
        // onDetailedZReportClicked returns Unit, so the activity starts only when parentView is
        // null; the intent carries no report data.
        parentView?.onDetailedZReportClicked()
            ?: activity?.let { startActivity(Intent(it, ZReportDetailedActivity::class.java)) }
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.emptyView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSelectedReportPosition(position: Int?) {
        adapter?.setSelectedReport(position)
    }
}
