/*
 * Shows an order being edited as a list, forwards every click to EditableOrderPresenter and opens
 * the dialogs and child screens the presenter asks for. initView binds the adapter and listeners.
 * After that the presenter drives the screen through the EditableOrderView methods. Dialog
 * callbacks lead back into the presenter, and child activities return through onActivityResult,
 * matched by enum ordinal. Each close method finishes with RESULT_OK and at most one boolean KEYS
 * flag. currentButtonsSet is shared state: setButtonsSetVisibility writes it and showOrderSummary
 * reads it to pick the accent button's prefix.
 */
package io.prirerel.pos.ui.presentation.editable_order

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.customer.CustomerDialog
import io.prirerel.pos.ui.presentation.customer.CustomerDialogParentView
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsDialog
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsParentView
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeParentView
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingDialog
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityDialog
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityParentView
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksParentView
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExciseDialog
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExciseParentView
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationParentView
import io.prirerel.pos.ui.presentation.editable_order.adapters.OrderItemsAdapter
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundView
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoActivity
import io.prirerel.pos.ui.presentation.payment.PaymentActivity
import io.prirerel.pos.ui.presentation.promos.PromoParentView
import io.prirerel.pos.ui.presentation.promos.PromosDialog
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity
import kotlinx.android.synthetic.main.activity_editable_order.*

class EditableOrderActivity : BaseActivity<EditableOrderView, EditableOrderPresenter>(), EditableOrderView {

    // Filled in by the MVP library's @InjectPresenter; being lateinit, it must be set before
    // initView or findPresenter read it.
    @InjectPresenter
    lateinit var presenter: EditableOrderPresenter

    // Created in initView with the presenter, so row actions reach the presenter directly; while
    // null, showOrder does nothing.
    private var adapter: OrderItemsAdapter? = null

    // Each dialog field keeps the last instance shown, so most show methods can dismiss it before
    // creating a replacement.
    private var progressDialog: ProgressDialog? = null
    private var orderItemDialog: OrderItemDialog? = null
    private var quantityDialog: QuantityDialog? = null
    private var exciseDialog: ScanExciseDialog? = null
    private var remarksDialog: RemarksDialog? = null
    private var voidOrderItemsConfirmationDialog: VoidOrderItemsConfirmationDialog? = null
    private var promoDialog: PromosDialog? = null

    // Payment dialogs follow the same dismiss-then-recreate pattern, each shown under its class
    // name as the fragment tag.
    private var paymentProcessingDialog: PaymentProcessingDialog? = null
    private var paymentSuccessfulDialog: PaymentSuccessfulDialog? = null
    private var paymentFailedDialog: PaymentFailedDialog? = null
    private var orderCreatedDialog: OrderCreatedDialog? = null
    private var customerDialog: CustomerDialog? = null
    private var orderTypeDialog: OrderTypeDialog? = null
    private var discountsDialog: DiscountsDialog? = null

    // Starts as PAY, so a summary shown before any setButtonsSetVisibility call gets the checkout
    // prefix.
    private var currentButtonsSet: EditableOrderView.SummaryButtonsSet = EditableOrderView.SummaryButtonsSet.PAY

    // Used by the base class and by the dialog callbacks below to reach the injected presenter.
    override fun findPresenter(): EditableOrderPresenter {
        return presenter
    }

    // Names are used as intent-extra keys; each close method puts at most one of them, set to
    // true, into the result intent.
    enum class KEYS {
        ORDER_ID, ORDER_UPDATED, ORDER_PAID_SUCCESSFULLY, ORDER_DELETED_SUCCESSFULLY, ORDER_PAID_PARTIALLY_BY_LEGAL_INFO
    }

    // Layout the base activity inflates; the synthetic view references below come from it.
    override fun getViewID(): Int {
        return R.layout.activity_editable_order
    }

