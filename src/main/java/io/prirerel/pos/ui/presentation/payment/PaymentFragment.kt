/*
 * Drives the payment screen: it renders payment rows, dialogs and a step-by-step confirmation
 * panel, and forwards every user action to PaymentPresenter, which in turn calls back through the
 * PaymentView methods implemented here. Card payments are handed to the Soldelia SDK or to
 * external bank apps launched by intent. Most show* methods dismiss the dialog held in their
 * field, create a new one, wire its callbacks back to the presenter and show it under a class-name
 * tag. Success and close are reported either to the hosting activity or to an optional
 * PaymentParentView.
 */
package io.prirerel.pos.ui.presentation.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.soldelia.nfc.sdk.SDKManager
import com.soldelia.nfc.sdk.SoldeliaSDK
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.ColorBarDrawable
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.getPaymentLogoResource
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.customer.CustomerDialog
import io.prirerel.pos.ui.presentation.customer.CustomerDialogParentView
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyDialog
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyDialogParentView
import io.prirerel.pos.ui.presentation.payment.adapters.OnPaymentCredentialsUpdateListener
import io.prirerel.pos.ui.presentation.payment.adapters.PaymentContentAdapter
import io.prirerel.pos.ui.presentation.payment.entities.RevenuePaymentType
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodPickParentView
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodDialog
import io.prirerel.pos.ui.presentation.promos.PromoParentView
import io.prirerel.pos.ui.presentation.promos.PromosDialog
import io.prirerel.pos.ui.presentation.voucher.VoucherDialog
import io.prirerel.pos.ui.presentation.voucher.VoucherParentView
import io.prirerel.pos.ui.validatePaymentAmountForHongLeongBank
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard
import kotlinx.android.synthetic.main.fragment_payment.*
import org.json.JSONException
import org.json.JSONObject

