/*
 * Runs the checkout screen. It loads the order to pay, keeps its split into payment rows and edits
 * those rows as the user enters amounts, picks methods, applies vouchers or loyalty, or changes
 * the customer. Each edit changes order.paymentInfos in place and then redraws the whole list
 * through showPayments. Pay confirms voucher and loyalty rows at once, then walks the other
 * unconfirmed rows one at a time (processNextPayment, then onPaymentProcessed), issues vouchers,
 * and sends the order by one of three server routes followed by printing and display steps. The
 * order, the base order to trim, the legal entity, the fiscal flag and the set of running
 * processes are shared by all of these paths.
 */
package io.prirerel.pos.ui.presentation.payment

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CashDrawerEventType
import com.briraren.enumerated.LoyaltyStatus
import com.briraren.enumerated.LoyaltyType
import com.briraren.enumerated.VoucherType
import com.briraren.mpos.dto.merchant.SoftwareFiscalProvider
import com.soldelia.nfc.sdk.SoldeliaSdkCallback
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderProcess
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentInfo
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.entities.writeDownPaymentMethods
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.adapters.OnPaymentCredentialsUpdateListener
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.prirerel.pos.ui.presentation.payment.entities.RevenuePaymentType
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

/**
 * Presenter for PaymentView. It also receives row callbacks from the payment list adapter and
 * status callbacks from the NFC card SDK, so it is both the screen's logic and a listener for
 * those two sources.
 */
