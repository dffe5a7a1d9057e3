/*
 * Renders dashboard rows in a RecyclerView and shows progress and time-range dialogs when the
 * presenter asks. Moxy fills the lateinit presenter field. initView then runs once the view exists
 * and passes that presenter to a new DashboardAdapter. A picked time range goes back to the
 * presenter through dateRangePicked, together with the filters the dialog was opened with.
 */
package io.prirerel.pos.ui.presentation.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dashboard.adapters.DashboardAdapter
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeLabel
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import kotlin.Pair

class DashboardFragment : BaseFragment<DashboardView, DashboardPresenter>(), DashboardView {

    /**
     * Null until initView runs, so showData silently drops rows that arrive before then.
     */
    private var adapter: DashboardAdapter? = null

    @InjectPresenter
    lateinit var presenter: DashboardPresenter

    private var progressDialog: ProgressDialog? = null
    private var optionsDialog: MaterialDialog? = null

    override fun findPresenter(): DashboardPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.fragment_dashboard
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = DashboardAdapter(findPresenter())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun showData(data: List<Pair<DashboardViewType, Any>>) {
        adapter?.setDashboardData(data)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog!!.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showTimeRangeOptions(
        options: List<TimeRangeLabel>,
        dashboardFilters: DashboardFilters
    ) {
        optionsDialog?.dismiss()
        val items = options.map { it.name }
        optionsDialog = MaterialDialog(requireActivity())
        // The click index selects from options, whose order matches items because items is mapped
        // from it.
        optionsDialog!!.listItems(items = items) { dialog, index, _ ->
            findPresenter().dateRangePicked(options[index], dashboardFilters)
        }
        optionsDialog!!.show()
    }
}
