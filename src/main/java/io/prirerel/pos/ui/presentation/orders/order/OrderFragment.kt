/*
 * Shows one order inside a pager host. initView wires the item list and the buttons, then hands
 * orderId to OrderPresenter, which drives the screen back through the OrderView methods below.
 * Pay, edit and options go to the presenter, while summary, prev, next and most option entries go
 * straight to parentView with this fragment's orderId. The host must set parentView, orderId and
 * title before initView runs, because they are read there. A null parentView turns every forwarded
 * action into a no-op. The progress and options dialogs are kept in fields so that each new one
 * replaces the last.
 */
package io.prirerel.pos.ui.presentation.orders.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.orders.order.adapters.OrderItemsAdapter

/**
 * One page of the orders pager: the order's items and total with pay, edit and the order options
 * (pre-check, split, swap table, merge). What the order asks to open goes to parentView.
 */
class OrderFragment : BaseFragment<OrderView, OrderPresenter>(), OrderView {

    /**
     * Filled by Moxy through OrderFragment$$PresentersBinder before initView; reading it earlier
     * throws because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    var parentView: OrderViewParent? = null
    /**
     * When null, the summary, prev and next clicks do nothing, the presenter is never given an id,
     * and the options dialog does not open.
     */
    var orderId: String? = null
    var title: String? = null

    /**
     * Created in initView; until then showOrderItems drops its data.
     */
    private var adapter: OrderItemsAdapter? = null
    private var progressDialog: ProgressDialog? = null
    private var optionsDialog: MaterialDialog? = null

    override fun getViewID(): Int = R.layout.fragment_order

    override fun findPresenter(): OrderPresenter = presenter

    override fun initView() {
        adapter = OrderItemsAdapter()
        requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).apply {
            // Inside apply, the bare name adapter means the RecyclerView's own property, so the
            // fragment's field must be qualified.
            adapter = this@OrderFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<TextView>(R.id.positionView).text = title
        requireView().findViewById<View>(R.id.payView).setOnClickListener { presenter.onPayClicked() }
        requireView().findViewById<View>(R.id.editView).setOnClickListener { presenter.onEditClicked() }
        requireView().findViewById<View>(R.id.optionsView).setOnClickListener { presenter.onOptionsClicked() }
        requireView().findViewById<View>(R.id.summaryView).setOnClickListener { orderId?.let { parentView?.onSummaryClicked(it) } }
        requireView().findViewById<View>(R.id.prevView).setOnClickListener { orderId?.let { parentView?.onPrevClicked(it) } }
        requireView().findViewById<View>(R.id.nextView).setOnClickListener { orderId?.let { parentView?.onNextClicked(it) } }
        // Runs after all listeners and the adapter are in place, so whatever the presenter shows
        // in response has views to land on.
        orderId?.let { presenter.onOrderIdEntered(it) }
    }

    /**
     * Hooks for the host: each one forwards an order event straight to the presenter.
     */
    fun onOrderUpdated() = presenter.onOrderUpdated()

    fun onOrderDeleted() = presenter.onOrderDeleted()

    fun onOrderPaid() = presenter.onOrderPaid()

    fun onOrdersByLegalInfoSplittedCurrentAndPaidIt() = presenter.onOrdersByLegalInfoSplittedCurrentAndPaidIt()

    override fun showOrdersHostUser(hostUserIdentifier: String) {
        requireView().findViewById<TextView>(R.id.hostUserView).text = hostUserIdentifier
    }

    override fun showOrderIdentifier(identifier: String) {
        // For identifier "42" the label reads the order string followed by " #42".
        requireView().findViewById<TextView>(R.id.identifierView).text = "${getString(R.string.order)} #$identifier"
    }

    /**
     * Payment processing reuses the same progress dialog, so this and setProgressbarVisibility
     * override each other.
     */
    override fun setPaymentProcessingViewVisibility(visible: Boolean) = setProgressbarVisibility(visible)

    override fun showOrderSuccessfullyCreatedDialog() {
        OrderCreatedDialog().show(childFragmentManager, OrderCreatedDialog::class.java.name)
    }

    override fun showPaymentSuccessfulView() {
        PaymentSuccessfulDialog().show(childFragmentManager, PaymentSuccessfulDialog::class.java.name)
    }

    override fun showPaymentFailedView() {
        PaymentFailedDialog().show(childFragmentManager, PaymentFailedDialog::class.java.name)
    }

    override fun closeView(orderId: String) {
        parentView?.onCloseView(orderId)
    }

    override fun closeView() {
        // Closes with this fragment's own id, and does nothing if orderId is still null.
        orderId?.let { parentView?.onCloseView(it) }
    }

    override fun showOrdersByLegalInfoPickingView() {
        parentView?.showOrdersByLegalInfoView(this)
    }

    override fun openOrderEditableView(orderId: String) {
        parentView?.showEditView(this, orderId)
    }

    override fun showPaymentView() {
        parentView?.showPaymentView(this)
    }

    override fun showSplitByLegalEntityConfirmation() {
        // Confirming forwards to the presenter; cancelling is a no-op.
        ConfirmationDialog.newInstance(
            getString(R.string.pendingorder_split_by_legal_entities), getString(R.string.yes), getString(R.string.no), null,
            object : ConfirmationParentView {
                override fun onConfirmAction() = presenter.onSplitByLegalEntitiesConfirmed()
                override fun onCancelAction() {}
            }).show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    override fun showOptionsDialog() {
        val id = orderId ?: return
        // List position maps a label to its action: tapping index 1 opens the split, and index 3
        // tells the presenter about the merge and then the parent.
        val options = listOf<Pair<Int, () -> Unit>>(
            R.string.print_button to { presenter.onPrecheckPrintingClicked() },
            R.string.order_split to { parentView?.onSplitOrderClicked(id) },
            R.string.order_swap_table to { parentView?.onSwapTableClicked(id) },
            R.string.order_merge to { presenter.onMergeOrdersClicked(); parentView?.onMergeOrdersClicked() }
        )
        // Dismisses any dialog left from an earlier call, so repeated taps never stack two option
        // lists.
        optionsDialog?.dismiss()
        optionsDialog = MaterialDialog(requireActivity())
            .listItems(items = options.map { getString(it.first) }) { _, index, _ -> options[index].second() }
        optionsDialog?.show()
    }

    /**
     * When the field is null, a dialog already in childFragmentManager under this tag is found
     * instead. Either way it is dismissed first, so two true calls in a row leave exactly one
     * dialog.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showOrderSummary(total: String, orderItemsAmount: Int) {
        // With 3 items and total "12.50" the label reads "3  12.50", two spaces apart.
        requireView().findViewById<TextView>(R.id.summaryView).text = "$orderItemsAmount  $total"
    }

    override fun setPayBtnVisibility(visible: Boolean) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        requireView().findViewById<View>(R.id.payView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrderItems(items: List<OrderItemDB>) {
        adapter?.setData(items)
    }
}
