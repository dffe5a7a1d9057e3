/*
 * Shows XReportPresenter's reports in a RecyclerView and forwards host calls back to the
 * presenter. initView builds XZReportsAdapter around the presenter, which implements
 * OnReportClickListener, so the adapter can report clicks and reaching the bottom back to it. The
 * view methods then update that same adapter.
 */
package io.prirerel.pos.ui.presentation.x_report

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.x_report.adapters.XZReportsAdapter
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedActivity

/**
 * The X reports list; a picked report opens in the parent's pane, or in its own screen when there
 * is no parent.
 */
class XReportFragment : BaseFragment<XReportView, XReportPresenter>(), XReportView {

    @InjectPresenter
    lateinit var presenter: XReportPresenter

    /**
     * Nothing here assigns it; a host sets it from outside, and it stays null otherwise.
     */
    var parentView: XReportParentView? = null
    private var adapter: XZReportsAdapter? = null

    override fun getViewID(): Int = R.layout.fragment_xreport

    override fun findPresenter(): XReportPresenter = presenter

    override fun initView() {
        adapter = XZReportsAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.reportsRecyclerView).apply {
            // The label is needed because inside apply a bare adapter means the RecyclerView's own
            // property.
            adapter = this@XReportFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    fun onReportSubmitted() {
        presenter.onReportSubmitted()
    }

    override fun showReports(reports: List<XReportResponse>, currency: String, addToEnd: Boolean) {
        // adapter is null until initView runs, so calls that arrive earlier are ignored by the
        // safe call.
        if (addToEnd) adapter?.addData(reports, currency) else adapter?.setData(reports, currency)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.progressbarView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openDetailedXReport() {
        // parentView?.openDetailedXReport() yields Unit when parentView is set, so the activity is
        // started only when parentView is null and the fragment still has an activity.
        parentView?.openDetailedXReport()
            ?: activity?.let { startActivity(Intent(it, XReportDetailedActivity::class.java)) }
    }

    override fun setSelectedReportPosition(position: Int?) {
        adapter?.setSelectedReport(position)
    }
}
