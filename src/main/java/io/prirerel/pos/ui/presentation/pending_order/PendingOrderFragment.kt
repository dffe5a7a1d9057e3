/*
 * Draws one pending order exactly as PendingOrderPresenter directs and sends every click back to
 * it. initView wires the list adapter and header views to the presenter. The presenter then calls
 * the show and set methods to fill the title, list, time labels and up to three bottom buttons,
 * and to open dialogs whose picks return through matching presenter callbacks. Navigation goes
 * through parentView when one is set; otherwise activities are started and their results return
 * through onActivityResult using RequestCodes.
 */
package io.prirerel.pos.ui.presentation.pending_order

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_orderitem_price.OrderItemPriceDialog
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundView
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoActivity
import io.prirerel.pos.ui.presentation.payment.PaymentActivity
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.BUTTONS
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.CookingTimeTarget
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.OptionType
import io.prirerel.pos.ui.presentation.pending_order.adapters.PendingOrderAdapter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The picked order in progress: its info, items and summary, with the buttons that move it to its
 * next status. On tablets the parent view handles paying, editing and closing; on phones this
 * screen starts those screens itself.
 */
class PendingOrderFragment : BaseFragment<PendingOrderView, PendingOrderPresenter>(), PendingOrderView {

    /**
     * The constant's name is the key of the boolean extra set in openNewOrderView, so the screen
     * that reads the result must look up OPEN_NEW_ORDER by that name.
     */
    enum class Extra {
        OPEN_NEW_ORDER
    }

    /**
     * Each ordinal is used as the request code: PAYMENT is 0, ORDERS_BY_LEGAL_INFO is 1 and EDIT
     * is 2. Both the start calls and onActivityResult use ordinals, so reordering the values keeps
     * them in step.
     */
    private enum class RequestCodes {
        PAYMENT, ORDERS_BY_LEGAL_INFO, EDIT
    }

    @InjectPresenter
    lateinit var presenter: PendingOrderPresenter

    /**
     * Set by the hosting screen. In each open method, the code after ?: runs whenever the left
     * side evaluates to null, and that includes parentView being null.
     */
    var parentView: PendingOrderParentView? = null

    /**
     * Built in initView. The other methods reach it with ?., so an update that arrives before
     * initView is dropped.
     */
    private var adapter: PendingOrderAdapter? = null
    private var progressDialog: ProgressDialog? = null
    private var confirmationDialog: ConfirmationDialog? = null
    /**
     * Shared by the options, cooking time and rider pickers. Each picker dismisses the previous
     * dialog first, so at most one of the three is open at a time.
     */
    private var materialDialog: MaterialDialog? = null

    override fun getViewID(): Int = R.layout.fragment_pendingorder

    override fun findPresenter(): PendingOrderPresenter = presenter

    override fun initView() {
        // The adapter gets the presenter itself, so taps on list rows go straight to the presenter
        // without passing through this fragment.
        adapter = PendingOrderAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.orderRecyclerView).apply {
            adapter = this@PendingOrderFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<View>(R.id.backView).setOnClickListener { closeView() }
        requireView().findViewById<View>(R.id.optionsView).setOnClickListener { presenter.onOptionsClicked() }
        // The edit and print views skip the options dialog and send the same OptionType that the
        // dialog would send.
        requireView().findViewById<View>(R.id.editView).setOnClickListener { presenter.onOptionPicked(OptionType.EDIT) }
        requireView().findViewById<View>(R.id.printButton)
            .setOnClickListener { presenter.onOptionPicked(OptionType.PRINT_PRECHECK) }
        requireView().findViewById<View>(R.id.cookingTimeView).setOnClickListener { presenter.onCookingTimePickerClicked() }
        requireView().findViewById<View>(R.id.deliveryTimeView).setOnClickListener { presenter.onDeliveryTimePickerClicked() }
    }