@InjectViewState
class PaymentPresenter():
    BasePresenter<PaymentView>(), OnPaymentCredentialsUpdateListener, SoldeliaSdkCallback{

    /**
     * Order being paid. It is null until loadData delivers, and most handlers dereference it with
     * !!, so they rely on the load having finished first.
     */
    private var order: Order? = null
    /**
     * Base order from which the items being paid here are removed when paying. When it is null,
     * getCompletableForOrderUpdatingIfRequired only clears the stored split state.
     */
    private var orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems: Order? = null

    /**
     * Row the user last tapped in onPaymentMethodClicked. A later method pick or voucher applies
     * to this row.
     */
    private var pickedPayment: Payment? = null

    private val ordersInteractor: OrdersInteractor by inject()
    private val pendingOrderInteractor: PendingOrderInteractor by inject()
    internal val paymentInteractor: PaymentInteractor by inject()
    private val printerInteractor: PrintersInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val voucherInteractor: VoucherInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()
    internal val customerInteractor: CustomerInteractor by inject()
    private val ordersByLegalInfoInteractor: OrdersByLegalInfoInteractor by inject()
    private val secondScreenCurrentOrderInteractor: PresentationCurrentOrderInteractor by inject()
    private val promotionInteractor: PromosInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val orderEditInteractor: OrderEditInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()

    private var legalEntityForOrder: LegalEntityDB? = null

    /**
     * True when a method named Voucher is configured for the merchant. It is passed to every
     * showPayments call.
     */
    internal var vouchersAvailable = false

    /**
     * Used only by getPaymentServerRequestTimeout, for payments that the backend fiscalises in
     * software.
     */
    private val PAYMENT_SERVER_REQUEST_TIMEOUT_FOR_FISCAL_MILLIS: Long = 16000

    internal var availableLoyaltyPointsAmount: String? = null

    /**
     * Whether a fiscal receipt is wanted. handleInitLegalEntityPrinting resets it, the
     * confirmation dialog toggles it, and pay() copies it into order.fiscalPrintingRequested.
     */
    private var printOnFiscalPrinter = true

    /**
     * Steps still running during payment. The first element left in the set picks the progress
     * dialog text, and each step removes itself when it completes.
     */
    private val currentProcesses = HashSet<OrderProcess>()

    /**
     * Shows the merchant's currency (a failed lookup is ignored) and starts loading the order.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.CheckOutScreen_View)

        loginInteractor.getMerchant()
            .subscribe({
                val currency = it.currency
                viewState.setCurrentCurrency(currency)
            }, {})
            .let{ addDisposable(it) }

        loadData()
    }

    /**
     * Builds the screen state on the computation scheduler and then renders on the main thread.
     * The steps run in order: assign the current user as host, resolve the legal entity, check
     * voucher availability, fetch cashback points, then normalise the payment rows. Any failure in
     * the chain shows the message and closes the screen, because nothing can be paid without the
     * order.
     */
    private fun loadData(){
        paymentInteractor.getPayOrderData()
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation())
            .flatMap {
                it.orderToPay.hostUserId = paymentInteractor.getCurrentUserId()
                // loadLegalEntityForOrder always completes, because a failed lookup resumes as
                // complete, so the data always continues down the chain.
                loadLegalEntityForOrder(it.orderToPay).toSingleDefault(it)
            }
            .flatMap { data ->
                paymentInteractor.getPaymentMethods()
                    .map { paymentMethods ->
                        vouchersAvailable = paymentMethods.any { it.name == PaymentMethod.Voucher.name }
                        data
                    }
            }
            .flatMap { loadLoyaltyPointsAmountIfNeeded(it) }
            .map {
                // A fresh default payment is generated when no payment is confirmed yet and the
                // existing amounts don't add up to the total. It is also generated when there are
                // no payment infos at all, so the screen always opens with at least one payment
                // row. A deposit voucher applied before (Discounts) keeps its part; the other payment takes the rest.
                if (!it.orderToPay.containsConfirmedPayment() && it.orderToPay.containsVoucherPaymentMethod()) {
                    // updateNotVoucherPaymentMethodAmount reads the field order, not the
                    // parameter, so the field has to be set before the call. It is set again on
                    // the main thread in subscribe.
                    order = it.orderToPay
                    updateNotVoucherPaymentMethodAmount()
                }
                else if (!it.orderToPay.containsConfirmedPayment() && !paymentInfosSumEqualTotal(it.orderToPay)) {
                    it.orderToPay.generateDefaultPaymentMethod()
                }
                else if (it.orderToPay.paymentInfos.isNullOrEmpty()) {
                    it.orderToPay.generateDefaultPaymentMethod()
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems = it.orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems

                order = it.orderToPay

                secondScreenCurrentOrderInteractor.sendCurrentOrder(it.orderToPay)

                // The fiscal toggle, precheck button and write-down button all depend on order and
                // legalEntityForOrder. That is why they are evaluated only after both are assigned
                // here.
                viewState.showPayments(getPaymentsList(it.orderToPay), it.orderToPay.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)
                handleInitLegalEntityPrinting()

                // The pay data has now been copied into order, so the stored copy is cleared. A
                // failure to clear is ignored.
                clearLocallyStoredData()

                handlePrecheckPrintingVisibility()

                handleWriteDownVisibility()
            }, {
                viewState.showErrorToast(it.message)
                viewState.closeView()
            })
            .let{ addDisposable(it) }
    }

    /**
     * Flattens the payment groups into one list, in group order. A group with a null payment list
     * adds nothing.
     */
    private fun getPaymentsList(order: Order): List<Payment> {
        return LinkedList<Payment>().apply {
            order.paymentInfos?.forEach {
                addAll(it.payment ?: emptyList())
            }
        }
    }

    /**
     * Hides the write-down button first and shows it as soon as any configured method name appears
     * in writeDownPaymentMethods. If the lookup fails, the button stays hidden.
     */
    private fun handleWriteDownVisibility() {
        paymentInteractor.getPaymentMethods()
            .subscribe({ paymentMethods ->
                val paymentMethodsNames = paymentMethods.map { it.name }.toHashSet()
                viewState.setWriteDownVisibility(false)
                for(i in 0 until writeDownPaymentMethods.size){
                    if(paymentMethodsNames.contains(writeDownPaymentMethods[i])) {
                        viewState.setWriteDownVisibility(true)
                        break
                    }
                }
            }, {
                viewState.setWriteDownVisibility(false)
            })
            .let{ addDisposable(it) }
    }

    /**
     * The precheck button appears only when prechecks are enabled and either the order or the base
     * order already exists on the server.
     */
    private fun handlePrecheckPrintingVisibility() {
        val precheckPrintingIsEnabled = paymentInteractor.prechecksAreEnabled()
        val orderValidated =
            (order != null && order!!.existsOnServer()) || (orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems?.existsOnServer() ?: false)
        viewState.setPrintPrecheckButtonVisibility(precheckPrintingIsEnabled && orderValidated)
    }

    /**
     * Fetches spendable points only when the picked customer has both a loyalty program id and a
     * customer id other than 0, and only for a CASHBACK program. Any error returns the data
     * unchanged, so a points lookup can never block the screen from opening.
     */
    private fun loadLoyaltyPointsAmountIfNeeded(data: PayOrderData): Single<PayOrderData>{
        val loyaltyProgramId = data.orderToPay.pickedCustomer?.loyaltyProgramId ?: 0
        val customerId = data.orderToPay.pickedCustomer?.id ?: 0
        return if(loyaltyProgramId != 0L && customerId != 0L)
            customerInteractor.getLoyaltyProgram(loyaltyProgramId)
                .flatMap { loyaltyProgramDB ->
                    if (LoyaltyType.CASHBACK.name == loyaltyProgramDB.type)
                        customerInteractor.getAvailableLoyaltyPointsForCustomer(customerId)
                            .map {
                                availableLoyaltyPointsAmount = it
                                data
                            }
                    else Single.just(data)
                }
                .onErrorReturn { data }
        else Single.just(data)
    }

    /**
     * When the legal entity is null, or has neither a fiscal printer setup nor software
     * fiscalisation, both tests are true. The toggle is then hidden and fiscal printing is off.
     * Otherwise the default comes from the entity for the method of the first payment row.
     */
    private fun handleInitLegalEntityPrinting(){
        if(legalEntityForOrder?.fiscalPrinterSetupDto == null && legalEntityForOrder?.softwareFiscal != true) {
            printOnFiscalPrinter = false
            viewState.hidePrintOnFiscal()
            return
        }

        // An order without any payment row is treated as Cash when the default is chosen.
        val paymentMethod = order?.paymentInfos?.firstOrNull()?.payment?.firstOrNull()?.paymentMethod ?: PaymentMethod.Cash.name

        printOnFiscalPrinter = legalEntityForOrder?.getDefaultPrintOnFiscalPrinterValue(paymentMethod) ?: true

        viewState.setPrintOnFiscal(printOnFiscalPrinter)
    }

    /**
     * Adds up every non-blank paymentAmount and skips blank ones. For example, rows of "60" and
     * "40" against a total of 100.00 count as equal.
     */
    private fun paymentInfosSumEqualTotal(order: Order): Boolean {
        var sum = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
        val total = order.total

        order.paymentInfos?.forEach {
            it.payment?.forEach {
                if(!it.paymentAmount.isNullOrBlank()) {
                    sum = sum.add(BigDecimal(it.paymentAmount))
                }
            }
        }

        // compareTo ignores scale, so a sum of 100 and a total of 100.00 match. equals would treat
        // them as different.
        return total.compareTo(sum) == 0
    }

    /**
     * Errors are swallowed, so a failed clear never affects the screen.
     */
    private fun clearLocallyStoredData(){
        paymentInteractor.clearOrder()
            .subscribe({}, {})
            .let{ addDisposable(it) }
    }

    /**
     * A legal entity id of 0 means the items have no entity. Both that case and a failed lookup
     * leave legalEntityForOrder null and complete normally.
     */
    private fun loadLegalEntityForOrder(order: Order): Completable {
        if (order.orderItemsLegalEntityId == 0L) {
            legalEntityForOrder = null
            return Completable.complete()
        }
        else
            return paymentInteractor.getLegalEntity(order.orderItemsLegalEntityId)
                .flatMapCompletable {
                    legalEntityForOrder = it
                    Completable.complete()
                }
                .onErrorResumeNext {
                    legalEntityForOrder = null
                    Completable.complete()
                }
    }

    /**
     * Reads the voucher chosen in the voucher screen and resets the stored one to null before
     * applying it, so the same voucher is not picked up again next time. Errors are ignored.
     */
    fun onVoucherViewClosedWithResult(){
        voucherInteractor.getCurrentVoucher()
            .flatMap { voucher -> voucherInteractor.setCurrentVoucher(null).toSingleDefault(voucher) }
            .subscribe(::handlePickedVoucherApplying, {})
            .let { addDisposable(it) }
    }

    fun onCustomerBindingRequested(){
        viewState.showCustomerDialog(order?.pickedCustomer)
    }

    /**
     * Rejects vouchers that do not apply to this order, then any voucher that is not of type
     * DEPOSIT. Only then is the voucher attached to pickedPayment. Rounding is recomputed and the
     * remaining non-voucher row is rebalanced to cover the rest.
     */
    private fun handlePickedVoucherApplying(voucher: Voucher){
        if (!order!!.voucherIsApplicable(voucher)) {
            viewState.showErrorToast(paymentInteractor.getVoucherCantByAppliedToOrderTypeTextRes())
            return
        }

        if (VoucherType.DEPOSIT.name != voucher.type) {
            viewState.showErrorToast(paymentInteractor.getOnlyDepositVouchersCanBeAppliedHereTextRes())
            return
        }

        order!!.applyVoucher(voucher, pickedPayment)
        order!!.updateRounding()

        updateNotVoucherPaymentMethodAmount()

        viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)
    }

    fun onPayClicked() {
        eventTrackingInteractor.trackEvent(Event.CheckOutScreen_Pay_Button)

        processPayments()
    }

    /**
     * The KITCHEN_PRINTING step is added as soon as this method is called, which is when the chain
     * is assembled. It is removed only when the print completes.
     */
    private fun printOrderOnKitchen(order: Order): Completable {
        currentProcesses.add(OrderProcess.KITCHEN_PRINTING)
        return printerInteractor.printOrderOnKitchen(order)
            .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.KITCHEN_PRINTING) }
    }

    /**
     * Returns an empty step unless docket printing is enabled. In that case POS_PRINTING is never
     * registered.
     */
    private fun printOrderOnPOSWithProcessHandling(order: Order, closedOrder: Boolean): Completable {
        return if (paymentInteractor.printDocket()) {
                currentProcesses.add(OrderProcess.POS_PRINTING)
                printerInteractor.printOrder(order, closedOrder)
                    .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.POS_PRINTING) }
            }
                else Completable.complete()
    }

    private fun sendOrderToDisplaySystemsWithProcessHandling(order: Order): Completable {
        currentProcesses.add(OrderProcess.DISPLAY_SYSTEM)
        return kitchenDisplaySystemInteractor.sendOrder(order)
            .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.DISPLAY_SYSTEM) }
    }

    private fun printOnFiscalPrinterIfNeeded(order: Order): Completable {
        // With software fiscalisation by the backend (Checkbox), no fiscal printer job is sent. Instead the payment
        // request gets a longer timeout, as set in getPaymentServerRequestTimeout. Vchasno fiscalises on the device.
        return if(printOnFiscalPrinter && (legalEntityForOrder?.softwareFiscal != true
                    || legalEntityForOrder?.softwareFiscalProvider == SoftwareFiscalProvider.VCHASNO.name)) {
                    currentProcesses.add(OrderProcess.FISCAL_PRINTING)
                    printerInteractor.printOrderOnFiscalPrinter(order)
                        .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.FISCAL_PRINTING) }
                }
                else Completable.complete()
    }

    /**
     * Passing null only refreshes the text. When no step is left, the generic printing text is
     * shown.
     */
    private fun updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(removeOrderProcess: OrderProcess?) {
        removeOrderProcess?.let { currentProcesses.remove(removeOrderProcess) }
        // HashSet iteration order follows hashing, not insertion, so the text can describe a step
        // other than the oldest one still running.
        val currentProcessTextRes = currentProcesses.firstOrNull()
            ?.let {
                when(it){
                    OrderProcess.SERVER_REQUEST -> paymentInteractor.getProcessPrintingTextRes()
                    OrderProcess.POS_PRINTING -> paymentInteractor.getProcessPrintingTextRes()
                    OrderProcess.KITCHEN_PRINTING -> paymentInteractor.getProcessPrintingTextRes()
                    OrderProcess.FISCAL_PRINTING -> paymentInteractor.getProcessFiscalPrintingTextRes()
                    OrderProcess.DISPLAY_SYSTEM -> paymentInteractor.getProcessKDSSendingTextRes()
                }
            }
            ?: paymentInteractor.getProcessPrintingTextRes()

        viewState.setProgressDialogText(currentProcessTextRes)
    }

    private fun clearConfirmationForPayments(){
        order?.paymentInfos?.forEach { paymentInfo -> paymentInfo.payment?.forEach { pay -> pay.transactionId = null }}
    }

    /**
     * Records the fiscal choice on the order before routing. A self-service order goes to paySelf,
     * an order already on the server goes to payHeld, and any other order goes to pay(order). The
     * last two branches dereference order with !!.
     */
    private fun pay() {
        order?.fiscalPrintingRequested = printOnFiscalPrinter
        if (order?.selfServiceOrder() == true) {
            paySelf(order!!)
        } else if (order!!.existsOnServer()) {
            payHeld(order!!)
        } else {
            pay(order!!)
        }
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    /**
     * Starts with only SERVER_REQUEST in the set. The print helpers passed to andThen are called
     * while the chain is built, so their steps join the set before the server request even starts.
     */
    private fun payHeld(order: Order) {
        currentProcesses.clear()
        currentProcesses.add(OrderProcess.SERVER_REQUEST)

        viewState.setProgressDialogVisibility(true)

        order.generateDeliveredTimestamp()

        // The held-order payment and the base order update run concurrently, and both must
        // complete before printing starts. After that, the POS docket, the display system send and
        // the fiscal print run one after another, and the first failure skips the rest and shows
        // the failure dialog.
        Completable.mergeArray(
                ordersInteractor.payHeldOrder(order, getPaymentServerRequestTimeout(order)),
                getCompletableForOrderUpdatingIfRequired()
            )
            .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.SERVER_REQUEST) }
            .toSingleDefault(true)
            .toCompletable()
            .andThen(printOrderOnPOSWithProcessHandling(order, true))
            .andThen(sendOrderToDisplaySystemsWithProcessHandling(order))
            .andThen(printOnFiscalPrinterIfNeeded(order))
            .subscribe({
                dataInteractor.triggerOrderChangeListeners()
                dataInteractor.triggerTableChangeListeners()
                viewState.setProgressDialogVisibility(false)
                viewState.closeViewWithSuccessfulResult()
            }, {
                viewState.setProgressDialogVisibility(false)
                viewState.showPaymentFailedDialog()
                viewState.showErrorToast(it.message)
            })
            .let{ addDisposable(it) }
    }

    /**
     * Creates a new order on the server. The base order update runs first and the payment second.
     * The print and display helpers are called inside flatMapCompletable, so their steps are
     * registered only after the server accepts the payment.
     */
    private fun pay(order: Order) {
        viewState.setProgressDialogVisibility(true)

        order.generateDeliveredTimestamp()

        getCompletableForOrderUpdatingIfRequired()
            .andThen(ordersInteractor.payOrder(order, getPaymentServerRequestTimeout(order)))
            .toSingleDefault(true)
            .flatMap { Single.just(order) }
            .flatMapCompletable {
                (if(!it.delayedOrder()) {
                    // The kitchen ticket is printed only when there is no base order, or when the
                    // base order is not on the server. Delayed orders skip the kitchen, fiscal and
                    // POS steps, but they are still sent to the display system.
                    if(orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems == null || orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems?.existsOnServer() == false)
                        printOrderOnKitchen(it)
                    else Completable.complete()
                }
                else Completable.complete())
                    .andThen(if(!order.delayedOrder()) printOnFiscalPrinterIfNeeded(it) else Completable.complete())
                    .andThen(if(!order.delayedOrder()) printOrderOnPOSWithProcessHandling(it, true) else Completable.complete())
                    .andThen(sendOrderToDisplaySystemsWithProcessHandling(it))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                eventTrackingInteractor.trackEvent(Event.CreatePayScreen_Success)
                onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(OnboardingStatus.FIRST_SALE)
                // The progress dialog is not hidden here, because the view closes right away.
                viewState.closeViewWithSuccessfulResult()
            }, {
                eventTrackingInteractor.trackEvent(Event.CreatePayScreen_Fail)
                viewState.setProgressDialogVisibility(false)
                viewState.showPaymentFailedDialog()
                viewState.showErrorToast(it.message)
            })
            .let{ addDisposable(it) }
    }

    /**
     * Returns the 16000 ms timeout only when fiscal printing was requested and the backend
     * fiscalises in software. Otherwise it returns null.
     */
    private fun getPaymentServerRequestTimeout(order: Order) =
        if (order.fiscalPrintingRequested && legalEntityForOrder?.softwareFiscal == true) PAYMENT_SERVER_REQUEST_TIMEOUT_FOR_FISCAL_MILLIS else null

    /**
     * Pays a self-service order. The flag passed to paySelfOrder tells it whether a base order
     * exists. After the server step, only the POS docket and the fiscal print follow, with no
     * kitchen or display system step.
     */
    private fun paySelf(order: Order) {
        currentProcesses.clear()
        currentProcesses.add(OrderProcess.SERVER_REQUEST)
        viewState.setProgressDialogVisibility(true)

        order.generateDeliveredTimestamp()

        getCompletableForOrderUpdatingIfRequired()
            .andThen(pendingOrderInteractor.paySelfOrder(order, orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems != null))
            .toSingleDefault(true)
            .flatMapCompletable { Completable.complete() }
            .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.SERVER_REQUEST) }
            .andThen(printOrderOnPOSWithProcessHandling(order, true))
            .andThen(printOnFiscalPrinterIfNeeded(order))
            .subscribe({
                dataInteractor.triggerOrderChangeListeners()
                dataInteractor.triggerTableChangeListeners()
                viewState.closeViewWithSuccessfulResult()
            }, {
                viewState.setProgressDialogVisibility(false)
                viewState.showPaymentFailedDialog()
                viewState.showErrorToast(it.message)
            })
            .let{ addDisposable(it) }
    }

    /**
     * Replaces the rows with an equal split for the chosen number of guests, then redraws with the
     * final flag set to true.
     */
    fun showSplitEquallyGuestsAmountPicked(guestsAmount: Int){
        ordersInteractor.trackOrderSplittedEqually()
        order?.generateSplittedEquallyPaymentMethod(guestsAmount)
        if (order != null)
            viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, true)
    }

    override fun onSplitEquallyClicked() {
        viewState.closeKeyboard()
        viewState.showSplitEquallyDialog()
    }

    override fun onCancelSplitClicked() {
        order?.generateDefaultPaymentMethod()
        if (order != null)
            viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)
    }

    /**
     * Confirmed rows ignore taps. Otherwise the row is remembered as pickedPayment so that the
     * method dialog result can be applied to it.
     */
    override fun onPaymentMethodClicked(payment: Payment) {
        eventTrackingInteractor.trackEvent(Event.CheckOutScreen_Cash_Button)
        if(!payment.confirmed()){
            pickedPayment = payment
            viewState.showPaymentMethodPick()
        }
    }

    /**
     * Voucher opens the voucher screen. LoyaltyPoints needs a customer first and otherwise fetches
     * the points balance. Any other method is written straight into pickedPayment. In every case
     * the fiscal default is then recomputed from the first row, which replaces any earlier manual
     * toggle.
     */
    fun onPaymentMethodPicked(paymentMethod: String){
        if(paymentMethod == PaymentMethod.Voucher.name)
            openVoucherView()
        else if (paymentMethod == PaymentMethod.LoyaltyPoints.name){
            if(order?.pickedCustomer == null){
                viewState.showInfoToast(customerInteractor.getProvideCustomerFirstError())
                openCustomerView()
            } else {
                val customerId = order?.pickedCustomer?.id ?: 0
                val loyaltyProgramId = order?.pickedCustomer?.loyaltyProgramId ?: 0

                checkLoyaltyPointsAmount(customerId, loyaltyProgramId)
            }
        }
        else {
            // Tag vouchers are removed from the items only while the order has exactly one payment
            // group.
            order?.paymentInfos?.takeIf { it.size == 1 }?.apply { this@PaymentPresenter.order?.removeTagVouchersFromOrderItems() }
            pickedPayment?.inputCash = null
            // The raw picked string is stored, and inputCash is cleared so that no earlier change
            // amount carries over to the new method.
            pickedPayment?.paymentMethod = paymentMethod
            if(order?.requiresRounding() == true) {
                order?.updateRounding()
            }
            viewState.showPayments(this.getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)
        }

        handleInitLegalEntityPrinting()
    }

    private fun openVoucherView(){
        this.order?.pickedCustomer?.getFullPhoneNumber()?.let {
            voucherInteractor.setCurrentCustomerPhoneNumber(it)
        }
        viewState.showVoucherView()
    }

    /**
     * Only a CASHBACK program allows paying with points. Any other type becomes an error whose
     * message is shown as a toast. A balance equal to zero leaves the rows unchanged and only
     * redraws them.
     */
    private fun checkLoyaltyPointsAmount(customerId: Long, loyaltyProgramId: Long){
        viewState.setProgressDialogVisibility(true)

        customerInteractor.getLoyaltyProgram(loyaltyProgramId)
            .flatMap { loyaltyProgramDB ->
                if(LoyaltyType.CASHBACK.name == loyaltyProgramDB.type)
                    customerInteractor.getAvailableLoyaltyPointsForCustomer(customerId)
                else Single.error(Throwable(customerInteractor.getYouCantPayWithLoyaltyPointsForCurrentCustomerError()))
            }
            .subscribe({
                availableLoyaltyPointsAmount = it

                if(!BigDecimal(it).equals(BigDecimal.ZERO))
                    order?.generatePaymentMethodsWithLoyaltyPointsUsage(it)

                viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)

                viewState.setProgressDialogVisibility(false)
            }, {
                viewState.showErrorToast(it.message)
                viewState.setProgressDialogVisibility(false)
            })
            .let{ addDisposable(it) }
    }

    private fun openCustomerView() {
        viewState.closeKeyboard()
        viewState.showCustomerDialog(order?.pickedCustomer)
    }

    /**
     * Syncs the locally stored customer before replacing pickedCustomer, because that step needs
     * the previous customer. The promos are then recomputed for the new customer.
     */
    fun onCustomerUpdated(customer: Customer?){
        order?.let {
            handleCustomerForLocalDB(customer, it.pickedCustomer)
            it.pickedCustomer = customer

            applyAllPossiblePromosWithCustomerFlow(customer)
        }
    }

    /**
     * The held order update and the precheck print are started independently, so they run
     * concurrently and neither waits for the other.
     */
    fun onPrintConfirmed() {
        if(order != null && order!!.validatedOnServer())
            updateHeldOrder()

        printPrecheck()
    }

    /**
     * Prints the order as an open, non-final check and then registers that a precheck was printed.
     * Registration is skipped when the print fails.
     */
    private fun printPrecheck(){
        order ?: return

        viewState.setProgressDialogVisibility(true)

        printerInteractor.printOrder(order!!, false, false)
            .andThen(printerInteractor.registerPrecheckPrinting(order!!))
            .subscribe({
                   viewState.setProgressDialogVisibility(false)
            }, {
                viewState.setProgressDialogVisibility(false)
                viewState.showErrorToast(it.message)
            })
            .let{ addDisposable(it) }
    }

    /**
     * When there is no customer, or the customer has no loyalty program, the loyalty discount is
     * dropped and loyalty point rows are replaced by a default payment. The order is then synced:
     * an order on the server is updated, and otherwise the parent view is told. A customer with a
     * program goes through handleLoyaltyProgram.
     */
    private fun handleOrderWithUpdatedCustomerAfterPromosApplying(customer: Customer?) {
        if (customer == null || !customer.hasLoyaltyProgram()) {
            if (order!!.hasLoyaltyDiscount())
                order!!.removeLoyaltyDiscount()

            if (order?.hasPaymentMethod(PaymentMethod.LoyaltyPoints) == true)
                order?.generateDefaultPaymentMethod()

            viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)

            if (order?.existsOnServer() == true)
                updateHeldOrder()
            else viewState.notifyParentViewAboutOrderUpdate()
        } else
            handleLoyaltyProgram(customer)
    }

    private fun applyAllPossiblePromos(){
        viewState.setProgressDialogVisibility(true)

        Single.just(true)
            .delay(400, TimeUnit.MILLISECONDS)
            .flatMap {
                promotionInteractor.removeAllPromosWithoutServerValidation(order!!)

                promotionInteractor.applyAllPossiblePromos(order!!)
            }
            .subscribe({
                if(it.updatedOrder != null) {
                    promotionInteractor.mergeUpdatedOrderAndOrder(it.updatedOrder!!, order!!)
                    order?.generateDefaultPaymentMethod()

                    viewState.notifyParentViewAboutOrderUpdate()
                }

                viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)

                viewState.setProgressDialogVisibility(false)
            }, {
                viewState.showErrorToast(it.message)
                viewState.setProgressDialogVisibility(false)
            })
            .let{ addDisposable(it) }
    }

    /**
     * After the promos are merged the total may change, so the default payment rows are
     * regenerated. If a bonus promo would apply once items are added, the user is asked first.
     * Otherwise, and also when the promo call fails, the flow goes on to the customer and loyalty
     * handling.
     */
    private fun applyAllPossiblePromosWithCustomerFlow(customer: Customer?){
        viewState.setProgressDialogVisibility(true)

        promotionInteractor.applyAllPossiblePromos(order!!)
            .subscribe({
                if (it.updatedOrder != null) {
                    promotionInteractor.mergeUpdatedOrderAndOrder(it.updatedOrder!!, order!!)
                    order?.generateDefaultPaymentMethod()
                }

                viewState.setProgressDialogVisibility(false)

                if(it.bonusPromoThatCanBeAppliedAfterOrderModification == null)
                    handleOrderWithUpdatedCustomerAfterPromosApplying(customer)
                else viewState.showAddOrderItemsToApplyPromoConfirmationDialog(customer, it.bonusPromoThatCanBeAppliedAfterOrderModification!!)
            }, {
                handleOrderWithUpdatedCustomerAfterPromosApplying(customer)
                viewState.showErrorToast(it.message)
                viewState.setProgressDialogVisibility(false)
            })
            .let{ addDisposable(it) }
    }

    /**
     * A customer id of 0 stands for no customer. For example, replacing customer 5 with customer 7
     * deletes 5 from the local store and saves 7. Keeping 5 does nothing, and clearing the
     * customer only deletes 5. A new customer is saved only when its id is positive.
     */
    private fun handleCustomerForLocalDB(newCustomer: Customer?, prevCustomer: Customer?){
        if(prevCustomer != null && (newCustomer?.id ?: 0) != prevCustomer.id) {
            customerInteractor.deleteCustomerFromLocalDB(prevCustomer.getFullPhoneNumber() ?: "")
                .subscribe({}, {})
                .let{ addDisposable(it) }
        }

        newCustomer?.takeIf { it.id != (prevCustomer?.id ?: 0) && it.id > 0 }?.let {
            customerInteractor.saveCustomerToLocalDB(it)
                .subscribe({}, {})
                .let { addDisposable(it) }
        }
    }

    /**
     * Only an ACTIVE program has any effect. DISCOUNT applies to the order right away, while
     * CASHBACK is only stored on the order. A held order on the server is updated afterwards. On
     * error the rows are simply redrawn.
     */
    private fun handleLoyaltyProgram(customer: Customer){
        customerInteractor.getLoyaltyProgram(customer.loyaltyProgramId)
            .subscribe({
                if (LoyaltyStatus.ACTIVE.name == it.status) {
                    if (LoyaltyType.DISCOUNT.name == it.type) {
                        order?.applyDiscountLoyalty(it)
                    } else if (LoyaltyType.CASHBACK.name == it.type) {
                        order?.loyaltyProgramForCustomer = it
                    }
                }
                viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)

                if (order?.existsOnServer() == true)
                    updateHeldOrder()
            }, {
                viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)
            })
            .let { addDisposable(it) }
    }

    fun onSuccessfulPaymentDialogClosed() {
        viewState.closeViewWithSuccessfulResult()
    }

    /**
     * Any change amount is cleared on all rows first, because handleChangeForSinglePayment sets it
     * only when there is one non-voucher row.
     */
    override fun onAddPaymentMethodClicked() {
        removeChangeForPayments()

        order?.addEmptyPaymentMethod()
        viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)
    }

    override fun onAddVoucherClicked() {
        order?.pickedCustomer?.getFullPhoneNumber()?.let {
            voucherInteractor.setCurrentCustomerPhoneNumber(it)
        }
        viewState.showVoucherView()
    }

    override fun onRemovePaymentMethodClicked(payment: Payment) {
        viewState.showPaymentRemovingDialog(payment)
    }

    /**
     * Removing a row can leave several non-voucher rows or none. This first collapses them to
     * exactly one, then rebalances that row against the vouchers. For example, with a total of 100
     * and rows of voucher 30, cash 40 and card 30, removing the card leaves voucher 30 and cash
     * 70.
     */
    fun onRemovePaymentMethodConfirmed(payment: Payment) {
        removePayment(payment)

        leaveOnly1NotVoucherPayment()

        updateNotVoucherPaymentMethodAmount()

        viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)
    }

    /**
     * Subtracts every voucher row from the total and keeps the last non-voucher row it meets,
     * together with its group index. With something left, that row takes the remainder, or a new
     * Cash row is added when there is none. When the vouchers cover the whole total, that row is
     * removed. For example, with a total of 100 and a voucher of 30, the row becomes "70". With a
     * voucher of 120, the row is dropped.
     */
    private fun updateNotVoucherPaymentMethodAmount(){
        var amountLeft = order!!.total
        var nonVoucherPayment: Payment? = null
        var paymentInfoGroupIndex = -1
        order?.paymentInfos?.let {
            for ((index, paymentInfoGroup) in it.withIndex()) {
                paymentInfoGroup.payment?.forEach { paymentFromGroup ->
                    when (paymentFromGroup.paymentMethod) {
                        PaymentMethod.Voucher.displayName -> {
                            amountLeft = amountLeft.subtract(BigDecimal(paymentFromGroup.paymentAmount))
                        }
                        else -> {
                            paymentInfoGroupIndex = index
                            nonVoucherPayment = paymentFromGroup
                        }
                    }
                }
            }
        }
        if(amountLeft.compareTo(BigDecimal.ZERO) > 0 && nonVoucherPayment != null){
            nonVoucherPayment!!.paymentAmount = amountLeft.toString()
        } else if(amountLeft.compareTo(BigDecimal.ZERO) > 0 && nonVoucherPayment == null){
            order!!.paymentInfos?.add(PaymentInfo(payment = listOf(Payment(PaymentMethod.Cash.displayName, amountLeft.toString()))))
        }else if(paymentInfoGroupIndex >= 0 && nonVoucherPayment != null){
            order!!.paymentInfos!![paymentInfoGroupIndex].payment!!.remove(nonVoucherPayment!!)
        }
    }

    /**
     * In each group, only the first row equal to the given payment is removed.
     */
    private fun removePayment(payment: Payment){
        order?.paymentInfos?.forEach {
            val index = it.payment?.indexOf(payment) ?: -1
            if (index >= 0 && index < (it.payment?.size ?: 0)){
                it.payment?.removeAt(index)
            }
        }
    }

    /**
     * Keeps the first non-voucher row in group order and removes every later one with the
     * iterator. If there is none, an empty row is added so that the screen always has a row for
     * the remainder.
     */
    private fun leaveOnly1NotVoucherPayment(){
        var firstNotVoucherPaymentDetected = false
        order?.paymentInfos?.forEach {
            val paymentsIterator = it.payment?.iterator()
            while(paymentsIterator?.hasNext() == true){
                val payment = paymentsIterator.next()
                if (PaymentMethod.Voucher.displayName != payment.paymentMethod){
                    if (!firstNotVoucherPaymentDetected) {
                        firstNotVoucherPaymentDetected = true
                        continue
                    }

                    paymentsIterator.remove()
                }
            }
        }
        if(!firstNotVoucherPaymentDetected) order?.addEmptyPaymentMethod()
    }

    /**
     * Text that fails isFloat is ignored. Every other entry rebalances all rows so that they sum
     * to the total. Zero rows are then removed, a change amount is set when it applies, and the
     * list is redrawn.
     */
    override fun onAmountEntered(payment: Payment, enteredAmount: String) {
        if (!enteredAmount.isFloat()) return

        var amountLeft = order?.total ?: return
        val vouchersPayments = getVouchersPayments()
        val notVouchersPayments = getNotVoucherPayments()

        if(PaymentMethod.Voucher.displayName == payment.paymentMethod){
            // A voucher row can only be lowered, never raised above its current amount. For
            // example, with a voucher of 50 and an entry of 80, it stays at 50. With an entry of
            // 30 on a total of 100, it becomes 30, the first non-voucher row gets 70, and the last
            // non-voucher row is set to 0.00 when there is more than one.
            payment.paymentAmount = getMin(BigDecimal(payment.paymentAmount!!), BigDecimal(enteredAmount)).toString()
            vouchersPayments.forEach {
                amountLeft = amountLeft.subtract(BigDecimal(it.paymentAmount))
            }
            if(amountLeft.compareTo(BigDecimal.ZERO) > 0) {
                if(notVouchersPayments.isNotEmpty())
                    notVouchersPayments.firstOrNull()?.paymentAmount = amountLeft.toString()

                if(notVouchersPayments.size > 1)
                    notVouchersPayments.lastOrNull()?.paymentAmount = BigDecimal.ZERO.setScale(2).toString()
            } else {
                notVouchersPayments.forEach {
                    it.paymentAmount = BigDecimal.ZERO.setScale(2).toString()
                }
            }
        } else {
            vouchersPayments.forEach {
                amountLeft = amountLeft.subtract(BigDecimal(it.paymentAmount))
            }

            // A non-voucher payment is capped at what the vouchers leave. The next non-voucher
            // payment then gets the remainder, and any further ones are zeroed. For example, a
            // total of 100 with entry 120 gives 100 and 0, while entry 60 gives 60 and 40.
            val valueToPay = getMin(amountLeft, BigDecimal(enteredAmount))
            payment.paymentAmount = valueToPay.toString()

            amountLeft = amountLeft.subtract(valueToPay)

            notVouchersPayments.forEach {
                if(it != payment) {
                    it.paymentAmount = amountLeft.toString()
                    amountLeft = BigDecimal.ZERO.setScale(2)
                }
            }
        }

        // Rows set to zero above are deleted here. In the example of 100 and 0, the 0 row
        // disappears.
        removeEmptyPayments()

        handleChangeForSinglePayment(payment, enteredAmount)

        viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable, false)
    }

    /**
     * Change is recorded only for a single Cash row with no vouchers, when the entry exceeds the
     * capped amount. For example, with a total of 100 and an entry of 120, the amount is 100 and
     * inputCash is "120.00".
     */
    private fun handleChangeForSinglePayment(payment: Payment, enteredAmount: String){
        val inputCash = BigDecimal(enteredAmount).setScale(2, RoundingMode.HALF_UP)
        if(PaymentMethod.Cash.displayName == payment.paymentMethod &&
            BigDecimal((payment.paymentAmount ?: "0")).compareTo(BigDecimal.ZERO) > 0 &&
            inputCash.compareTo(BigDecimal(payment.paymentAmount!!)) > 0 &&
            getNotVoucherPayments().size == 1 &&
            getVouchersPayments().isEmpty())
            payment.inputCash = BigDecimal(enteredAmount).setScale(2, RoundingMode.HALF_UP).toString()
    }

    private fun removeChangeForPayments(){
        order?.paymentInfos?.forEach{
            it.payment?.forEach {
                it.inputCash = null
            }
        }
    }

    /**
     * Drops rows whose amount equals zero at any scale, then drops groups left empty. Every row
     * must have a non-null amount here.
     */
    private fun removeEmptyPayments() {
        val paymentInfosIterator = order?.paymentInfos?.iterator()
        while (paymentInfosIterator?.hasNext() == true) {
            val paymentInfo = paymentInfosIterator.next()
            val paymentsIterator = paymentInfo.payment?.iterator()
            while(paymentsIterator?.hasNext() == true) {
                val item = paymentsIterator.next()
                if(BigDecimal.ZERO.compareTo(BigDecimal(item.paymentAmount!!)) == 0) {
                    paymentsIterator.remove()
                }
            }
            if(paymentInfo.payment.isNullOrEmpty()) {
                paymentInfosIterator.remove()
            }
        }
    }

    /**
     * On a tie, the first argument is returned.
     */
    private fun getMin(bigDecimal1: BigDecimal, bigDecimal2: BigDecimal) = if(bigDecimal1.compareTo(bigDecimal2) > 0) bigDecimal2 else bigDecimal1

    fun getVouchersPayments(): List<Payment> {
        return LinkedList<Payment>().apply {
            order?.paymentInfos?.let {
                for(paymentInfo in it) {
                    addAll(paymentInfo.payment?.filter { PaymentMethod.Voucher.displayName == it.paymentMethod } ?: emptyList())
                }
            }
        }
    }

    private fun getNotVoucherPayments(): List<Payment> {
        return LinkedList<Payment>().apply {
            order?.paymentInfos?.let {
                for(paymentInfo in it) {
                    addAll(paymentInfo.payment?.filter { PaymentMethod.Voucher.displayName != it.paymentMethod } ?: emptyList())
                }
            }
        }
    }

    /**
     * On a phone, an order without a status is handed back to the order editor before the screen
     * closes. Every other case just closes.
     */
    fun onBackPressed(){
        eventTrackingInteractor.trackEvent(Event.CheckOutScreen_Back_Button)

        val isTablet = paymentInteractor.isTablet()
        if (order != null && order?.orderStatus.isNullOrEmpty() && !isTablet) {
            orderEditInteractor.setOrderUnderEditing(order!!)
            viewState.closeView()
            return
        }

        viewState.closeView()
    }

    /**
     * Rows waiting for user confirmation, in the order they will be shown. The indexes from
     * onPaymentProcessed refer to this list.
     */
    private var paymentsUnderProcessing = LinkedList<Payment>()
    /**
     * Voucher and loyalty point rows, matched by method name, are confirmed right away. Every row
     * still unconfirmed is queued. With nothing queued, the flow goes straight to voucher issuing
     * and payment.
     */
    private fun processPayments(){
        paymentsUnderProcessing.clear()
        order?.paymentInfos?.forEach {
            it.payment?.forEach {
                if(PaymentMethod.Voucher.name == it.paymentMethod || PaymentMethod.LoyaltyPoints.name == it.paymentMethod)
                    it.confirmTransaction()

                if (!it.confirmed())
                    paymentsUnderProcessing.add(it)
            }
        }

        if (paymentsUnderProcessing.isEmpty()) {
            processVoucherIssuingAndPay()
        }
        else{
            eventTrackingInteractor.trackEvent(Event.CreatePayScreen_View)
            // The second argument is true only when fewer than three rows are queued.
            viewState.setupPaymentProgressLine(paymentsUnderProcessing.map { it.paymentMethod ?: "" }, paymentsUnderProcessing.size < 3)

            currentPaymentUnderProcessingIndex = 0

            processNextPayment(false)
        }
    }

    /**
     * Position within paymentsUnderProcessing. processPayments resets it to 0 and each
     * processNextPayment call moves it forward by one.
     */
    private var currentPaymentUnderProcessingIndex = 0

    /**
     * An index outside the list ends the walk silently. For each row, the confirmation is shown
     * and a method-specific action starts. Methods that have no case only show the confirmation
     * and wait for onPaymentProcessed.
     */
    private fun processNextPayment(increaseCurrentIndex: Boolean = true){
        if(increaseCurrentIndex)
            currentPaymentUnderProcessingIndex++

        if(currentPaymentUnderProcessingIndex >= paymentsUnderProcessing.size || currentPaymentUnderProcessingIndex < 0)
            return

        val payment = paymentsUnderProcessing[currentPaymentUnderProcessingIndex]
        viewState.showPaymentConfirmation(payment, currentPaymentUnderProcessingIndex)

        when(payment.paymentMethod){
            PaymentMethod.Cash.displayName -> openCashdrawer()
            PaymentMethod.AscanPax.displayName -> viewState.openPaxBankApp(payment.paymentAmount)
            PaymentMethod.VISA.displayName,
            PaymentMethod.MasterCard.displayName -> {
                // Card rows use the payment terminal when one is set up and the amount is above
                // zero. Otherwise they start an NFC scan, but only if the device has NFC.
                if(paymentInteractor.hasPaymentTerminal() && BigDecimal((payment.paymentAmount ?: "0")).compareTo(BigDecimal.ZERO) > 0)
                    sendDataToPaymentTerminal(payment)

                else if(paymentInteractor.deviceHasNFC())
                    viewState.startSoldeliaScanning(payment.paymentAmount ?: BigDecimal.ZERO.toString())
            }
        }
    }

    /**
     * Stores the terminal response on the row. The toast shows two booleans: whether the response
     * and its params are non-null.
     */
    private fun sendDataToPaymentTerminal(payment: Payment) {
        printerInteractor.sellAmountOnPaymentTerminal(payment.paymentAmount!!)
            .subscribe({
                payment.paymentTerminalResponseData = it

                viewState.showInfoToast("${it != null} ${it.params != null}")
            }, {
                viewState.showErrorToast(it.message)
            })
            .let { addDisposable(it) }
    }

    /**
     * Sends the order with 3000 as the request timeout argument. The parent view is notified only
     * on success, and a failure only hides the progress dialog.
     */
    private fun updateHeldOrder(){
        viewState.setProgressDialogVisibility(true)
        ordersInteractor.updateHeldOrder(order!!, 3000)
            .subscribe({
                viewState.notifyParentViewAboutOrderUpdate()
                viewState.setProgressDialogVisibility(false)
            }, {
                viewState.setProgressDialogVisibility(false)
            })
            .let{ addDisposable(it) }
    }

    private fun openCashdrawer() {
        printerInteractor.openCashdrawer(CashDrawerEventType.PAYMENT)
            .subscribe({}, {})
            .let { addDisposable(it) }
    }

    /**
     * Confirms the row at the given index and saves the order. Success and failure take the same
     * next step: after the last index, vouchers are issued and the order is paid, and otherwise
     * the next row is shown. For example, with three rows, index 2 leads to payment.
     */
    fun onPaymentProcessed(paymentIndex: Int) {
        eventTrackingInteractor.trackEvent(Event.CreatePayScreen_Next_Button)

        if (paymentIndex >= 0 && paymentIndex < paymentsUnderProcessing.size)
            paymentsUnderProcessing[paymentIndex].confirmTransaction()

        viewState.setProgressDialogVisibility(true)
        ordersInteractor.updateOrder(order!!)
            .subscribe({
                if (paymentIndex == paymentsUnderProcessing.size - 1) {
                    processVoucherIssuingAndPay()
                } else {
                    processNextPayment()
                    viewState.setProgressDialogVisibility(false)
                }
            }, {
                if (paymentIndex == paymentsUnderProcessing.size - 1) {
                    processVoucherIssuingAndPay()
                } else {
                    processNextPayment()
                    viewState.setProgressDialogVisibility(false)
                }
            })
            .let{ addDisposable(it) }
    }

    override fun onBlockingViewClicked() {
        viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeEdited())
    }

    /**
     * Only hides the confirmation and redraws. Rows confirmed so far stay confirmed.
     */
    fun onPaymentConfirmationCancelClicked(){
        order ?: return

        eventTrackingInteractor.trackEvent(Event.CreatePayScreen_Cancel_Button)
        viewState.showPayments(getPaymentsList(order!!), order!!.getFormattedTotal(), legalEntityForOrder?.name, vouchersAvailable)
        viewState.hidePaymentConfirmation()
    }

    /**
     * Passes the amount of the current row. If the index is out of range, getOrNull returns null
     * and the amount is null.
     */
    fun onHongLeongBankProcessingWayPicked(revenuePaymentType: RevenuePaymentType) {
        viewState.openHongLeongBankApp(paymentsUnderProcessing.getOrNull(currentPaymentUnderProcessingIndex)?.paymentAmount, revenuePaymentType)
    }

    /**
     * A failure to issue vouchers does not block payment. issuedVouchers is set to null and pay()
     * runs anyway.
     */
    private fun processVoucherIssuingAndPay(){
        order ?: return

        viewState.setProgressDialogVisibility(true)

        voucherInteractor.issueVouchersForOrder(order!!)
            .subscribe({
                order?.issuedVouchers = it
                pay()
            }, {
                order?.issuedVouchers = null
                pay()
            })
            .let { addDisposable(it) }
    }

    /**
     * With no base order, the stored split order is cleared immediately, when this method is
     * called rather than when the result is subscribed. Otherwise the paid item uids are removed
     * from the base order, which is stored for further splitting and updated on the server when it
     * was validated there. order.orderItems must not be null.
     */
    private fun getCompletableForOrderUpdatingIfRequired(): Completable {
        if(orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems == null) {
            ordersByLegalInfoInteractor.clearOrder()
            return Completable.complete()
        }

        // An item without a uid is sent as an empty string.
        return paymentInteractor.removeCorrespondingOrderItems(
                orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems!!,
                order!!.orderItems!!.map { it.uid ?: "" }
            )
            .flatMapCompletable {
                ordersByLegalInfoInteractor.setBaseOrderToBeSplitByLegalInfo(orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems!!)

                if(orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems!!.validatedOnServer())
                    ordersInteractor.updateHeldOrder(orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems!!)
                else Completable.complete()
            }
    }

    // The SDK calls back on its NFC and network threads; the screen is updated on the main thread.
    private fun onMainThread(action: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect { action() }
    }

    /**
     * A failed scan only hides the progress dialog. The error itself is not shown.
     */
    override fun onCardScanError(error: Throwable) = onMainThread {
        viewState.setProgressDialogVisibility(false)
    }

    override fun onCardScanSuccess() = onMainThread {
        viewState.setProgressDialogVisibility(true)
    }

    override fun onPaymentError(error: Throwable) = onMainThread {
        viewState.setProgressDialogVisibility(false)
        viewState.showErrorToast(error.message)
    }

    override fun onPaymentInProgress() = onMainThread {
        viewState.setProgressDialogVisibility(true)
    }

    /**
     * Tells the view to mark the current row as paid. The confirmation still goes through
     * onPaymentProcessed.
     */
    override fun onPaymentSuccess() = onMainThread {
        viewState.setProgressDialogVisibility(false)
        viewState.setSoldeliaPaymentAsConfirmed()
    }

    fun onPrintOnFiscalPrinterStatusChangeRequested() {
        viewState.showFiscalizationChangeConfirmationDialog(printOnFiscalPrinter)
    }

    /**
     * Toggles the flag that pay() will copy onto the order.
     */
    fun onFiscalizationChangedConfirmed() {
        printOnFiscalPrinter = !printOnFiscalPrinter
        viewState.setPrintOnFiscal(printOnFiscalPrinter)
    }

    fun onWriteDownClicked() {
        viewState.showWriteOffPaymentMethodDialog()
    }

    /**
     * Replaces every row with one confirmed payment for the full total in the chosen method. It
     * goes straight to pay(), so the confirmation walk and voucher issuing are skipped.
     */
    fun onWriteDownPicked(paymentMethod: String) {
        val amount = order!!.total.toString()
        val payment = Payment(paymentMethod, amount)
        payment.confirmTransaction()
        order?.paymentInfos = listOf(PaymentInfo(payment = listOf(payment))).toMutableList()
        pay()
    }

    fun onAddNewItemsForPromoApplyingConfirmed(customer: Customer?, promoApplicant: PromoDB) {
        promotionInteractor.setPromoApplicant(promoApplicant)
        viewState.showPromosDialog(customer)
    }

    fun onAddNewItemsForPromoApplyingDeclined(customer: Customer?) {
        handleOrderWithUpdatedCustomerAfterPromosApplying(customer)
    }

    /**
     * A null result means the user chose no gift. Otherwise the gifts are added to the items and
     * the promos are computed again, which can lead back to the confirmation dialog.
     */
    fun onNewItemsForPromoPicked(pickedGiftProducts: List<OrderItemDB>?, customer: Customer?) {
        if (pickedGiftProducts == null) {
            handleOrderWithUpdatedCustomerAfterPromosApplying(customer)
        } else {
            order?.orderItems?.addAll(pickedGiftProducts)

            applyAllPossiblePromosWithCustomerFlow(customer)
        }
    }

    /**
     * Shows the confirmation when prechecks are enabled, and otherwise shows an error message.
     */
    fun onPrintClicked() {
        if(paymentInteractor.prechecksAreEnabled()) viewState.showPrintPrecheckConfirmationView()
        else viewState.showErrorToast(paymentInteractor.getPrecheckPrintingDisabledTextRes())
    }

    fun onChangeClicked(change: String) {

    }

}
