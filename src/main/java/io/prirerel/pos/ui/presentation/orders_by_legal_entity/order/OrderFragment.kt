/*
 * Shows one order on a pager page and routes its buttons: pay and cancel go to the presenter,
 * while previous and next go to the parent together with the order's uid. The adapter sets
 * parentView, order and title before the view exists, and initView reads them to fill in the title
 * and hand the order to the presenter. Payment opens through the parent, and a RESULT_OK from the
 * payment screen is reported to the presenter as a paid order.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.orders.order.adapters.OrderItemsAdapter
import io.prirerel.pos.ui.presentation.payment.PaymentActivity

/**
 * One order of the orders split by legal entity: its items, total and legal entity, paid on its
 * own through the payment screen.
 */
class OrderFragment : BaseFragment<OrderView, OrderPresenter>(), OrderView {

    /**
     * Filled by the bind method of OrderFragment$$PresentersBinder, which matches it by the field
     * name "presenter".
     */
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    /**
     * These three are set by OrdersListAdapter.getItem. If the fragment is created any other way
     * they stay null, and the null-safe calls below then do nothing.
     */
    var parentView: OrderViewParent? = null
    var order: Order? = null
    var title: String? = null

    private var adapter: OrderItemsAdapter? = null
    private var progressDialog: ProgressDialog? = null

    override fun getViewID(): Int = R.layout.fragment_legalentity_order

    override fun findPresenter(): OrderPresenter = presenter

    override fun initView() {
        // A new adapter is created on every initView so that the RecyclerView and showOrderItems
        // use the same instance.
        adapter = OrderItemsAdapter()
        requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).apply {
            adapter = this@OrderFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<TextView>(R.id.positionView).text = title
        requireView().findViewById<View>(R.id.payView).setOnClickListener { presenter.onPayClicked() }
        requireView().findViewById<View>(R.id.cancelView).setOnClickListener { presenter.onCancelClicked() }
        // The parent receives the uid rather than a position and finds the page itself. Nothing
        // happens when the order or its uid is null.
        requireView().findViewById<View>(R.id.prevView).setOnClickListener { order?.uid?.let { parentView?.onPrevClicked(it) } }
        requireView().findViewById<View>(R.id.nextView).setOnClickListener { order?.uid?.let { parentView?.onNextClicked(it) } }
        // Runs after the adapter and the listeners are in place, so an item list the presenter
        // sends in response reaches a ready adapter.
        order?.let { presenter.onOrderInjected(it) }
    }

    fun onPageOpening() {
        presenter.onPageOpeningAfterScroll()
    }

    override fun closeView() {
        parentView?.onCloseView()
    }

    override fun closeViewWithSuccessfulResult() {
        parentView?.onOrderPaidSuccessfully()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showLegalInfoName(legalInfoName: String) {
        requireView().findViewById<TextView>(R.id.legalInfoNameView).apply {
            text = legalInfoName
            visibility = View.VISIBLE
        }
    }

    override fun hideLegalInfoName() {
        requireView().findViewById<View>(R.id.legalInfoNameView).visibility = View.GONE
    }

    override fun showOrderItems(orderItems: List<OrderItemDB>) {
        adapter?.setData(orderItems)
    }

    override fun showOrderSummary(totalFormatted: String, orderItemsAmount: Int) {
        // With 3 items and a total formatted as "12.50", the text is "3  12.50", with two spaces
        // in between.
        requireView().findViewById<TextView>(R.id.summaryView).text = "$orderItemsAmount  $totalFormatted"
    }

    /**
     * The parent decides how the payment screen opens; standalone it runs the given start here.
     */
    override fun showPaymentView(order: Order) {
        // The Runnable only runs if the parent calls it, so with no parent the payment screen
        // never opens.
        parentView?.onPaymentViewRequested(Runnable {
            startActivityForResult(Intent(activity, PaymentActivity::class.java), REQUEST_CODE_PAYMENT)
        }, order)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, is ignored, and the order stays unpaid.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) presenter.onOrderPaid()
    }

    companion object {
        /**
         * Checked in onActivityResult to tell the payment result apart from any other result
         * delivered to this fragment.
         */
        private const val REQUEST_CODE_PAYMENT = 1
    }
}
