/*
 * A dialog for choosing whether an order is takeaway, dine-in or delivery, and for editing the
 * details that go with that choice: table, guest count, delayed time with cooking time, and
 * delivery address and fee. Almost every tap is forwarded to the presenter. The presenter then
 * calls view methods such as showOrder, setPickedOrderType, setGuestsAmount and
 * setDelayedOrderTime to update the layout. The dialog caches guests, table, delay timestamp and
 * cooking time in fields, so the OK button can send them together with the picked type, which is
 * read back from the three type groups' selection state. Child pickers open in
 * childFragmentManager, except the table picker (a separate activity whose result must come back
 * through onTableDataReceived) and the address list.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.briraren.mpos.dto.order.OrderType
import com.suke.widget.SwitchButton
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderDialog
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderParentView
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialogParentView
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity
import io.prirerel.pos.ui.views.OrderTypeViewGroup
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.SquareByHeightImageView
import saldo.ui_utils.view_v3.OneLineRowWithEditText
import saldo.ui_utils.view_v3.with_background.BaseRow
import saldo.ui_utils.view_v3.with_background.OneLineRowWithText
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithSwitch
import java.util.Calendar
import java.util.Date
import kotlin.math.min

/**
 * Acts as both the fragment and the OrderTypeView the presenter drives; field values mirror what
 * the presenter last pushed and are echoed back to it on click.
 */
