/*
 * Shows the cash calculator screen: a two-column grid of payment items, an editable total with its
 * currency symbol, and cancel, back and submit buttons. Clicks go to CashCalculatorPresenter,
 * which calls back through the CashCalculatorView methods to fill data, toggle buttons and open
 * the progress, PIN and confirmation dialogs. The total is edited only through the in-screen
 * PaymentKeyboard, which CashCalculatorFragmentHandleTotalKeyboard1 wires up using the internal
 * facade and totalIsEditable. Closing goes to parentView when one is set, otherwise to the hosting
 * activity.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.cash_calculator.adapters.CashCalculatorAdapter
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinDialog
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinParentView
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmDialog
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmParentView
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView
import io.prirerel.pos.ui.views.keyboard.CashAmountEnteringFacade
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

import java.math.BigDecimal

class CashCalculatorFragment : BaseFragment<CashCalculatorView, CashCalculatorPresenter>(),
    CashCalculatorView {

    /**
     * The presenter binder sets this through the MVP library; initView reads it to build the
     * adapter and click handlers, so it must be assigned before the view is initialised.
     */
    @InjectPresenter
    lateinit var presenter: CashCalculatorPresenter
    /**
     * Shared with the total-keyboard click handler, which binds it to the count field and keyboard
     * when editing starts and unbinds it on OK.
     */
    internal val cashAmountEnteringFacade = CashAmountEnteringFacade()
    /**
     * Kept so that setProgressbarVisibility can dismiss the previous dialog before it shows
     * another.
     */
    private var progressDialog: ProgressDialog? = null
    private var pinDialog: PinDialog? = null
    private var xReportConfirmDialog: XReportConfirmDialog? = null
    private var adapter: CashCalculatorAdapter? = null
    /**
     * Optional host callback; when it is set, closing is routed to it instead of to this
     * fragment's own close or to the activity.
     */
    var parentView: CashCalculatorParentView? = null

    override fun initView() {
        val keyboard = requireView().findViewById<PaymentKeyboard>(R.id.keyboardView)
        // The adapter receives the presenter and the same keyboard view that is used for the
        // total.
        adapter =
            CashCalculatorAdapter(presenter, keyboard)
        requireView()
            .findViewById<RecyclerView>(R.id.calculatorRecyclerView)
            .adapter = adapter
        val gridLayoutManager = GridLayoutManager(activity, 2)
        // Payment items take one of the two spans, so they sit two per row; every other view type,
        // and any position while adapter is null, takes the full width of 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isRegularView = CashCalculatorAdapter.ViewType.PAYMENT_ITEM.ordinal == adapter?.getItemViewType(position)
                return when {
                    isRegularView -> 1
                    else -> 2
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.calculatorRecyclerView).layoutManager =
            gridLayoutManager
        // The cancel text and the back arrow both call onCancelClicked, so they behave the same.
        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener {
            presenter.onCancelClicked()
        }
        requireView().findViewById<RobotoBoldTextView>(R.id.submitReportView).setOnClickListener {
            presenter.onSubmitClicked()
        }
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            presenter.onCancelClicked()
        }
        handleTotalKeyboard()
    }

    /**
     * Puts the total field into keyboard-only mode: the shortcuts are hidden, the system soft
     * input is suppressed on focus and focus is cleared. A hover view is laid over the field so
     * that a tap reaches the click handler instead of the EditText.
     */
    private fun handleTotalKeyboard() {
        requireView().findViewById<PaymentKeyboard>(R.id.keyboardView).hideShortcuts()
        requireView().findViewById<EditText>(R.id.countEditText).showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.countEditText).clearFocus()
        requireView().findViewById<View>(R.id.totalEditTextHoverView).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.totalEditTextHoverView)
            .setOnClickListener(CashCalculatorFragmentHandleTotalKeyboard1(this))
    }

    /**
     * True while the payment keyboard is not visible; the click handler ignores taps while the
     * keyboard is showing, so a second tap cannot rebind it.
     */
    internal fun totalIsEditable(): Boolean =
        requireView().findViewById<PaymentKeyboard>(R.id.keyboardView).visibility != View.VISIBLE

    override fun showData(
        paymentItems: List<PaymentItem>,
        total: BigDecimal,
        currency: String
    ) {
        adapter?.setData(paymentItems)
        // String concatenation uses BigDecimal.toString, so the scale is kept: a total of 12.50 is
        // shown as 12.50.
        requireView().findViewById<EditText>(R.id.countEditText)
            .setText("" + total)
        requireView().findViewById<RobotoRegularTextView>(R.id.currencyView)
            .text = currency.getCurrencySymbol()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        when {
            visible -> {
                progressDialog = ProgressDialog()
                progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
            }
        }
    }

    override fun closeView() {
        if (parentView == null) {
            super.closeView()
        } else {
            parentView?.closeView()
        }
    }

    /**
     * With no parentView the fragment sits directly in an activity, which gets RESULT_OK and is
     * finished so that its caller can read the result.
     */
    override fun closeViewWithSuccessfulResult() {
        when {
            parentView != null -> {
                parentView?.closeViewWithSuccessfulResult()
            }
            else -> {//for activities cases
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }

    }

    /**
     * Any earlier PIN dialog is dismissed before a new one is shown; the entered pin and remarks
     * go straight to onSubmitWithEnteredPin.
     */
    override fun showPinDialog() {
        pinDialog?.dismiss()
        pinDialog = PinDialog()
        pinDialog?.parentView = object : PinParentView {
            override fun onPinEntered(pin: String, remarks: String) {
                presenter.onSubmitWithEnteredPin(pin, remarks)
            }

        }
        pinDialog?.show(childFragmentManager, PinDialog::class.java.name)
    }

    override fun showTotal(total: BigDecimal) {
        // Focus is cleared after the text is set, which leaves the field unfocused as in the
        // non-editing state.
        requireView().findViewById<EditText>(R.id.countEditText).setText("" + total)
        requireView().findViewById<EditText>(R.id.countEditText)
            .clearFocus()
    }

    override fun setSubmitButtonTitle(title: String) {
        requireView().findViewById<RobotoBoldTextView>(R.id.submitReportView).text = title
    }

    override fun setCancelButtonVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).visibility =
            when {
                visible -> View.VISIBLE
                else -> View.GONE
            }
    }

    /**
     * Unlike the other dialogs, this one is shown on fragmentManager rather than
     * childFragmentManager. Cancelling only dismisses it, while submitting calls onConfirmedSubmit
     * and does not dismiss it here.
     */
    override fun showSubmitReportConfirmation() {
        xReportConfirmDialog?.dismiss()
        xReportConfirmDialog = XReportConfirmDialog()
        xReportConfirmDialog?.parentView = object : XReportConfirmParentView {
            override fun onCancelXReportConfirm() {
                xReportConfirmDialog?.dismiss()
            }

            override fun onSubmitXReport() {
                presenter.onConfirmedSubmit()
            }

        }
        xReportConfirmDialog?.show(
            fragmentManager!!,
            XReportConfirmDialog::class.java.name
        )
    }

    override fun setBackButtonVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.backView).visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun findPresenter(): CashCalculatorPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.fragment_cashcalculator
    }
}