    /**
     * Public entry point that lets the host report that the order has changed, so the presenter
     * can reload.
     */
    fun onOrderUpdated() {
        presenter.onOrderUpdated()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun setProgressDialogText(resId: Int) {
        // Shows the text view and sets its text; nothing shown here hides it again.
        requireView().findViewById<TextView>(R.id.progressTextView).apply {
            setText(resId)
            visibility = View.VISIBLE
        }
    }

    override fun setOptionsViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.optionsView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEditButtonVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.editView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrder(pendingOrder: Order, mergedOrderItems: List<OrderItemDB>) {
        // The title is the order string, then " #", then the order's UI identifier.
        requireView().findViewById<TextView>(R.id.titleView).text =
            getString(R.string.order) + " #" + pendingOrder.getUIIdentifier()
        adapter?.setData(pendingOrder, mergedOrderItems)
    }

    override fun showButtons(printButton: Boolean, greyButton: BUTTONS?, accentButton: BUTTONS?) {
        // A null button hides its slot, so the presenter can show from zero to three buttons.
        requireView().findViewById<View>(R.id.printButton).visibility = if (printButton) View.VISIBLE else View.GONE
        setupButton(requireView().findViewById(R.id.greyButton), greyButton)
        setupButton(requireView().findViewById(R.id.accentButton), accentButton)
    }

    private fun setupButton(view: TextView, button: BUTTONS?) {
        if (button == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // This when is an expression, so it must cover every BUTTONS value. Adding a new value
        // fails to compile until the value is given a label here.
        view.setText(
            when (button) {
                BUTTONS.IN_KITCHEN -> R.string.to_kitchen
                BUTTONS.DECLINE -> R.string.pendingorder_decline
                BUTTONS.READY_FOR_ASSEMBLING -> R.string.orders_assembling
                BUTTONS.READY_FOR_DELIVERY -> R.string.ready_for_delivery
                BUTTONS.DELIVERED -> R.string.delivered
                BUTTONS.PAY -> R.string.payment
                BUTTONS.TO_THE_TABLE -> R.string.pendingorder_to_the_table
                BUTTONS.CONFIRM_DELAYED_ORDER -> R.string.pendingorder_confirm_delayed_order
                BUTTONS.FAILED_HANDLED -> R.string.pendingorder_mark_as_handled
                BUTTONS.CREATE_NEW -> R.string.create_same_order
                BUTTONS.REFUND -> R.string.refund_button
            }
        )
        // The listener captures the button passed in. Calling showButtons again replaces the
        // listener along with the label.
        view.setOnClickListener {
            when (button) {
                BUTTONS.IN_KITCHEN -> presenter.onInKitchenClicked()
                BUTTONS.DECLINE -> presenter.onDeclineOrderClicked()
                BUTTONS.READY_FOR_ASSEMBLING -> presenter.onReadyToAssembleClicked()
                BUTTONS.READY_FOR_DELIVERY -> presenter.onReadyToDeliveryClicked()
                BUTTONS.DELIVERED -> presenter.onDeliveredClicked()
                BUTTONS.PAY -> presenter.onPayClicked()
                BUTTONS.TO_THE_TABLE -> presenter.onToTheTableClicked()
                BUTTONS.CONFIRM_DELAYED_ORDER -> presenter.onConfirmDelayedOrderClicked()
                BUTTONS.FAILED_HANDLED -> presenter.onFailedOrderHandled()
                BUTTONS.CREATE_NEW -> presenter.onCreateNewOrderDuplicateClicked()
                // REFUND takes the same presenter path as picking Refund in the options dialog.
                BUTTONS.REFUND -> presenter.onOptionPicked(OptionType.REFUND)
            }
        }
    }

    private fun showConfirmation(titleRes: Int, onConfirm: () -> Unit) {
        // Any earlier confirmation is dismissed first, so only the newest question stays on
        // screen.
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
            getString(titleRes), getString(R.string.yes), getString(R.string.no), null,
            object : ConfirmationParentView {
                override fun onConfirmAction() = onConfirm()
                // Answering No does nothing, and the presenter is not told about it.
                override fun onCancelAction() {}
            })
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    override fun showDecliningConfirmationWindow() =
        showConfirmation(R.string.are_you_sure) { presenter.onDecliningConfirmed() }

    override fun showDeliveryServiceCancelationConfirmationView() =
        showConfirmation(R.string.are_you_sure) { presenter.onDeliveryServiceConfirmed() }

    override fun showSplitByLegalEntityConfirmation() =
        showConfirmation(R.string.pendingorder_split_by_legal_entities) { presenter.onSplitByLegalEntitiesConfirmed() }

    override fun showOptionsDialog(items: List<OptionType>) {
        materialDialog?.dismiss()
        materialDialog = MaterialDialog(requireActivity())
            .listItems(items = items.map { getString(getOptionTitle(it)) }) { _, index, _ ->
                presenter.onOptionPicked(items[index])
            }
        materialDialog?.show()
    }

    /**
     * An exhaustive when, so a new OptionType must be given a title here before the code compiles.
     */
    private fun getOptionTitle(type: OptionType): Int = when (type) {
        OptionType.REFUND -> R.string.refund
        OptionType.EDIT -> R.string.order_edit
        OptionType.PRINT_PRECHECK -> R.string.print_button
        OptionType.LABELS_PRINTING -> R.string.pendingorder_print_labels
        OptionType.CREATE_SAME_ORDER -> R.string.create_same_order
    }

    override fun showRefundDialog(order: Order) {
        OrderRefundDialog(order, OrderRefundView.ActionType.REFUND).apply {
            listener = object : OrderRefundDialog.OnDialogResultListener {
                override fun onSuccess() {
                    this@PendingOrderFragment.presenter.onRefundSuccess()
                }

                // Cancelling a refund is ignored, and only a successful refund is reported to the
                // presenter.
                override fun onCancel() {
                }
            }
        }.show(childFragmentManager, OrderRefundView.ActionType.REFUND.name)
    }

    override fun showPaymentsListDialog(payments: List<Payment>) {
        PaymentsDialog.createInstance(payments).show(childFragmentManager, PaymentsDialog::class.java.name)
    }

    override fun showOrderItemPriceDialog() {
        OrderItemPriceDialog().show(childFragmentManager, OrderItemPriceDialog::class.java.name)
    }

    override fun openMap(latitude: String, longitude: String) {
        // Builds a geo URI with the coordinates both as the location and as the q query. For
        // example, 55.7 and 37.6 give "geo:55.7,37.6?q=55.7,37.6". The strings are inserted
        // without escaping.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    }

    override fun openCallView(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    override fun openNewOrderView() {
        parentView?.onCreateNewOrderRequested() ?: activity?.let {
            // On phones, the activity finishes with RESULT_OK and OPEN_NEW_ORDER set to true, and
            // the screen that started it opens the new order.
            it.setResult(Activity.RESULT_OK, Intent().putExtra(Extra.OPEN_NEW_ORDER.name, true))
            it.finish()
        }
    }

    override fun openDraftOrder() {
        parentView?.openDraftOrder() ?: activity?.let {
            // The editor is started without an ORDER_ID extra, and this activity then finishes so
            // that back does not return to the pending order.
            startActivity(Intent(it, EditableOrderActivity::class.java))
            it.finish()
        }
    }

    override fun openPayView() {
        parentView?.onPayPendingOrder()
            ?: startActivityForResult(Intent(activity, PaymentActivity::class.java), RequestCodes.PAYMENT.ordinal)
    }

    override fun openOrdersByLegalInfoPickingView() {
        parentView?.onPickOrderByLegalInfoForPendingOrder()
            ?: startActivityForResult(Intent(activity, OrdersByLegalInfoActivity::class.java), RequestCodes.ORDERS_BY_LEGAL_INFO.ordinal)
    }

    override fun openOrderEditingView(orderUID: String) {
        // The order UID travels in the ORDER_ID extra, and the result returns under the EDIT code.
        parentView?.onEditPendingOrder(orderUID) ?: startActivityForResult(
            Intent(activity, EditableOrderActivity::class.java)
                .putExtra(EditableOrderActivity.KEYS.ORDER_ID.name, orderUID),
            RequestCodes.EDIT.ordinal
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Payment and legal-info results are acted on only when the result is RESULT_OK. An edit
        // reports either success or cancellation, so the presenter always learns how editing
        // ended. Request codes not listed here are ignored.
        when (requestCode) {
            RequestCodes.PAYMENT.ordinal -> if (resultCode == Activity.RESULT_OK) presenter.onPaid()
            RequestCodes.ORDERS_BY_LEGAL_INFO.ordinal -> if (resultCode == Activity.RESULT_OK) presenter.onPartiallyPaidByLegalInfo()
            RequestCodes.EDIT.ordinal -> if (resultCode == Activity.RESULT_OK) presenter.onEdited() else presenter.onCanceledEdit()
        }
    }

    /**
     * The cooking time is picked as a delay in minutes before the order goes to the kitchen.
     */
    override fun showCookingTimePickingView(delayedForUtcTimestamp: Long, target: CookingTimeTarget) {
        // The delays offered, in minutes. Picking index 6 gives 45 minutes, which is passed on as
        // 2,700,000 ms.
        val minutes = listOf(0, 5, 10, 15, 20, 30, 45, 60, 90, 120)
        materialDialog?.dismiss()
        materialDialog = MaterialDialog(requireActivity())
            .listItems(items = minutes.map { "$it ${getString(R.string.mins)}" }) { _, index, _ ->
                presenter.onCookingTimePicked(TimeUnit.MINUTES.toMillis(minutes[index].toLong()), target)
            }
        materialDialog?.show()
    }

    override fun showDeliveryTimePickingView() {
        // The 24-hour picker opens at the current hour and minute.
        val now = Calendar.getInstance()
        TimePickerDialog(requireActivity(), { _, hourOfDay, minute ->
            val picked = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            presenter.onDeliveryTimePicked(picked.timeInMillis)
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }

    override fun showRiderPicker(riders: List<OfflineUserDB>) {
        materialDialog?.dismiss()
        materialDialog = MaterialDialog(requireActivity())
            .listItems(items = riders.map { it.username ?: "" }) { _, index, _ ->
                presenter.onRiderPicked(riders[index])
            }
        materialDialog?.show()
    }

    override fun showCookingTime(cookingTime: Long) {
        requireView().findViewById<TextView>(R.id.cookingTimeView).apply {
            // Milliseconds are truncated to whole minutes: 2,700,000 ms shows as 45 and 90,000 ms
            // shows as 1.
            text = "${getString(R.string.pendingorder_cooking_time)}: ${TimeUnit.MILLISECONDS.toMinutes(cookingTime)} ${getString(R.string.mins)}"
            visibility = View.VISIBLE
        }
    }

    override fun hideCookingTime() {
        requireView().findViewById<View>(R.id.cookingTimeView).visibility = View.GONE
    }

    override fun showDeliveryTime(deliveryTime: Long) {
        requireView().findViewById<TextView>(R.id.deliveryTimeView).apply {
            text = "${getString(R.string.pendingorder_delivery_time)}: ${getDateLine(deliveryTime)}"
            visibility = View.VISIBLE
        }
    }

    override fun hideDeliveryTime() {
        requireView().findViewById<View>(R.id.deliveryTimeView).visibility = View.GONE
    }

    override fun closeView() {
        // Without a parent view, the base class's closeView handles closing, which the back button
        // also uses.
        parentView?.onClosePendingOrder() ?: super.closeView()
    }
}