class OrderTypeDialog : BaseDialog<OrderTypeView, OrderTypePresenter>(),
    OrderTypeView {

    /**
     * Table chosen for dine-in; written only by handleTable, so it tracks whatever the table row
     * currently shows, and null leaves the row empty.
     */
    private var table: TableDB? = null

    /**
     * Zero means the order is not delayed; every check in this class treats only values above zero
     * as a real delay.
     */
    private var delayTimeForUtcTimeStamp = 0L
    /**
     * Cooking lead time taken from order.cookingTimeMs or the cooking-time picker; it is only sent
     * back to the presenter, never calculated here.
     */
    private var cookingTime = 0L

    private var delayTimePickerDialog: SwitchDateTimeDialogFragment? = null

    /**
     * Defaults to 1 until showOrder or setGuestsAmount overwrites it; the current value seeds the
     * guests picker and is sent on OK.
     */
    private var guests: Int = 1
    private var guestsAmountDialog: GuestsDialog? = null

    @InjectPresenter
    lateinit var presenter: OrderTypePresenter

    private var cookingTimePickedDialog: ConfirmDelayedOrderDialog? = null

    private var materialDialog: MaterialDialog? = null

    /**
     * Receives onOrderUpdated when the presenter asks for it; createInstance is the intended way
     * to set it.
     */
    var parentView: OrderTypeParentView? = null

    override fun findPresenter(): OrderTypePresenter = presenter

    private var progressDialog: ProgressDialog? = null

    /**
     * Listeners do not change any selection or visibility themselves; the screen updates only when
     * the presenter calls back, for example through setPickedOrderType after onOrderTypePicked.
     */
    override fun initView() {
        requireView().run {
            findViewById<RobotoMediumTextView>(R.id.titleView)
                .setText(R.string.order_type)
            findViewById<OrderTypeViewGroup>(R.id.takeawayViewGroup).setOnClickListener {
                findPresenter().onOrderTypePicked(OrderType.TAKEAWAY.name)
            }
            findViewById<OrderTypeViewGroup>(R.id.dineinViewGroup).setOnClickListener {
                findPresenter().onOrderTypePicked(OrderType.DINE_IN.name)
            }
            findViewById<OrderTypeViewGroup>(R.id.deliveryViewGroup).setOnClickListener {
                findPresenter().onOrderTypePicked(OrderType.DELIVERY.name)
            }
            findViewById<OneLineRowWithText>(R.id.tableView).setOnClickListener {
                findPresenter().onTableClicked()
            }
            findViewById<OneLineRowWithText>(R.id.guestsAmountView).setOnClickListener {
                findPresenter().onGuestsAmountClicked(guests)
            }
            // The row click and the switch toggle below both call the same presenter method with
            // the stored timestamp, so the presenter alone decides between opening the picker and
            // clearing the delay.
            findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView)
                .setOnClickListener {
                    findPresenter().onDelayedOrderClicked(delayTimeForUtcTimeStamp)
                }
            findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView)
                .setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                        findPresenter().onDelayedOrderClicked(delayTimeForUtcTimeStamp)
                    }
                })
            findViewById<SquareByHeightImageView>(R.id.customersAddressesView).setOnClickListener {
                findPresenter().onCustomersAddressesListClicked()
            }
            findViewById<ImageView>(R.id.cancelView).setOnClickListener {
                findPresenter().onCancelClicked()
            }
            // Address and fee are read as raw text and fall back to an empty string when the row
            // yields null; the fee row is looked up with a safe call, so a missing view also gives
            // "".
            findViewById<Button>(R.id.checkView).setOnClickListener {
                findPresenter().onOkClicked(
                    orderType = getPickedOrderType(),
                    guestsAmount = guests,
                    delayedTimestamp = delayTimeForUtcTimeStamp,
                    cookingTime = cookingTime,
                    deliveryAddress = findViewById<OneLineRowWithEditText>(R.id.deliveryAddressValueView).editText
                        ?: "",
                    deliveryFee = findViewById<OneLineRowWithEditText>(R.id.deliveryAmountView)?.editText
                        ?: "",
                    table = table
                )
            }
        }
    }

    /**
     * Delivery is the fallback: with takeaway and dine-in both unselected, the result is DELIVERY
     * even if the delivery group is not selected either.
     */
    private fun getPickedOrderType(): String {
        var orderType = OrderType.DELIVERY.name
        if (requireView().findViewById<OrderTypeViewGroup>(R.id.takeawayViewGroup).isSelected) {
            orderType = OrderType.TAKEAWAY.name
        } else if (requireView().findViewById<OrderTypeViewGroup>(R.id.dineinViewGroup).isSelected) {
            orderType = OrderType.DINE_IN.name
        }
        return orderType
    }


    /**
     * Only forwards to the parent; does nothing when no parent was attached.
     */
    override fun notifyParentViewAboutDataUpdating() {
        parentView?.onOrderUpdated()
    }

    override fun setPickedOrderType(
        orderType: String,
        quickServiceRestaurant: Boolean,
        customerIsConnected: Boolean
    ) {
        handleSelectedOrderType(orderType)
        handleEditableFieldsVisibility(orderType, quickServiceRestaurant, customerIsConnected)
    }

    /**
     * All three groups are cleared first so at most one ends up selected; an unknown type string
     * leaves none selected, which getPickedOrderType then reports as DELIVERY.
     */
    private fun handleSelectedOrderType(orderType: String) {
        requireView().findViewById<OrderTypeViewGroup>(R.id.takeawayViewGroup).setSelected(false)
        requireView().findViewById<OrderTypeViewGroup>(R.id.dineinViewGroup).setSelected(false)
        requireView().findViewById<OrderTypeViewGroup>(R.id.deliveryViewGroup).setSelected(false)
        when (orderType) {
            OrderType.TAKEAWAY.name -> {
                requireView().findViewById<OrderTypeViewGroup>(R.id.takeawayViewGroup)
            }
            OrderType.DINE_IN.name -> {
                requireView().findViewById<OrderTypeViewGroup>(R.id.dineinViewGroup)
            }
            OrderType.DELIVERY.name -> {
                requireView().findViewById<OrderTypeViewGroup>(R.id.deliveryViewGroup)
            }
            else -> null
        }?.setSelected(true)
    }

    /**
     * Dine-in shows the table row unless quickServiceRestaurant is true; delivery shows the fee
     * and address rows, plus the saved-addresses button only when a customer is connected;
     * takeaway or any other string hides all three rows.
     */
    private fun handleEditableFieldsVisibility(
        orderType: String,
        quickServiceRestaurant: Boolean,
        customerIsConnected: Boolean
    ) {
        if (orderType == OrderType.DINE_IN.name) {
            requireView().findViewById<OneLineRowWithText>(R.id.tableView).visibility =
                if (quickServiceRestaurant) View.GONE else View.VISIBLE
            requireView().findViewById<OneLineRowWithEditText>(R.id.deliveryAmountView).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.deliveryAddressWrapperView).visibility =
                View.GONE
        } else if (orderType == OrderType.DELIVERY.name) {
            requireView().findViewById<OneLineRowWithText>(R.id.tableView).visibility = View.GONE
            requireView().findViewById<OneLineRowWithEditText>(R.id.deliveryAmountView).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.deliveryAddressWrapperView).visibility =
                View.VISIBLE
            requireView().findViewById<SquareByHeightImageView>(R.id.customersAddressesView).visibility =
                if (!customerIsConnected) View.GONE else View.VISIBLE
        } else {
            requireView().findViewById<OneLineRowWithText>(R.id.tableView).visibility = View.GONE
            requireView().findViewById<OneLineRowWithEditText>(R.id.deliveryAmountView).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.deliveryAddressWrapperView).visibility =
                View.GONE
        }
    }

    /**
     * Sets the guests field as well as the row, so a later OK sends the order's guest count even
     * if the picker is never opened.
     */
    override fun showOrder(order: Order, quickServiceRestaurant: Boolean, customerIsConnected: Boolean) {
        requireView().run {
            guests = order.guestsNumber
            findViewById<OneLineRowWithText>(R.id.guestsAmountView).setValue(
                order.guestsNumber.toString()
            )
            // The switch is turned on exactly when the stored timestamp is above zero, matching
            // the branch taken in handleDelayed.
            findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView).setCheckedSwitch(
                order.delayedForUtcTimestamp > 0
            )
            handleDelayed(
                delayedForUtcTimestamp = order.delayedForUtcTimestamp,
                cookingTime = order.cookingTimeMs
            )
            findViewById<OneLineRowWithEditText>(R.id.deliveryAddressValueView).setValue(
                order.deliveryInfo
            )
            findViewById<OneLineRowWithEditText>(R.id.deliveryAmountView).setValue(
                order.deliveryFeeAmount
            )
            handleTable(order.correspondingTable)
        }
        // Selection and visibility are applied after the fields are filled, using the order's own
        // type rather than a separately picked one.
        handleSelectedOrderType(order.orderType)
        handleEditableFieldsVisibility(
            orderType = order.orderType,
            quickServiceRestaurant = quickServiceRestaurant,
            customerIsConnected = customerIsConnected
        )
    }

    private fun handleTable(table: TableDB?) {
        this.table = table
        requireView().run {
            findViewById<OneLineRowWithText>(R.id.tableView)
                .setValue(table?.UIFullName ?: "")
        }
    }

    /**
     * Stores both values before touching views, so OK sends them even if the UI update does
     * nothing visible. With a delay above zero, the switch row takes the Top background so the
     * date and time rows appear beneath it as one group. Otherwise it goes back to Standalone and
     * those rows are hidden.
     */
    private fun handleDelayed(delayedForUtcTimestamp: Long, cookingTime: Long) {
        delayTimeForUtcTimeStamp = delayedForUtcTimestamp
        this.cookingTime = cookingTime
        requireView().run {
            if (delayedForUtcTimestamp > 0) {
                findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView)
                    .setBackgroundByPosition(BaseRow.BackgroundByPosition.Top)
                findViewById<OneLineRowWithText>(R.id.delayedOrderDateView).visibility =
                    View.VISIBLE
                findViewById<OneLineRowWithText>(R.id.delayedOrderTimeView).visibility =
                    View.VISIBLE
                findViewById<OneLineRowWithText>(R.id.delayedOrderDateView).setValue(
                    getDateLine(delayedForUtcTimestamp)
                )
                findViewById<OneLineRowWithText>(R.id.delayedOrderTimeView).setValue(
                    ConfirmDelayedOrderDialog.getTimingOptionTitle(requireContext(), cookingTime)
                )
            } else {
                findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView)
                    .setBackgroundByPosition(BaseRow.BackgroundByPosition.Standalone)
                findViewById<OneLineRowWithText>(R.id.delayedOrderDateView).visibility =
                    View.GONE
                findViewById<OneLineRowWithText>(R.id.delayedOrderTimeView).visibility = View.GONE
            }
        }
    }

    /**
     * Hidden groups are GONE rather than INVISIBLE, so the remaining type options close up the
     * space.
     */
    override fun setTakeawayVisibility(visible: Boolean) {
        requireView().findViewById<OrderTypeViewGroup>(R.id.takeawayViewGroup).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setDineInVisibility(visible: Boolean) {
        requireView().findViewById<OrderTypeViewGroup>(R.id.dineinViewGroup).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setDeliveryVisibility(visible: Boolean) {
        requireView().findViewById<OrderTypeViewGroup>(R.id.deliveryViewGroup).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any earlier picker is dismissed before a new one is created, so only one is ever attached.
     */
    override fun showDelayTimePicker() {
        delayTimePickerDialog?.dismiss()
        delayTimePickerDialog =
            SwitchDateTimeDialogFragment.newInstance(
                getString(R.string.delayed),
                "OK",
                getString(R.string.cancel)
            )
        delayTimePickerDialog?.startAtCalendarView()
        delayTimePickerDialog?.set24HoursMode(true)
        delayTimePickerDialog?.setAlertStyle(R.style.Theme_SwitchDateTime_DateLabelYear);
        // The current moment is both the earliest selectable value and the initial one, which
        // keeps delays from being set in the past.
        val startDate = Date(Calendar.getInstance().timeInMillis)
        delayTimePickerDialog?.setMinimumDateTime(startDate)
        delayTimePickerDialog?.setDefaultDateTime(startDate)
        delayTimePickerDialog?.setOnButtonClickListener(object :
            SwitchDateTimeDialogFragment.OnButtonClickListener {
            override fun onPositiveButtonClick(date: Date?) {
                // A null date is sent as 0, which the rest of this class treats as no delay.
                presenter.onDelayTimePicked(date?.time ?: 0)
                delayTimePickerDialog?.dismiss()
            }

            override fun onNegativeButtonClick(date: Date?) {
                delayTimePickerDialog?.dismiss()
            }
        })
        delayTimePickerDialog?.show(childFragmentManager, SwitchDateTimeDialogFragment::class.java.name)
    }

    /**
     * The parameter shadows the field, so the timestamp captured here is the one the presenter
     * passed in, not the possibly older stored value; it is returned unchanged together with the
     * picked cooking duration.
     */
    override fun showCookingTimeForDelayedOrderPicked(delayTimeForUtcTimeStamp: Long) {
        cookingTimePickedDialog?.dismiss()
        cookingTimePickedDialog = ConfirmDelayedOrderDialog.createInstance(
            parentView = object : ConfirmDelayedOrderParentView {
                override fun onDelayPicked(delayMillis: Long) {
                    findPresenter().onCookingTimePicked(
                        delayedForUtcTimestamp = delayTimeForUtcTimeStamp,
                        cookingTime = delayMillis
                    )
                }
            },
            orderHasToBeCookedTiming = delayTimeForUtcTimeStamp
        )
        cookingTimePickedDialog?.show(
            childFragmentManager,
            ConfirmDelayedOrderDialog::class.java.name
        )
    }

    /**
     * Keeps the switch in step with the timestamp, then reuses handleDelayed to store the values
     * and show or hide the detail rows.
     */
    override fun setDelayedOrderTime(delayTimeForUtcTimeStamp: Long, cookingTime: Long) {
        requireView().findViewById<TwoLineRowWithSwitch>(R.id.delayedOrderView)
            .setCheckedSwitch(delayTimeForUtcTimeStamp > 0)
        handleDelayed(delayTimeForUtcTimeStamp, cookingTime)
    }

    /**
     * The guests dialog closes itself only after the presenter has been told the new amount; the
     * row itself changes when the presenter calls setGuestsAmount.
     */
    override fun showGuestsAmountPickerView() {
        guestsAmountDialog?.dismiss()
        guestsAmountDialog = GuestsDialog()
        guestsAmountDialog?.parentView = object : GuestsDialogParentView {
            override fun onGuestsAmountPicked(guestsAmount: Int) {
                presenter.onGuestsAmountPicked(guestsAmount)
                guestsAmountDialog?.dismiss()
            }
        }
        guestsAmountDialog?.show(childFragmentManager, GuestsDialog::class.java.name)
    }

    override fun setGuestsAmount(guestsAmount: Int) {
        guests = guestsAmount
        requireView().findViewById<OneLineRowWithText>(R.id.guestsAmountView)
            .setValue(guestsAmount.toString())
    }

    /**
     * Layout is set in onStart because the dialog window is only available once the dialog exists.
     */
    override fun onStart() {
        super.onStart()
        validateWidth()
    }

    /**
     * On tablets the width is the smaller of dp350dp and 90% of the screen, with height wrapping
     * content; on phones the dialog fills the whole screen. Example: on a 1000 px screen where
     * dp350dp is 700 px, min(700, 900) gives 700; on a 600 px screen it gives 540.
     */
    private fun validateWidth() {
        val originalWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val expectedDialogWidth = min(originalWidth, (metrics.widthPixels * 0.9).toInt())
        val width =
            if (isTablet(requireContext())) expectedDialogWidth else metrics.widthPixels
        val height =
            if (isTablet(requireContext())) ConstraintLayout.LayoutParams.WRAP_CONTENT else metrics.heightPixels
        dialog?.window?.setLayout(
            width,
            height
        )
    }

    /**
     * Always dismisses first, using the stored instance or, if the field is null, the fragment
     * found under the class-name tag; a new one is shown only when visible is true.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * The request is started from the hosting activity, so the result is delivered there, and that
     * activity must pass it on through onTableDataReceived.
     */
    override fun showTablePickerView() {
        activity?.startActivityForResult(
            Intent(context, TablePickActivity::class.java),
            EditableOrderActivity.ActivityForResultRequestCodes.TABLEPICK_ORDERINFO.ordinal
        )
    }

    override fun showAddressesPickedDialog(addresses: List<CustomerAddress>) {
        materialDialog?.dismiss()
        // Null or blank addresses are dropped before display, and the picked index is used with
        // this filtered list, so index and displayed text always match.
        val addressesToPick = addresses
            .filter { (it.fullAddress ?: "").isNotBlank() }
            .map { it.fullAddress!! }
        materialDialog = MaterialDialog(requireActivity())
            .title(R.string.saved_addresses_for_customer)
            .listItems(
                items = addressesToPick
            ) { _, index, _ ->
                presenter.onAddressPicked(addressesToPick[index])
            }
        materialDialog?.show()
    }

    /**
     * Called from outside with the picker's result; the presenter resolves the id and later calls
     * setTableValue.
     */
    fun onTableDataReceived(tableId: Long, guestsAmount: Int) {
        findPresenter().onTablePicked(tableId, guestsAmount)
    }

    /**
     * handleTable also assigns the table field, so setting it here first has no further effect.
     */
    override fun setTableValue(tableDB: TableDB) {
        this.table = tableDB
        handleTable(tableDB)
    }

    /**
     * Changes only the text in the address row; the value reaches the presenter only when OK reads
     * it back.
     */
    override fun setAddressValue(address: String) {
        requireView().findViewById<OneLineRowWithEditText>(R.id.deliveryAddressValueView)
            .setValue(address)
    }

    override fun getViewID(): Int = R.layout.dialog_ordertype

    companion object {

        private enum class RequestCodes { TABLE_PICK }

        /**
         * Builds the dialog and attaches the parent before it is shown, so notifications have a
         * receiver from the start.
         */
        fun createInstance(parentView: OrderTypeParentView?): OrderTypeDialog {
            val dialog = OrderTypeDialog()
            dialog.parentView = parentView
            return dialog
        }

    }


}