    // The pay/hold listeners set here match the PAY branch of setButtonsSetVisibility, so the
    // buttons work before the presenter chooses a set.
    override fun initView() {
        adapter = OrderItemsAdapter(presenter)
        orderItemsRecyclerView.adapter = adapter
        orderItemsRecyclerView.layoutManager = LinearLayoutManager(this)
        backView.setOnClickListener { onBackPressed() }
        deleteOrderView.setOnClickListener { presenter.onDeleteOrderClicked() }
        bottomButtonsEditView.visibility = View.VISIBLE
        accentButtonView.setOnClickListener { presenter.onPayClicked() }
        greyButtonView.setOnClickListener { presenter.onHoldClicked() }
        editableOrderBlockingView.setOnClickListener { presenter.onBlockViewClicked() }
        remarksView.setOnClickListener { presenter.onRemarksClicked() }
        promoBonusView.setOnClickListener { presenter.onPromoClicked() }
    }

    // Replaces both labels and both click listeners together, so a button never shows one set's
    // text with the other's action. The grey label compares businessType with the enum name:
    // "FoodAndBusiness" gives to_kitchen, while null or any other string gives post_pay.
    override fun setButtonsSetVisibility(set: EditableOrderView.SummaryButtonsSet, businessType: String?) {
        currentButtonsSet = set
        when {
            set == EditableOrderView.SummaryButtonsSet.PAY -> {
                accentButtonView.setText(R.string.checkout)
                greyButtonView.setText(if (BusinessType.FoodAndBusiness.name == businessType) R.string.to_kitchen else R.string.post_pay)

                accentButtonView.setOnClickListener { presenter.onPayClicked() }
                greyButtonView.setOnClickListener { presenter.onHoldClicked() }
            }

            set == EditableOrderView.SummaryButtonsSet.SAVE -> {
                accentButtonView.setText(R.string.save)
                greyButtonView.setText(R.string.cancel)

                accentButtonView.setOnClickListener { presenter.onSaveClicked() }
                greyButtonView.setOnClickListener { presenter.onCancelClicked() }
            }
        }
    }

    // Safe call: nothing happens if the adapter is not yet created.
    override fun showOrder(orderEdit: OrderEdit) {
        adapter?.setData(orderEdit)
    }

    override fun setOrderTotalVisibilityOnTheSummary(visible: Boolean) {
    }

    // Overwrites the accent text set by setButtonsSetVisibility, so that call must come first for
    // the prefix to match. For example, with SAVE and total "12.50", the label becomes the save
    // string, a space, then "12.50".
    override fun showOrderSummary(total: String, itemsAmount: Int) {
        val buttonText = when (currentButtonsSet) {
            EditableOrderView.SummaryButtonsSet.PAY -> getString(R.string.checkout)
            else -> getString(R.string.save)
        }

        accentButtonView.text = "$buttonText $total"
    }

    // A paid order opens the dialog in REFUND mode and an unpaid one in VOID mode; only success
    // tells the presenter to delete the held order. The fragment tag is DELETE_HOLD_ORDER
    // whichever mode is used.
    override fun showPinDialog(order: Order) {
        val actionType = if (order.paid()) {
            OrderRefundView.ActionType.REFUND
        } else {
            OrderRefundView.ActionType.VOID
        }

        val orderRefundDialog = OrderRefundDialog(order, actionType)
        orderRefundDialog.listener = object : OrderRefundDialog.OnDialogResultListener {
            override fun onSuccess() {
                presenter.onDeleteHoldOrder()
            }

            override fun onCancel() {}
        }

        orderRefundDialog.show(supportFragmentManager, OrderRefundView.ActionType.DELETE_HOLD_ORDER.name)
    }

    // Returns RESULT_OK with no extras. overridePendingTransition runs after finish so the
    // slide-down exit animation applies.
    override fun closeView() {
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // Back does not finish the activity itself; the presenter decides and then calls one of the
    // close methods.
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
    }

