/*
 * Shows a list of order pairs in a recycler view and passes merge and cancel clicks to the
 * presenter. The presenter then sends orders, progress state and close requests back through the
 * view methods. Closing goes to a parent if one was given at creation, and otherwise to the base
 * fragment.
 */
package io.prirerel.pos.ui.presentation.merge_order

import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.merge_order.adapters.MergeOrdersAdapter
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import kotlinx.android.synthetic.main.fragment_mergeorder.*

class MergeOrderFragment : BaseFragment<MergeOrderView, MergeOrderPresenter>(), MergeOrderView {

    companion object {
        /**
         * Only this factory sets parentView; a fragment built with the plain constructor keeps it
         * null.
         */
        fun createInstance(parentView: MergeOrderParentView): MergeOrderFragment {
            return MergeOrderFragment().also { it.parentView = parentView }
        }
    }

    private val adapter = MergeOrdersAdapter()

    @InjectPresenter
    lateinit var presenter: MergeOrderPresenter
    private var progressDialog: ProgressDialog? = null
    var parentView: MergeOrderParentView? = null

    override fun getViewID() = R.layout.fragment_mergeorder

    override fun findPresenter(): MergeOrderPresenter? {
        return presenter
    }

    override fun initView() {
        contentRecyclerView.adapter = adapter
        contentRecyclerView.layoutManager = LinearLayoutManager(activity)
        mergeSelectedView.setOnClickListener {
            presenter.onMergeClicked()
        }
        cancelMergeView.setOnClickListener {
            presenter.onCancelClicked()
        }
    }

    override fun showOrders(orders: List<PickedOrderPair>) {
        adapter.setOrders(orders)
    }

    // The field is copied to a local so the null check and the call both use the same value.
    override fun closeView() {
        val parent = parentView
        if (parent == null) {
            super.closeView()
        } else {
            parent.onCloseView()
        }
    }

    // Any dialog already showing is dismissed first, whether it is held in the field or found by
    // tag in the child fragment manager. Repeated calls with true therefore leave a single dialog,
    // and false only dismisses.
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            ProgressDialog().also { progressDialog = it }.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }
}