class PaymentFragment : BaseFragment<PaymentView, PaymentPresenter>(),
    PaymentView, SplitEquallyDialogParentView, PaymentMethodPickParentView, CustomerDialogParentView {

    /**
     * The only entry's ordinal (0) is the request code openPaxBankApp passes to
     * startActivityForResult.
     */
    enum class RequestCodes {
        PAX_PAYMENT_APP
    }

    @InjectPresenter
    lateinit var presenter: PaymentPresenter
    /**
     * When null, the fragment is hosted by its own activity, so closing finishes that activity;
     * when set, success and close events go to this parent instead.
     */
    var parentView: PaymentParentView? = null

    /**
     * Created in initView; the presenter receives credential updates from it, and
     * clearRecyclerView empties it once the confirmation panel appears.
     */
    private var adapter: PaymentContentAdapter? = null

    private var splitEquallyDialog: SplitEquallyDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var paymentSuccessfulDialog: PaymentSuccessfulDialog? = null
    private var paymentFailedDialog: PaymentFailedDialog? = null
    private var paymentMethodDialog: PaymentMethodDialog? = null
    private var writeDownPaymentMethodDialog: WriteDownPaymentMethodDialog? = null
    private var orderCreatedDialog: OrderCreatedDialog? = null
    private var voucherDialog: VoucherDialog? = null
    private var confirmationDialog: ConfirmationDialog? = null
    /**
     * Set by startSoldeliaScanning and cleared by cancelSoldeliaScanning, so it is non-null only
     * while a card reader session may be running.
     */
    private var soldeliaSDKManager: SDKManager? = null
    private var addOrderItemsToApplyPromoConfirmationDialog: ConfirmationDialog? = null
    private var customerDialog: CustomerDialog? = null
    private var promosDialog: PromosDialog? = null
    private var fiscalizationChangeConfirmationDialog: ConfirmationDialog? = null

    private var paymentKeyboardView: PaymentKeyboard? = null
    /**
     * Stored by setCurrentCurrency and used by showPaymentConfirmation to format the payment
     * amount and change.
     */
    private var currencyCode: String? = null

    override fun getViewID() = R.layout.fragment_payment

    /**
     * Each call runs initialize with the requested amount, then SoldeliaSDK.with, which receives
     * the presenter, then starts the card reader; the manager is kept so cancelSoldeliaScanning
     * can stop it.
     */
    override fun startSoldeliaScanning(requiredAmount: String) {
        // The SDK's credentials are settings (system properties, README), like the app's hosts.
        SoldeliaSDK.initialize(
            appID = System.getProperty("soldelia.app.id", "0").toInt(),
            appToken = System.getProperty("soldelia.app.token", ""),
            serviceId = System.getProperty("soldelia.service.id", ""),
            point = System.getProperty("soldelia.point", ""),
            amount = requiredAmount,
            isCVVRequired = false
        )
        soldeliaSDKManager = SoldeliaSDK.with(requireActivity(), presenter)
        soldeliaSDKManager?.startCardReader()
    }

    override fun findPresenter(): PaymentPresenter = presenter

    /**
     * Returns early when detached, since the steps below need an activity; presenter clicks are
     * wired only after this has run.
     */
    override fun initView() {
        activity ?: return
        paymentContentRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // On a tablet the keyboard is the first child of the activity's rightFrame container; on a
        // phone it is the keyboard inside this fragment's layout.
        if (isTablet(requireContext())) {
            paymentKeyboardView =
                requireActivity().findViewById<ViewGroup>(R.id.rightFrame)?.getChildAt(0) as PaymentKeyboard
        } else paymentKeyboardView = keyboardView

        // The adapter is given a non-null keyboard, so one of the two branches above must have
        // found a PaymentKeyboard.
        adapter = PaymentContentAdapter(presenter as OnPaymentCredentialsUpdateListener, paymentKeyboardView!!)
        paymentContentRecyclerView.adapter = adapter
        // The cancel button is shown only on tablets; on phones, going back reaches the presenter
        // through onBackPressedFromActivity.
        cancelView.visibility = if (!isTablet(requireActivity())) View.GONE else View.VISIBLE
        cancelView.setOnClickListener {
            presenter.onCancelClicked()
        }
        writeDownView.setOnClickListener {
            findPresenter().onWriteDownClicked()
        }
        payView.setOnClickListener {
            presenter.onPayClicked()
        }
        printView.setOnClickListener {
            presenter.onPrintClicked()
        }
        printOnFiscalClickableView.setOnClickListener {
            findPresenter().onPrintOnFiscalPrinterStatusChangeRequested()
        }
    }

    override fun showPayments(
        payments: List<Payment>,
        total: String,
        legalEntityName: String?,
        vouchersAvailable: Boolean,
        equallySplitted: Boolean?
    ) {
        adapter?.setData(payments, total, legalEntityName, vouchersAvailable, equallySplitted)
    }

    override fun setWriteDownVisibility(visible: Boolean) {
        writeDownView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Starts an external app through an implicit intent action; if nothing handles that action,
     * startActivity throws ActivityNotFoundException and the catch shows the "not installed"
     * toast. If the fragment is detached, nothing is started and no toast appears.
     */
    override fun openHongLeongBankApp(amount: String?, paymentType: RevenuePaymentType) {
        try {
            val intent = Intent("com.revenue.edc.hlb.pro.app2app")
            val bundle = Bundle()
            // The amount is converted by validatePaymentAmountForHongLeongBank before it is sent;
            // the other extras are fixed codes the receiving app expects.
            bundle.putString(
                "pay_amount",
                validatePaymentAmountForHongLeongBank(amount)
            )
            bundle.putString("pay_function", "01")
            bundle.putString(
                "pay_type",
                if (RevenuePaymentType.CONTACTLESS_PAYMENT == paymentType) "01" else "02"
            )
            bundle.putString("pay_camera_mode", "01")
            bundle.putString("pay_print_receipt_id", "Y")

            intent.putExtras(bundle)
            activity?.startActivity(intent)
        } catch (e: Exception) {
            showErrorToast(R.string.corresponding_payment_gatewayapp_is_not_installed)
        }
    }

    /**
     * Launches a fixed component by explicit class name and sends the sale as a JSON string in the
     * "Request" extra. A null amount becomes "0.00".
     */
    override fun openPaxBankApp(amount: String?) {
        try {

            val intent = Intent().apply {
                setClassName(
                    "sg.com.eftpos.mobilepos.dbs",
                    "sg.com.mobileeftpos.paymentapplication.ecr.EcrGatewayActivity"
                )
                flags = 0
            }
            val bundle = Bundle().apply {
                putString(
                    "Request",
                    getSaleObject( amount?:"0.00")
                )
            }
            intent.putExtras(bundle)
            // Because the activity, not the fragment, starts the request, the result is delivered
            // to the activity's onActivityResult with request code 0.
            activity?.startActivityForResult(intent, RequestCodes.PAX_PAYMENT_APP.ordinal)
        } catch (e: Exception) {
            showErrorToast("error on app opening: ${e.message}")

        }
    }

    /**
     * Builds the sale request as JSON string fields; for amount "12.50" the result is
     * {"transaction_amount":"12.50","transaction_type":"C200","command_identifier":"1"}.
     */
    private fun getSaleObject(amount: String): String {
        // Sale object
        val sale = JSONObject()
        try {
            sale.put(
                "transaction_amount",
                amount
            )
            sale.put(
                "transaction_type",
                "C200"
            )
            sale.put("command_identifier", "1")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return sale.toString()
    }

    override fun showPaymentFailedDialog() {
        paymentFailedDialog?.dismiss()
        paymentFailedDialog = PaymentFailedDialog()
        paymentFailedDialog?.show(childFragmentManager, PaymentFailedDialog::class.java.name)
    }

    /**
     * Any existing progress dialog is dismissed first. When the field is null, a dialog already
     * registered under the tag is looked up, so repeated calls never stack two dialogs.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        // Passing false only dismisses; passing true replaces the dialog, so setProgressDialogText
        // must come after a true call to have a target.
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * In standalone mode the activity finishes with RESULT_OK. In embedded mode the progress
     * dialog is dismissed before the parent is told, because the fragment may be removed by the
     * parent.
     */
    override fun closeViewWithSuccessfulResult() {
        if (parentView == null) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            progressDialog?.dismiss()
            parentView?.onPaymentSuccess()
        }
    }

    /**
     * Standalone mode falls back to BaseFragment's own closing; embedded mode asks the parent to
     * close the payment view.
     */
    override fun closeView() {
        if (parentView == null) super.closeView()
        else parentView?.closePaymentView()
    }

    override fun onSplittingAmountPicked(guestsAmount: Int) {
        presenter.showSplitEquallyGuestsAmountPicked(guestsAmount)
    }

    override fun showSplitEquallyDialog() {
        splitEquallyDialog?.dismiss()
        splitEquallyDialog = SplitEquallyDialog()
        splitEquallyDialog?.parentView = this
        splitEquallyDialog?.show(childFragmentManager, SplitEquallyDialog::class.java.name)
    }

    /**
     * Callback from PaymentMethodDialog, whose parentView is this fragment; the dialog is closed
     * before the presenter handles the picked method.
     */
    override fun onPaymentPicked(paymentMethod: String) {
        paymentMethodDialog?.dismiss()
        presenter.onPaymentMethodPicked(paymentMethod)
    }

    /**
     * The write-down dialog gets its own anonymous listener, so its picks go to onWriteDownPicked
     * instead of this fragment's onPaymentPicked.
     */
    override fun showWriteOffPaymentMethodDialog() {
        writeDownPaymentMethodDialog?.dismiss()
        writeDownPaymentMethodDialog = WriteDownPaymentMethodDialog()
        writeDownPaymentMethodDialog?.parentView = object : PaymentMethodPickParentView {
            override fun onPaymentPicked(paymentMethod: String) {
                findPresenter().onWriteDownPicked(paymentMethod)
            }
        }
        writeDownPaymentMethodDialog?.show(childFragmentManager, WriteDownPaymentMethodDialog::class.java.name)
    }

    override fun showPaymentMethodPick() {
        paymentMethodDialog?.dismiss()
        paymentMethodDialog = PaymentMethodDialog()
        paymentMethodDialog?.parentView = this
        paymentMethodDialog?.show(childFragmentManager, SplitEquallyDialog::class.java.name)
    }

    override fun onCustomerUpdated(customer: Customer?) {
        presenter.onCustomerUpdated(customer)
    }

    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        customerDialog?.dismiss()
        customerDialog = CustomerDialog()
        customerDialog?.parentView = this
        customerDialog?.customerDto = currentCustomerDto
        customerDialog?.show(childFragmentManager, CustomerDialog::class.java.simpleName)
    }

    /**
     * Closing the success dialog by any means runs the dismiss listener, which tells the presenter
     * to continue the flow.
     */
    override fun showPaymentSuccessView() {
        paymentSuccessfulDialog?.dismiss()
        paymentSuccessfulDialog = PaymentSuccessfulDialog()
        paymentSuccessfulDialog?.onDismissListener = Runnable {
            presenter.onSuccessfulPaymentDialogClosed()
        }
        paymentSuccessfulDialog?.show(childFragmentManager, PaymentSuccessfulDialog::class.java.name)
    }

    override fun showVoucherView() {
        voucherDialog?.dismiss()
        voucherDialog = VoucherDialog()
        // Both voucher callbacks are forwarded to the presenter; binding a customer from here
        // leads back through showCustomerDialog and onCustomerUpdated.
        voucherDialog?.parentView = object : VoucherParentView {
            override fun onVoucherViewClosedWithResult() {
                findPresenter().onVoucherViewClosedWithResult()
            }

            override fun onBindCustomerRequested() {
                findPresenter().onCustomerBindingRequested()
            }
        }
        voucherDialog?.show(childFragmentManager, VoucherDialog::class.java.name)
    }

    override fun setCurrentCurrency(currency: String) {
        currencyCode = currency
        paymentKeyboardView?.setCurrencyForShortcuts(currency, currency.getCurrencySymbol())
    }

    /**
     * Hides only the keyboard in this fragment's layout; on a tablet the keyboard taken from
     * rightFrame stays as it is.
     */
    override fun closeKeyboard() {
        keyboardView.visibility = View.GONE
    }

    fun onBackPressedFromActivity() {
        presenter.onBackPressed()
    }

    /**
     * The reader is stopped only when an activity is attached, but the manager reference is
     * dropped in every case.
     */
    override fun cancelSoldeliaScanning() {
        if (activity != null) soldeliaSDKManager?.stopCardReader(requireActivity())
        soldeliaSDKManager = null
    }

    /**
     * Shows the confirmation step for one payment: it advances the progress dots, binds Cancel and
     * Next (Next reports this position as processed), sets the title and logo, and swaps in a
     * method-specific content layout.
     */
    override fun showPaymentConfirmation(payment: Payment, positionOfCurrentPaymentAmongTheOthers: Int) {
        updateProgressForPaymentConfirmationLine(positionOfCurrentPaymentAmongTheOthers)
        cancelPaymentConfirmationView.setOnClickListener {
            presenter.onPaymentConfirmationCancelClicked()
        }
        nextPaymentConfirmationView.setOnClickListener {
            presenter.onPaymentProcessed(positionOfCurrentPaymentAmongTheOthers)
        }
        val paymentTitle = getTraslatedTitleForPaymentMethod(
            requireActivity(),
            payment.paymentMethod ?: ""
        ) + " - " + payment.getFormattedAmountToShow(currencyCode ?: "")
        paymentConfirmationTitle.text = paymentTitle
        paymentLogo.setImageResource(getPaymentLogoResource(payment.paymentMethod))

        val inflater = LayoutInflater.from(requireActivity())
        // The layout is chosen by the payment method's display name: the HongLeongBank name gets
        // contactless and QR buttons, VISA and MasterCard get the Soldelia scanning layout, and
        // any other method gets the default layout.
        val inflatedView: View = when (payment.paymentMethod) {
            PaymentMethod.HongLeongBank.displayName -> {
                val inflationView = inflater.inflate(
                    R.layout.payment_confirmation_revenueharvest,
                    paymentContentFrameLayout,
                    false
                )
                inflationView.findViewById<LinearLayout>(R.id.creditCardActionView)
                    .setOnClickListener {
                        presenter.onHongLeongBankProcessingWayPicked(RevenuePaymentType.CONTACTLESS_PAYMENT)
                    }
                inflationView.findViewById<LinearLayout>(R.id.qrActionView)
                    .setOnClickListener {
                        presenter.onHongLeongBankProcessingWayPicked(RevenuePaymentType.QR_PAYMENT)
                    }
                inflationView
            }

            PaymentMethod.VISA.displayName,
            PaymentMethod.MasterCard.displayName -> {
                inflater.inflate(R.layout.payment_confirmation_soldelia, paymentContentFrameLayout, false)
            }

            else -> {
                inflater.inflate(R.layout.payment_confirmation_default, paymentContentFrameLayout, false)
            }
        }
        // The change text is set only when there is change, but the click listener is always bound
        // and hands the presenter the value of getChange.
        if (payment.hasChange()) {
            changeValueView.text =
                "${getString(R.string.change)}: ${payment.getFormattedChange(currencyCode ?: "")}"
        }
        changeValueView.visibility = if (payment.hasChange()) View.VISIBLE else View.GONE
        changeValueView.setOnClickListener { presenter.onChangeClicked(payment.getChange()) }

        // Earlier content is removed so exactly one method layout is shown at a time.
        paymentContentFrameLayout.removeAllViews()
        paymentContentFrameLayout.addView(inflatedView)
        // On the first confirmation step the panel is revealed and the payment list is emptied;
        // later steps only replace the content.
        if (paymentConfirmationContainer.visibility != View.VISIBLE) {
            paymentConfirmationContainer.visibility = View.VISIBLE
            clearRecyclerView()
        }
    }

    override fun hidePaymentConfirmation() {
        paymentConfirmationContainer.visibility = View.GONE
    }

    /**
     * Position is zero-based. For position 2, child 1 gets the check icon and a green background,
     * and child 2 gets a bar colored green and transparent; for position 0 only child 0 is
     * painted. setupPaymentProgressLine must first have created at least position + 1 dots.
     */
    private fun updateProgressForPaymentConfirmationLine(positionOfCurrentPaymentAmongTheOthers: Int) {
        if (positionOfCurrentPaymentAmongTheOthers > 0) {
            val previousDotView = paymentProgressDotsContainer.getChildAt(positionOfCurrentPaymentAmongTheOthers - 1)
            previousDotView.findViewById<ImageView>(R.id.dotImageView).setImageResource(R.drawable.ic_check_green)
        }
        val positions = listOf(R.color.payment_progress_green, android.R.color.transparent)
        val currentView = paymentProgressDotsContainer.getChildAt(positionOfCurrentPaymentAmongTheOthers)
        currentView.background = ColorBarDrawable(positions.map {
            ContextCompat.getColor(
                requireActivity().baseContext,
                it
            )
        }.toIntArray())

        if (positionOfCurrentPaymentAmongTheOthers != 0) paymentProgressDotsContainer.getChildAt(positionOfCurrentPaymentAmongTheOthers - 1)
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity().baseContext,
                    R.color.payment_progress_green
                )
            )
    }

    /**
     * Rebuilds the progress line: one dot per payment, and, only when showPaymentNames is true,
     * one translated title per payment. weightSum equals the payment count, so three payments give
     * a sum of 3 that the views share according to their layout weights.
     */
    override fun setupPaymentProgressLine(payments: List<String>, showPaymentNames: Boolean) {
        paymentProgressDotsContainer.removeAllViews()
        paymentNamesContainer.removeAllViews()
        paymentNamesContainer.weightSum = payments.size.toFloat()
        // The range runs from 0 to size - 1, so an empty list adds no dots.
        for (i in 0..payments.size - 1) {
            val inflatedView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.payment_confirmation_dot, paymentProgressDotsContainer, false)
            paymentProgressDotsContainer.addView(inflatedView)
        }
        if (showPaymentNames) {
            paymentNamesContainer.weightSum = payments.size.toFloat()
            payments.forEach {
                val view = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.paymentprogress_title, paymentNamesContainer, false) as TextView
                view.text = getTraslatedTitleForPaymentMethod(requireActivity(), it)
                paymentNamesContainer.addView(view)
            }
        }
    }

    private fun clearRecyclerView() {
        adapter?.clearData()
    }

    /**
     * Shares confirmationDialog with showPaymentRemovingDialog, so opening either one dismisses
     * the other. Declining does nothing.
     */
    override fun showPrintPrecheckConfirmationView() {
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
            getString(R.string.are_you_sure_you_want_to_print_precheck),
            getString(R.string.yes),
            getString(R.string.no),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    presenter.onPrintConfirmed()
                }

                override fun onCancelAction() {}
            })
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    /**
     * The views are looked up in the fragment's whole view; they exist only while the Soldelia
     * confirmation layout is shown, and the safe calls make this a no-op otherwise.
     */
    override fun setSoldeliaPaymentAsConfirmed() {
        view?.findViewById<View>(R.id.confirmedPayment)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.scanTheCard)?.visibility = View.GONE
    }

    override fun showOrderSuccessfullyCreatedDialog() {
        orderCreatedDialog?.dismiss()
        orderCreatedDialog = OrderCreatedDialog()
        orderCreatedDialog?.show(childFragmentManager, OrderCreatedDialog::class.java.name)
    }

    override fun hidePrintOnFiscal() {
        printOnFiscalPrinterSwitchContainer.visibility = View.GONE
    }

    /**
     * Showing the value also reveals the switch container that hidePrintOnFiscal hides.
     */
    override fun setPrintOnFiscal(printOnFiscalPrinter: Boolean) {
        printOnFiscalPrinterSwitchContainer.visibility = View.VISIBLE
        printOnFiscalPrinterSwitch.isChecked = printOnFiscalPrinter
    }

    override fun notifyParentViewAboutOrderUpdate() {
        parentView?.onOrderUpdatedInPaymentView()
    }

    override fun setPrintPrecheckButtonVisibility(visible: Boolean) {
        printView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the presenter always gets
     * either the confirm or the decline call, each with the same customer.
     */
    override fun showAddOrderItemsToApplyPromoConfirmationDialog(customer: Customer?, promoApplicant: PromoDB) {
        addOrderItemsToApplyPromoConfirmationDialog?.dismiss()
        addOrderItemsToApplyPromoConfirmationDialog = ConfirmationDialog.newInstance(
            getString(R.string.suggest_to_add_item_for_promo_appliance),
            getString(R.string.add),
            getString(R.string.no),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    presenter.onAddNewItemsForPromoApplyingConfirmed(customer, promoApplicant)
                }

                override fun onCancelAction() {
                    presenter.onAddNewItemsForPromoApplyingDeclined(customer)
                }
            })
        addOrderItemsToApplyPromoConfirmationDialog?.isCancelable = false
        addOrderItemsToApplyPromoConfirmationDialog?.show(
            childFragmentManager,
            ConfirmationDialog::class.java.name
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the picked gift products and the customer given here reach the presenter; the PromoDB
     * passed to onPromoPicked is not forwarded.
     */
    override fun showPromosDialog(customer: Customer?) {
        promosDialog?.dismiss()
        promosDialog = PromosDialog()
        promosDialog?.let { dialog ->
            dialog.parentView = object : PromoParentView {
                override fun onPromoPicked(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>) {
                    presenter.onNewItemsForPromoPicked(pickedGiftProducts, customer)
                }
            }

            dialog.show(childFragmentManager, PromosDialog::class.java.name)
        }
    }

    override fun setProgressDialogText(textRes: Int) {
        progressDialog?.setText(textRes)
    }

    /**
     * currentState selects the question: true asks whether to stop fiscalizing this order, false
     * whether to fiscalize it. Only confirmation reaches the presenter.
     */
    override fun showFiscalizationChangeConfirmationDialog(currentState: Boolean) {
        fiscalizationChangeConfirmationDialog?.dismiss()
        fiscalizationChangeConfirmationDialog = ConfirmationDialog.newInstance(
            getString(if (currentState) R.string.do_not_fiscalize_this_order else R.string.do_fiscalize_this_order),
            getString(R.string.yes),
            getString(R.string.no),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    findPresenter().onFiscalizationChangedConfirmed()
                }

                override fun onCancelAction() {}
            }
        )
        fiscalizationChangeConfirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    /**
     * The message uses the raw paymentMethod string, not the translated title used elsewhere on
     * this screen.
     */
    override fun showPaymentRemovingDialog(payment: Payment) {
        confirmationDialog?.dismiss()
        val message =
            "${getString(R.string.delete)} ${payment.paymentMethod}. ${getString(R.string.are_you_sure)}"
        confirmationDialog = ConfirmationDialog.newInstance(
            message,
            getString(R.string.yes),
            getString(R.string.no),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    findPresenter().onRemovePaymentMethodConfirmed(payment)
                }

                override fun onCancelAction() {}
            })
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }
}