    // Any failed dialog still stored is dismissed first, so repeated failures do not stack dialogs
    // from this field.
    override fun showPaymentFailedDialog() {
        paymentFailedDialog?.dismiss()
        paymentFailedDialog = PaymentFailedDialog()
        paymentFailedDialog?.show(supportFragmentManager, PaymentFailedDialog::class.java.name)

    }

    // Always dismisses the stored instance, then creates a new one only when visible is true;
    // hiding leaves the old, dismissed instance in the field.
    override fun setPaymentProcessingDialogVisibility(visible: Boolean) {
        paymentProcessingDialog?.dismiss()
        if (visible) {
            paymentProcessingDialog = PaymentProcessingDialog()
            paymentProcessingDialog?.show(supportFragmentManager, PaymentProcessingDialog::class.java.name)
        }
    }

    override fun showPaymentSuccessfulDialog() {
        paymentSuccessfulDialog?.dismiss()
        paymentSuccessfulDialog = PaymentSuccessfulDialog()
        paymentSuccessfulDialog?.show(supportFragmentManager, PaymentSuccessfulDialog::class.java.name)
    }

    override fun showOrderSuccessfullyCreatedDialog() {
        orderCreatedDialog?.dismiss()
        orderCreatedDialog = OrderCreatedDialog()
        orderCreatedDialog?.show(supportFragmentManager, OrderCreatedDialog::class.java.name)
    }

