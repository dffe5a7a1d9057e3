/*
 * Drives the tablet panel that shows the order being edited: its item list, the summary buttons
 * and a set of dialogs, acting as a passive view for CurrentOrderPresenter. Taps on views go to
 * the presenter, which answers by calling the view methods here to set labels, toggle visibility,
 * refresh the adapter or open dialogs. Each dialog's result is routed back to a presenter method,
 * and pay, hold, close and update events are passed up to the host through parentView. The host
 * should set order and parentView before initView runs, because initView hands the order to the
 * presenter only once the adapter exists. Every view method calls requireView(), which throws if
 * the fragment has no view.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.customer.CustomerDialog
import io.prirerel.pos.ui.presentation.customer.CustomerDialogParentView
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealDialog
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealParentView
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsDialog
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsParentView
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeParentView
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
import io.prirerel.pos.ui.presentation.promos.PromoParentView
import io.prirerel.pos.ui.presentation.promos.PromosDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class CurrentOrderFragment : BaseFragment<CurrentOrderView, CurrentOrderPresenter>(), CurrentOrderView {
    /**
     * Host callbacks for pay, hold, close, order updates and legal-info picking; each call goes
     * through ?., so with no host these events are dropped.
     */
    var parentView: CurrentOrderParentView? = null

    /**
     * Order supplied by the host; initView passes it to the presenter only when non-null, and
     * showOrderSummary reads this property, not the presenter's copy, to pick the button label.
     */
    var order: Order? = null

    @InjectPresenter
    lateinit var presenter: CurrentOrderPresenter

    /**
     * Assigned in initView; adapter?. calls made before that do nothing, so presenter output sent
     * earlier is lost.
     */
    private var adapter: OrderItemsAdapter? = null
    /**
     * Each dialog field keeps the last instance it showed so the next show call can dismiss it
     * first, leaving at most one such dialog open per field.
     */
    private var orderItemDialog: OrderItemDialog? = null
    private var voidOrderItemsConfirmationDialog: VoidOrderItemsConfirmationDialog? = null
    private var remarksDialog: RemarksDialog? = null
    private var promoDialog: PromosDialog? = null
    private var applySetMealDialog: ApplySetMealDialog? = null
    private var orderTypeDialog: OrderTypeDialog? = null
    private var customerDialog: CustomerDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var quantityDialog: QuantityDialog? = null
    private var discountsDialog: DiscountsDialog? = null
    private var deleteOrderDialog: OrderRefundDialog? = null
    private var exciseDialog: ScanExciseDialog? = null

    // <editor-fold desc="Base">
    override fun getViewID() = R.layout.tablet_current_order

    override fun findPresenter() = presenter
    // </editor-fold>

    // <editor-fold desc="init">
    override fun initView() {
        // The blocking overlay catches taps meant for the order while editing is blocked, and lets
        // the presenter decide how to react.
        requireView().findViewById<View>(R.id.currentOrderBlockingView).setOnClickListener {
            presenter.onBlockEditingViewClicked()
        }
        requireView().findViewById<ImageView>(R.id.remarksView).setOnClickListener { findPresenter().onRemarksClicked() }

        // The presenter is the adapter's callback target, so item taps reach it directly without
        // passing through this fragment.
        adapter = OrderItemsAdapter(presenter)

        this.requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).adapter = adapter
        this.requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).layoutManager = LinearLayoutManager(this.activity)

        // Runs after the adapter is attached, so a showOrder call triggered by the injection
        // reaches a live adapter instead of being dropped.
        if (order != null) {
            presenter.onOrderInjected(order!!)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Presenter Ui">
    override fun setHoldButtonVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.greyButtonView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPayButtonVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setupSummaryButtons(order: Order, businessType: String) {
        // A new order, neither on the server nor bound to a table, gets Checkout plus a hold
        // button; any other order gets Save and Cancel handled by the presenter.
        if (!order.existsOnServer() && !order.bindedToTable()) {
            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).text = getString(R.string.checkout)
            // Compares the enum name as a string: "FoodAndBusiness" labels the grey button To
            // kitchen, and any other value, including an unknown one, labels it Post pay.
            requireView().findViewById<RobotoBoldTextView>(R.id.greyButtonView).text = getString(if (BusinessType.FoodAndBusiness.name == businessType) R.string.to_kitchen else R.string.post_pay)

            // Listeners are replaced on each call, so the last setupSummaryButtons call decides
            // which actions the two buttons trigger.
            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).setOnClickListener { findPresenter().onPayClicked() }
            requireView().findViewById<RobotoBoldTextView>(R.id.greyButtonView).setOnClickListener { parentView?.onCurrentOrderHoldClicked() }
        } else {
            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).text = getString(R.string.save)
            requireView().findViewById<RobotoBoldTextView>(R.id.greyButtonView).text = getString(R.string.cancel)

            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).setOnClickListener { findPresenter().onSaveClicked() }
            requireView().findViewById<RobotoBoldTextView>(R.id.greyButtonView).setOnClickListener { findPresenter().onCancelClicked() }
        }
        // Delete and promo listeners are set on both branches, so they work whatever state the
        // order is in.
        requireView().findViewById<ImageView>(R.id.deleteOrderView).setOnClickListener { findPresenter().onDeleteOrderClicked() }

        requireView().findViewById<ImageView>(R.id.promoBonusView).setOnClickListener { findPresenter().onPromoClicked() }
    }

    override fun showOrder(orderEdit: OrderEdit) {
        adapter?.setData(orderEdit)
    }

    override fun showOrderSummary(total: String, itemsAmount: Int) {
        // Both null checks compare with true, so a null order falls to the checkout label; with
        // total "12.50" an order that exists on the server reads Save 12.50, otherwise Checkout
        // 12.50.
        if (order?.existsOnServer() == true || order?.bindedToTable() == true) {
            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).text = getString(R.string.save) + " " + total
        }
        else {
            requireView().findViewById<RobotoBoldTextView>(R.id.accentButtonView).text = getString(R.string.checkout) + " " + total
        }
    }

    /**
     * Entry point for the host to report that the order changed outside this fragment; the
     * presenter decides what to refresh.
     */
    fun onOrderUpdated() {
        presenter.onOrderUpdated()
    }

    /**
     * Presenter-to-host direction of the same update, used when the change starts inside this
     * panel.
     */
    override fun notifyParentViewAboutOrderUpdate() {
        parentView?.onCurrentOrderUpdated()
    }

    override fun closeView() {
        parentView?.onCloseCurrentOrderView()
    }

    override fun showPaymentView() {
        parentView?.onCurrentOrderPayClicked()
    }

    /**
     * Host-side switch; the presenter turns it into calls such as setOrderItemsEditability and
     * setBlockingViewVisibility.
     */
    fun setOrderEditability(editable: Boolean) {
        presenter.onOrderEditabilityUpdated(editable)
    }

    override fun setSummaryViewVisibility(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.bottomButtonsEditView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Drives the same deleteOrderView as setDeleteButtonVisibility, so whichever of the two runs
     * last sets its visibility.
     */
    override fun setRemoveOrderVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.deleteOrderView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOrderItemsEditability(editable: Boolean) {
        adapter?.setOrderItemsEditable(editable)
    }

    override fun setEmptyOrderViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.emptyOrderView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDeleteHeldOrderDialog(order: Order) {
        // The previous delete dialog is closed before a new one is built, and the action type name
        // serves as the fragment tag.
        deleteOrderDialog?.dismiss()
        deleteOrderDialog = OrderRefundDialog(order, OrderRefundView.ActionType.DELETE_HOLD_ORDER).apply {
            listener = object : OrderRefundDialog.OnDialogResultListener {
                override fun onSuccess() {
                    this@CurrentOrderFragment.presenter.onHeldOrderDeleted()
                }

                // Cancelling leaves the held order untouched and sends nothing to the presenter.
                override fun onCancel() {

                }
            }
        }
        deleteOrderDialog?.show(childFragmentManager, OrderRefundView.ActionType.DELETE_HOLD_ORDER.name)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.progressbarView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrderItemDialog() {
        // The old dialog's listener is cleared before it is dismissed, so closing it on
        // replacement cannot report an item update to the presenter.
        orderItemDialog?.onDismissListener = null
        orderItemDialog?.dismiss()
        orderItemDialog = OrderItemDialog()
        orderItemDialog?.onDismissListener = Runnable { presenter.onOrderItemUpdated() }
        orderItemDialog?.show(childFragmentManager, OrderItemDialog::class.java.name)
    }

    override fun showVoidOrderItemConfirmationDialog() {
        voidOrderItemsConfirmationDialog?.dismiss()
        voidOrderItemsConfirmationDialog = VoidOrderItemsConfirmationDialog()
        voidOrderItemsConfirmationDialog?.parentView = object : VoidOrderItemsConfirmationParentView {
            // PIN and remarks are forwarded exactly as entered; checking them is left to the
            // presenter.
            override fun onPinAndRemarksEntered(pin: String, remarks: String) {
                presenter.onPinAndRemarksAfterOrderItemsCancelingEntered(pin, remarks)
            }
        }
        voidOrderItemsConfirmationDialog?.show(childFragmentManager, VoidOrderItemsConfirmationDialog::class.java.name)
    }

    override fun showRemarksView(remarks: String?) {
        remarksDialog?.dismiss()
        remarksDialog = RemarksDialog()
        // Prefills the dialog with the current remarks, which may be null for an order without
        // any.
        remarksDialog?.injectedRemarks = remarks
        remarksDialog?.parentView = object : RemarksParentView {
            override fun onRemarksEntered(remarks: String) {
                presenter.onRemarksEntered(remarks)
            }
        }
        remarksDialog?.show(childFragmentManager, RemarksDialog::class.java.name)
    }

    override fun setPromosAvailabilityVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.promoBonusView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPromoPickingDialog() {
        promoDialog?.dismiss()
        promoDialog = PromosDialog()
        promoDialog?.parentView = object : PromoParentView {
            // Only the chosen gift items are forwarded; the promo argument itself is not passed
            // on.
            override fun onPromoPicked(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>) {
                presenter.onPromotionPickCompleted(pickedGiftProducts)
            }
        }
        promoDialog?.show(childFragmentManager, PromosDialog::class.java.name)
    }

    override fun setBlockingViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.currentOrderBlockingView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The set meal is captured by the listener, so confirming merges exactly the product the
     * presenter asked about.
     */
    override fun showSetMealMergeConfirmationDialog(setMeal: ProductDB) {
        applySetMealDialog?.dismiss()
        applySetMealDialog = ApplySetMealDialog()
        applySetMealDialog?.parentView = object : ApplySetMealParentView {
            override fun onConfirmClicked() {
                presenter.onSetMealMergingConfirmed(setMeal)
            }

            override fun onDeclineClicked() {
                presenter.onSetMealMergingDeclined()
            }
        }
        applySetMealDialog?.show(childFragmentManager, ApplySetMealDialog::class.java.name)
    }

    override fun hideSetMealMergeConfirmationDialog() {
        // Any exception thrown while dismissing is swallowed, so hiding the dialog never fails
        // back into the presenter.
        try {
            applySetMealDialog?.dismiss()
        } catch (e: Exception) {}
    }

    override fun showOrdersByLegalInfoPickingView() {
        parentView?.onOrdersByLegalInfoPickingViewRequested()
    }

    /**
     * Always dismisses the current progress dialog, taken from the field or, when the field is
     * null, looked up by tag, then shows a new one only if visible; calling with false after
     * recreation still closes a dialog left in the manager.
     */
    override fun setFullscreenProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showQuantityEnteringDialog(orderItem: OrderItemDB) {
        quantityDialog?.dismiss()
        // The dialog starts from the item's current decimal quantity; the entered value is
        // forwarded as an unparsed string together with the same item.
        quantityDialog = QuantityDialog.createInstance(orderItem.decimalQuantity, object : QuantityParentView {
            override fun onQuantityEntered(quantity: String) {
                presenter.onQuantityUpdated(orderItem, quantity)
            }
        }, orderItem.enterWeightManuallyDisabled)
        quantityDialog?.show(childFragmentManager, QuantityDialog::class.java.name)
    }

    override fun setDeleteButtonVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.deleteOrderView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitleText(title: String) {
        requireView().findViewById<RobotoRegularTextView>(R.id.titleView).text = title
    }

    override fun setTitleText(title: Int) {
        requireView().findViewById<RobotoRegularTextView>(R.id.titleView).setText(title)
    }

    override fun showOrderTypeDialog() {
        // Unlike the other dialogs, no previous instance is dismissed, and it is shown on the
        // activity's fragment manager, which must exist because it is taken with !!.
        orderTypeDialog = OrderTypeDialog.createInstance(object :
            OrderTypeParentView {
            override fun onOrderUpdated() {
                findPresenter().onOrderUpdated()
            }
        })
        orderTypeDialog?.show(activity?.supportFragmentManager!!, OrderTypeDialog::class.java.name)
    }

    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        customerDialog?.dismiss()
        // The current customer, possibly null, prefills the dialog; a null customer in the result
        // is forwarded unchanged.
        customerDialog = CustomerDialog.createInstance(object : CustomerDialogParentView {
            override fun onCustomerUpdated(customer: Customer?) {
                findPresenter().onCustomerUpdated(customer)
            }
        }, currentCustomerDto)
        customerDialog?.show(childFragmentManager, CustomerDialog::class.java.name)
    }

    override fun showDiscountsDialog() {
        // The previous discounts dialog is closed through its own closeView rather than dismiss.
        discountsDialog?.closeView()
        discountsDialog = DiscountsDialog.createInstance(object : DiscountsParentView {
            override fun onDataUpdated() {
                // Discount changes are reported as a general order update, so the presenter
                // reloads the whole order.
                findPresenter().onOrderUpdated()
            }
        })
        discountsDialog?.show(childFragmentManager, DiscountsDialog::class.java.name)
    }

    override fun showExciseDialog(orderItem: OrderItemDB) {
        exciseDialog?.dismiss()
        // Barcodes already on the item are handed to the dialog, and each newly scanned code is
        // sent to the presenter separately with that item.
        exciseDialog = ScanExciseDialog(orderItem.exciseBarcodes, object : ScanExciseParentView {
            override fun onCodeScanned(code: String) {
                findPresenter().onExciseDataUpdated(orderItem, code)
            }
        })
        exciseDialog?.show(childFragmentManager, ScanExciseDialog::class.java.name)
    }
    // </editor-fold>
}
