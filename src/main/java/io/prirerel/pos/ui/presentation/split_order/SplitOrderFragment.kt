/*
 * Hosts the split-order screen and wires its split and cancel buttons and its list adapter to one
 * presenter. The presenter drives the screen back through the view methods. The presenter also
 * receives the adapter's callbacks, so list taps and button taps change the same state. Closing
 * goes to the parent view when one is set, otherwise to the base fragment's own close.
 */
package io.prirerel.pos.ui.presentation.split_order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.split_order.adapters.SplitOrderAdapter
import io.prirerel.pos.ui.presentation.split_order.adapters.SplitOrderAdapterPresenter
import io.prirerel.pos.ui.views.RobotoBoldTextView

class SplitOrderFragment : BaseFragment<SplitOrderView, SplitOrderPresenter>(), SplitOrderView {

    @InjectPresenter
    lateinit var presenter: SplitOrderPresenter
    private var progressDialog: ProgressDialog? = null
    private var adapter: SplitOrderAdapter? = null
    var parentView: SplitOrderParentView? = null

    override fun getViewID() = R.layout.fragment_splitorder
    override fun findPresenter() = presenter

    override fun initView() {
        view!!.findViewById<RobotoBoldTextView>(R.id.splitView).setOnClickListener { presenter.onSplitClicked() }
        view!!.findViewById<RobotoBoldTextView>(R.id.cancelSplitView).setOnClickListener { presenter.onCancelClicked() }
        // The cast relies on the injected presenter implementing the adapter callback interface,
        // so the adapter reports picks and order edits straight to it.
        adapter = SplitOrderAdapter(presenter as SplitOrderAdapterPresenter)
        view!!.findViewById<RecyclerView>(R.id.contentRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.contentRecyclerView).layoutManager = LinearLayoutManager(activity)
    }

    override fun setProgressViewVisibility(visible: Boolean) {
        (progressDialog ?: this@SplitOrderFragment.childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) progressDialog = ProgressDialog().apply {
            show(this@SplitOrderFragment.childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showOrders(orders: List<Order>?, pickedOrderId: String?, pickedOrderItemsIDs: ArrayList<String>) {
        adapter?.setOrders(orders, pickedOrderId, pickedOrderItemsIDs)
    }

    override fun closeView() {
        parentView?.onSplitOrderClosed() ?: super.closeView()
    }

}