    // The caller can read ORDER_PAID_SUCCESSFULLY as true to tell a paid close from other
    // RESULT_OK closes.
    override fun closeViewWithSuccessResult() {
        val intent = Intent()
        intent.putExtra(KEYS.ORDER_PAID_SUCCESSFULLY.name, true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // Same close path, but flagged ORDER_PAID_PARTIALLY_BY_LEGAL_INFO.
    override fun closeViewWithPartiallyPaidByLegalInfoResult() {
        val intent = Intent()
        intent.putExtra(KEYS.ORDER_PAID_PARTIALLY_BY_LEGAL_INFO.name, true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // The table the user picks returns through onActivityResult under the TABLE_ID code.
    override fun showTablePickView() {
        val intent = Intent(this, TablePickActivity::class.java)
        startActivityForResult(intent, ActivityForResultRequestCodes.TABLE_ID.ordinal)
    }

    // Ordinals serve as request codes (TABLE_ID 0, PAYMENT 1, ORDERS_BY_LEGAL_INFO 2,
    // TABLEPICK_ORDERINFO 3). Sending and matching both use ordinal, so reordering keeps them in
    // step.
    enum class ActivityForResultRequestCodes { TABLE_ID, PAYMENT, ORDERS_BY_LEGAL_INFO, TABLEPICK_ORDERINFO}

    // Any result other than RESULT_OK is dropped, so a cancelled payment or table pick never
    // reaches the presenter.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("onActivityResulttesting", "ACTIVITY")
        if (resultCode != RESULT_OK) return
        if (requestCode == ActivityForResultRequestCodes.TABLE_ID.ordinal) {
            // A missing table extra reads as 0 and counts as no pick. Guests is null unless the
            // extra is present; for example, table 5 with no guests extra calls
            // onTablePickedForEditableOrder(5, null).
            val tableID = data?.getLongExtra(TablePickActivity.KEYS.TABLE_ID.name, 0)
            val guests = if (data != null && data.hasExtra(TablePickActivity.KEYS.GUESTS.name)) data.getIntExtra(TablePickActivity.KEYS.GUESTS.name, 1) else null
            if (tableID != null && tableID != 0L) presenter.onTablePickedForEditableOrder(tableID, guests)
        } else if (requestCode == ActivityForResultRequestCodes.PAYMENT.ordinal) {
            presenter.onOrderPaid()
        } else if (requestCode == ActivityForResultRequestCodes.ORDERS_BY_LEGAL_INFO.ordinal) {
            presenter.onOrderPartiallyPaidByLegalInfo()
        } else if (requestCode == ActivityForResultRequestCodes.TABLEPICK_ORDERINFO.ordinal) {
            // Unlike the TABLE_ID branch, this one defaults to table 0 and 1 guest even when data
            // is null. It forwards them to the order type dialog, which exists only if
            // showOrderTypeDialog ran.
            val tableID = data?.getLongExtra(TablePickActivity.KEYS.TABLE_ID.name, 0)?:0
            val guests = data?.getIntExtra(TablePickActivity.KEYS.GUESTS.name, 1)?:1
            orderTypeDialog?.onTableDataReceived(tableID, guests)
        }
    }

    // Like closeView, returns RESULT_OK without extras.
    override fun closeViewWithHoldResult() {
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // Dismisses the stored dialog. If the field is null, for example in a recreated activity, it
    // dismisses the one found under the class-name tag instead. Only after that is a new one
    // shown, when visible is true.
    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()

        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }

    // The dismiss listener tells the presenter to refresh once the item dialog closes.
    override fun showOrderItemDialog() {
        orderItemDialog?.dismiss()
        orderItemDialog = OrderItemDialog()
        orderItemDialog?.onDismissListener = Runnable { presenter.onOrderItemUpdated() }

        orderItemDialog?.show(supportFragmentManager, OrderItemDialog::class.java.name)
    }

    // Flags ORDER_DELETED_SUCCESSFULLY so the caller can tell a deletion from other closes.
    override fun closeViewWithDeleteResult() {
        val intent = Intent()
        intent.putExtra(KEYS.ORDER_DELETED_SUCCESSFULLY.name, true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // The payment outcome returns under the PAYMENT code and triggers presenter.onOrderPaid.
    override fun showPaymentView() {
        val intent = Intent(this, PaymentActivity::class.java)
        startActivityForResult(intent, ActivityForResultRequestCodes.PAYMENT.ordinal)
    }

    // Flags ORDER_UPDATED in the result intent.
    override fun closeWithUpdatedResult() {
        val intent = Intent()
        intent.putExtra(KEYS.ORDER_UPDATED.name, true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    // The PIN and remarks entered in the dialog go unchanged to the presenter, which performs the
    // item cancellation.
    override fun showVoidOrderItemConfirmationDialog() {
        voidOrderItemsConfirmationDialog?.dismiss()
        voidOrderItemsConfirmationDialog = VoidOrderItemsConfirmationDialog()
        voidOrderItemsConfirmationDialog?.parentView = object : VoidOrderItemsConfirmationParentView {
            override fun onPinAndRemarksEntered(pin: String, remarks: String) {
                presenter.onPinAndRemarksAfterOrderItemsCancelingEntered(pin, remarks)
            }
        }
        voidOrderItemsConfirmationDialog?.show(supportFragmentManager, VoidOrderItemsConfirmationDialog::class.java.name)
    }

    // GONE removes the button from layout instead of leaving empty space.
    override fun setPayButtonVisibility(visible: Boolean) {
        accentButtonView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The current remarks, possibly null, are passed into the dialog before it is shown; edited
    // text returns through onRemarksEntered.
    override fun showRemarksView(remarks: String?) {
        remarksDialog?.dismiss()
        remarksDialog = RemarksDialog()
        remarksDialog?.injectedRemarks = remarks
        remarksDialog?.parentView = object : RemarksParentView {
            override fun onRemarksEntered(remarks: String) {
                presenter.onRemarksEntered(remarks)
            }
        }


        remarksDialog?.show(supportFragmentManager, RemarksDialog::class.java.name)
    }

    // Shows or hides the promo entry point, whose click goes to presenter.onPromoClicked.
    override fun setPromosAvailabilityVisibility(visible: Boolean) {
        promoBonusView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The chosen promo and its selected gift items reach the presenter in one callback.
    override fun showPromoPickingDialog() {
        promoDialog?.dismiss()
        promoDialog = PromosDialog()
        promoDialog?.parentView = object : PromoParentView {
            override fun onPromoPicked(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>) {
                presenter.onPromotionPickCompleted(promo, pickedGiftProducts)
            }
        }

        promoDialog?.show(supportFragmentManager, PromosDialog::class.java.name)
    }

    override fun setHoldButtonVisibility(visible: Boolean) {
        greyButtonView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The two views are inverse: while the blocking view is shown the delete button is hidden.
    // setDeleteButtonVisibility also writes deleteOrderView, so whichever runs last wins.
    override fun setBlockViewVisibility(visible: Boolean) {
        deleteOrderView.visibility = if (visible) View.GONE else View.VISIBLE
        editableOrderBlockingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrdersByLegalInfoView() {
        val intent = Intent(this, OrdersByLegalInfoActivity::class.java)
        startActivityForResult(intent, ActivityForResultRequestCodes.ORDERS_BY_LEGAL_INFO.ordinal)
    }

    // The dialog starts from the item's current decimalQuantity and its manual-weight flag. The
    // entered quantity is passed on as a raw string with the same orderItem, captured by the
    // callback.
    override fun showQuantityEnteringDialog(orderItem: OrderItemDB) {
        quantityDialog?.dismiss()
        quantityDialog = QuantityDialog.createInstance(orderItem.decimalQuantity, object : QuantityParentView {
            override fun onQuantityEntered(quantity: String) {
                presenter.onQuantityUpdated(orderItem, quantity)
            }
        }, orderItem.enterWeightManuallyDisabled)

        quantityDialog?.show(supportFragmentManager, QuantityDialog::class.java.name)
    }

    override fun setDeleteButtonVisibility(visible: Boolean) {
        // Writes the same view as setBlockViewVisibility, so the order of the two calls decides
        // the final state.
        deleteOrderView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The field keeps this instance so onActivityResult can deliver TABLEPICK_ORDERINFO table data
    // to it.
    override fun showOrderTypeDialog() {
        orderTypeDialog = OrderTypeDialog.createInstance(object : OrderTypeParentView {
            override fun onOrderUpdated() {
                findPresenter().onOrderUpdated()
            }
        })

        orderTypeDialog?.show(supportFragmentManager, OrderTypeDialog::class.java.name)
    }

    // The current customer, which may be null, seeds the dialog, and the customer it returns, also
    // nullable, is forwarded unchanged.
    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        customerDialog?.dismiss()
        customerDialog = CustomerDialog.createInstance(object: CustomerDialogParentView{
            override fun onCustomerUpdated(customer: Customer?) {
                findPresenter().onCustomerUpdated(customer)
            }
        }, currentCustomerDto)

        customerDialog?.show(supportFragmentManager, CustomerDialog::class.java.name)
    }

    // The previous instance is closed with its own closeView instead of dismiss. Any data change
    // calls onOrderUpdated, the same callback the order type dialog uses.
    override fun showDiscountsDialog() {
        discountsDialog?.closeView()
        discountsDialog = DiscountsDialog.createInstance(object : DiscountsParentView {
            override fun onDataUpdated() {
                findPresenter().onOrderUpdated()
            }
        })

        discountsDialog?.show(supportFragmentManager, DiscountsDialog::class.java.name)
    }


    // The dialog starts with the item's existing excise barcodes, and each newly scanned code is
    // sent to the presenter together with that item.
    override fun showExciseDialog(orderItem: OrderItemDB) {
        exciseDialog?.dismiss()
        exciseDialog = ScanExciseDialog(
                orderItem.exciseBarcodes,
                object : ScanExciseParentView {
                    override fun onCodeScanned(code: String) {
                        findPresenter().onExciseDataUpdated(orderItem, code)
                    }
                })

        exciseDialog?.show(supportFragmentManager, ScanExciseDialog::class.java.name)
    }
}
