/*
 * Shows a dialog where the user edits delivery info and a delivery fee, can fill them from a
 * customer's saved addresses, and can pick an order-ahead date and time. The host supplies the
 * starting values and a DeliveryAddressParentView through createInstance, and initView wires the
 * buttons and fills the fields. Picking a saved address goes through the presenter, which can call
 * showAddressesList, showDeliveryInfo or showDeliveryFee back on this dialog. Save reads both
 * fields as plain text, passes them with the picked timestamp to the parent and dismisses.
 */
package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularEditText
import io.prirerel.pos.ui.views.RobotoRegularTextInputEditText

class DeliveryAddressDialog :
    BaseDialog<DeliveryAddressView, DeliveryAddressPresenter>(),
    DeliveryAddressView {

    companion object {
        /**
         * The values are set on the new instance's properties, not put in fragment arguments, so
         * they exist only on this object.
         */
        fun createInstance(
            deliveryInfo: String?,
            deliveryFee: String?,
            savedAddresses: List<CustomerAddress>?,
            parentView: DeliveryAddressParentView
        ): DeliveryAddressDialog {
            val instance = DeliveryAddressDialog()
            instance.parentView = parentView
            instance.deliveryInfo = deliveryInfo
            instance.deliveryFee = deliveryFee
            instance.savedAddresses = savedAddresses
            return instance
        }
    }

    var parentView: DeliveryAddressParentView? = null
    var deliveryInfo: String? = null
    var deliveryFee: String? = null
    var savedAddresses: List<CustomerAddress>? = null

    @InjectPresenter
    lateinit var presenter: DeliveryAddressPresenter
    private var addressesDialog: MaterialDialog? = null
    private var datePickerDialog: MaterialDialog? = null

    /**
     * A value of 0 means no time was picked; save then passes 0 as orderAheadTimestamp and the
     * title shows the not-delayed text.
     */
    private var pickedDateTimestamp: Long = 0L

    override fun getViewID(): Int = R.layout.dialog_deliveryaddress

    override fun findPresenter(): DeliveryAddressPresenter = presenter

    override fun initView() {
        // A null savedAddresses reaches the presenter as an empty list.
        requireView().findViewById<RobotoBoldTextView>(R.id.pickCustomersPreviousAddress).setOnClickListener {
            presenter.onPickCustomersPreviousAddressClicked(savedAddresses.orEmpty())
        }
        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RobotoBoldTextView>(R.id.saveView).setOnClickListener {
            // With no parentView the edits are dropped, but the dialog still dismisses.
            parentView?.onDeliveryAddressUpdate(
                deliveryInfo = requireView().findViewById<RobotoRegularEditText>(R.id.deliveryInfoEditText).text.toString(),
                deliveryFee = requireView().findViewById<RobotoRegularTextInputEditText>(R.id.deliveryFeeEditText).text.toString(),
                orderAheadTimestamp = pickedDateTimestamp
            )
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.delayedValueViewClickableArea).setOnClickListener {
            showDatePicker()
        }
        // The title and fields are filled after the listeners are set; the pick button is hidden
        // when savedAddresses is null or empty.
        updateDelayButtonTitle()
        setPickCustomersPreviousAddressVisibility(!savedAddresses.isNullOrEmpty())
        showDeliveryInfo(deliveryInfo)
        showDeliveryFee(deliveryFee)
    }

    private fun showDatePicker() {
        // Any earlier picker is dismissed first so only one is open; activity must be non-null
        // here, or the cast throws.
        datePickerDialog?.dismiss()
        datePickerDialog = MaterialDialog(activity as Activity).apply {
            // requireFutureDateTime limits the choice to future moments; the picked time is stored
            // as epoch millis and shown at once.
            dateTimePicker(requireFutureDateTime = true, show24HoursView = true) { _, dateTime ->
                pickedDateTimestamp = dateTime.timeInMillis
                updateDelayButtonTitle()
            }
        }
        datePickerDialog?.show()
    }

    private fun updateDelayButtonTitle() {
        // Only a positive timestamp is formatted through getDateLine; otherwise the text joins the
        // delayed and no strings with ": ".
        if (pickedDateTimestamp > 0L) {
            requireView().findViewById<RobotoBoldTextView>(R.id.delayedValueView).text = pickedDateTimestamp.getDateLine()
        } else {
            requireView().findViewById<RobotoBoldTextView>(R.id.delayedValueView).text =
                getString(R.string.delayed) + ": " + getString(R.string.no)
        }
    }

    override fun showAddressesList(customerAddresses: List<CustomerAddress>) {
        addressesDialog?.dismiss()
        // Addresses without a fullAddress show as "-", which keeps list positions equal to
        // customerAddresses indices, so the tapped index maps back to the right address.
        val values: List<String> = customerAddresses.map { it.fullAddress ?: "-" }
        addressesDialog = MaterialDialog(activity as Activity).apply {
            title(R.string.order_options)
            listItems(items = values) { _, index, _ ->
                presenter.onCustomerAddressPicked(customerAddresses[index])
            }
        }
        addressesDialog?.show()
    }

    override fun showDeliveryInfo(deliveryInfoValue: String?) {
        // A null value clears the field instead of leaving the old text.
        requireView().findViewById<RobotoRegularEditText>(R.id.deliveryInfoEditText).setText(deliveryInfoValue.orEmpty())
    }

    override fun showDeliveryFee(deliveryFeeValue: String?) {
        requireView().findViewById<RobotoRegularTextInputEditText>(R.id.deliveryFeeEditText).setText(deliveryFeeValue.orEmpty())
    }

    private fun setPickCustomersPreviousAddressVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.pickCustomersPreviousAddress)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }
}
