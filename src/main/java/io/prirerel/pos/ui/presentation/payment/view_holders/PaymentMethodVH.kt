/*
 * A RecyclerView view holder that draws one payment row: the logo, the translated method name, the
 * amount, a paid marker, a change line and backgrounds. It sends user actions to an
 * OnPaymentCredentialsUpdateListener. showPayment runs on each bind and resets the visibility and
 * click listeners it manages, so a recycled row does not keep the last payment's state. To edit
 * the amount, the row swaps its amount text for an EditText driven by an external PaymentKeyboard.
 * handleKeyboard points that keyboard's input connection and button callbacks at this row, so the
 * row that last opened editing receives its input. Results leave only through listener callbacks.
 */
package io.prirerel.pos.ui.presentation.payment.view_holders

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.getPaymentLogoResource
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.presentation.payment.adapters.OnPaymentCredentialsUpdateListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularEditText
import io.prirerel.pos.ui.views.RobotoRegularTextView
import io.prirerel.pos.ui.views.keyboard.CashAmountEnteringFacade
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

class PaymentMethodVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.activity_payment_payment_method_v2,
        parent,
        false
    )
) {

    /**
     * One facade per holder, kept across rebinds; it is bound again to this row's edit text and
     * the keyboard each time editing opens.
     */
    private val cashAmountEnteringFacade = CashAmountEnteringFacade()

    fun showPayment(
        notVouchersPaymentsCount: Int,
        keyboard: PaymentKeyboard,
        payment: Payment,
        currency: String,
        equallySplitted: Boolean,
        onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener,
        firstOpening: Boolean
    ) {
        handleRemoveButtonVisibility(payment, notVouchersPaymentsCount, equallySplitted, onPaymentCredentialsUpdateListener)
        showIcon(payment.paymentMethod.orEmpty())
        handleChange(payment)
        handleBackgrounds(payment.hasChange())
        itemView.findViewById<RobotoMediumTextView>(R.id.name).text =
            getTraslatedTitleForPaymentMethod(itemView.context, payment.paymentMethod.orEmpty())
        // Start in display mode: the amount text is shown and the edit text hidden, so a recycled
        // row that was being edited goes back to read-only.
        itemView.findViewById<RobotoMediumTextView>(R.id.amount).visibility = View.VISIBLE
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).visibility = View.GONE
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText)
            .setText(payment.getAmountToShow())
        itemView.findViewById<RobotoMediumTextView>(R.id.amount).text = payment.getAmountToShow()
        itemView.findViewById<RobotoRegularTextView>(R.id.paidView).visibility =
            if (payment.confirmed()) View.VISIBLE else View.GONE

        // The edit text gets its input from PaymentKeyboard. With showSoftInputOnFocus false,
        // focusing it does not bring up the system keyboard.
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).visibility = View.GONE
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).setTextIsSelectable(true)
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).showSoftInputOnFocus =
            false
        // Only unconfirmed, non-voucher payments can open the method change. In every other case
        // the listener is cleared, so a recycled row does not keep a stale click target.
        if (!payment.confirmed() && PaymentMethod.Voucher.displayName!! != payment.paymentMethod) {
            setOnPaymentMethodClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onPaymentCredentialsUpdateListener.onPaymentMethodClicked(payment)
                }
            })
        } else {
            setOnPaymentMethodClickListener(null)
        }
        val paymentNotConfirmed = !payment.confirmed()
        val isntEquallyAboutToBeSplitted = !equallySplitted
        // The amount can be edited only when the payment is unconfirmed and the bill is not being
        // split equally. Otherwise the click listener is removed.
        if (paymentNotConfirmed && isntEquallyAboutToBeSplitted) {
            itemView.findViewById<RobotoMediumTextView>(R.id.amount)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        showAmountEditingView(
                            payment,
                            keyboard,
                            onPaymentCredentialsUpdateListener,
                        )
                    }
                })
            // This can open the editor straight away, without a tap. The conditions are in
            // paymentRequiresKeyboardOpeningOnStart.
            if (paymentRequiresKeyboardOpeningOnStart(notVouchersPaymentsCount, payment, firstOpening)) {
                showAmountEditingView(
                    payment,
                    keyboard,
                    onPaymentCredentialsUpdateListener,
                )
            }

        } else {
            itemView.findViewById<RobotoMediumTextView>(R.id.amount).setOnClickListener(null)
        }
    }

    /**
     * Example: first opening on a tablet, with one non-voucher payment that is cash, gives true.
     * The same case with two non-voucher payments, or on a phone, gives false.
     */
    private fun paymentRequiresKeyboardOpeningOnStart(notVouchersPaymentsCount: Int, payment: Payment, firstOpening: Boolean): Boolean {
        return firstOpening
                && itemView.context.isTablet()
                && notVouchersPaymentsCount == 1
                && PaymentMethod.Cash.displayName == payment.paymentMethod
    }

    /**
     * handleKeyboard runs first, so the keyboard already targets this row's edit text when it
     * becomes visible. Focus then moves to the field with the caret at position 0.
     */
    private fun showAmountEditingView(
        payment: Payment,
        keyboard: PaymentKeyboard,
        onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener,
    ) {
        handleKeyboard(payment, keyboard, onPaymentCredentialsUpdateListener)
        keyboard.visibility = View.VISIBLE
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).requestFocus()
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).setSelection(0)
    }

    /**
     * Kotlin binds && tighter than ||, so a confirmed payment always hides the button. Example: an
     * unconfirmed cash payment, not split, with a count of 2 shows it. With a count of 1 it is
     * hidden. An unconfirmed voucher always shows it.
     */
    private fun handleRemoveButtonVisibility(payment: Payment, notVouchersPaymentsCount: Int, equallySplitted: Boolean, onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener,) {
        // Non-voucher payments cannot be removed when split equally or when they are the only one
        val visibility = if (
            PaymentMethod.Voucher.displayName!! != payment.paymentMethod
            && (equallySplitted || notVouchersPaymentsCount <= 1)
            || payment.confirmed()
        ) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.removeView).visibility = visibility
        // The remove listener is attached whether or not the button is visible.
        itemView.findViewById<ImageView>(R.id.removeView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onPaymentCredentialsUpdateListener.onRemovePaymentMethodClicked(payment)
                }
            })
    }

    private fun handleKeyboard(payment: Payment, keyboard: PaymentKeyboard, onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener) {
        // INVISIBLE, not GONE, so the amount text keeps its space in the layout while the edit
        // text is shown in its place.
        itemView.findViewById<RobotoMediumTextView>(R.id.amount).visibility = View.INVISIBLE
        itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText).visibility = View.VISIBLE
        // The input connection comes from the edit text itself, so text the keyboard commits lands
        // directly in this row's field.
        keyboard.setInputConnection(
            itemView.findViewById<RobotoRegularEditText?>(R.id.amountEditText)
                .onCreateInputConnection(EditorInfo())
        )
        keyboard.setOnButtonClickListener(object : PaymentKeyboard.OnButtonClickListener {
            override fun onOkClicked() {
                // The raw text is read back and passed on as a string. Any parsing or checking is
                // left to the listener, and the keyboard is then hidden.
                val editText = itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText)
                val amount = editText.text.toString()
                onPaymentCredentialsUpdateListener.onAmountEntered(payment, amount)
                keyboard.visibility = View.GONE
            }

            override fun onFixedValueClicked(value: String?) {
                // A null fixed value is sent as "0.00".
                onPaymentCredentialsUpdateListener.onAmountEntered(payment, value ?: "0.00")
                keyboard.visibility = View.GONE
            }
        })
        // The facade is bound after the listener is set, linking this row's edit text with the
        // shared keyboard.
        cashAmountEnteringFacade.bind(
            itemView.findViewById<RobotoRegularEditText>(R.id.amountEditText),
            keyboard
        )
    }

    private fun handleChange(payment: Payment) {
        if (payment.hasChange()) {
            itemView.findViewById<RobotoBoldTextView>(R.id.changeView).visibility = View.VISIBLE
            // The line is built as the localized label, then ": ", then getChange(). For example,
            // a label of "Change" with a change of 5.00 reads "Change: 5.00".
            itemView.findViewById<RobotoBoldTextView>(R.id.changeView).text =
                itemView.context.getString(R.string.change) + ": " + payment.getChange()
        } else {
            itemView.findViewById<RobotoBoldTextView>(R.id.changeView).visibility = View.GONE
        }
    }

    private fun handleBackgrounds(hasChange: Boolean) {
        // Whether there is change picks one of two drawables for the status background. A second
        // pair is picked the same way for the clickable method area.
        val backgroundResource = if (hasChange) {
            R.drawable.bg_paymentstatus_changecase
        } else R.drawable.bg_pending_paymentstatus
        itemView.findViewById<ConstraintLayout>(R.id.paymentstatusBackgroundView)
            .setBackgroundResource(backgroundResource)
        val clickableAreaBackgroundResource = if (hasChange) {
            R.drawable.bg_total_changecase
        } else R.drawable.bg_pending_total
        itemView.findViewById<ConstraintLayout>(R.id.paymentMethodChangeClickableAreaView)
            .setBackgroundResource(clickableAreaBackgroundResource)
    }

    private fun showIcon(paymentMethod: String) {
        // Receives the method name, or an empty string when the payment has no method (orEmpty in
        // showPayment).
        itemView.findViewById<ImageView>(R.id.logo)
            .setImageResource(getPaymentLogoResource(paymentMethod))
    }

    private fun setOnPaymentMethodClickListener(onClickListener: View.OnClickListener?) {
        // Passing null removes any earlier listener from the method change area.
        itemView.findViewById<ConstraintLayout>(R.id.paymentMethodChangeClickableAreaView)
            .setOnClickListener(onClickListener)
    }
}
