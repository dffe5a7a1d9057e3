/*
 * Drives the order detail screen: an entered id loads the order, attaches a customer from the
 * local database when one is referenced, and pushes the identifier, merged items, totals and host
 * user to the view. Pay, edit, options, merge, precheck printing and legal-entity splitting all
 * work from the stored order, so they need loadOrder to have succeeded first. Pay-button
 * visibility is recomputed from the user's role on id entry and after each finished merchant data
 * update. Each subscription is registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.orders.order

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.merge_order.interactors.MergeOrderInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.utils.getMergedOrderItems
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import timber.log.Timber

@InjectViewState
class OrderPresenter : BasePresenter<OrderView>() {
    /**
     * id is set only by onOrderIdEntered; order is set only when loadOrder succeeds, so it stays
     * null or stale until then.
     */
    private var id: String? = null
    private var order: Order? = null

    private val ordersInteractor by inject<OrdersInteractor>()
    private val paymentInteractor by inject<PaymentInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val userInteractor by inject<UserInteractor>()
    private val legalInfoInteractor by inject<OrdersByLegalInfoInteractor>()
    private val editableOrderInteractor by inject<OrderEditInteractor>()
    private val customerInteractor by inject<CustomerInteractor>()
    private val printerInteractor by inject<PrintersInteractor>()
    private val mergeOrderInteractor by inject<MergeOrderInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeOnDeltas()
    }

    private fun subscribeOnDeltas() {
        // Only FINISH_UPDATING re-evaluates the pay button; START_UPDATING and any other state are
        // ignored.
        val disposable = dataInteractor
            .onMerchantChanged()
            .subscribe({ state ->
                when (state) {
                    DataState.START_UPDATING -> {
                    }
                    DataState.FINISH_UPDATING -> handlePayButton()
                    else -> {
                    }
                }
            }, { Timber.w(it) })
        addDisposable(disposable)
    }

    fun onOrderIdEntered(id: String) {
        this.id = id
        // handlePayButton runs even when loadOrder returns early on a blank id.
        loadOrder()
        handlePayButton()
    }

    private fun handlePayButton() {
        // The button is hidden only when the role equals POS_WAITER's name; any other role,
        // including null, shows it, and a failed lookup leaves visibility unchanged.
        val disposable = userInteractor
            .getUserInfo()
            .subscribe(
                { viewState.setPayBtnVisibility(UserRole.POS_WAITER.name != it.role) }, {}
            )
        addDisposable(disposable)
    }

    private fun loadOrder() {
        // With a null or blank id nothing is requested and the progress bar is never shown.
        if (id.isNullOrBlank()) return
        viewState.setProgressbarVisibility(true)
        // The customer lookup runs on the computation scheduler, and results switch back to the
        // main thread before the view is touched.
        val disposable = ordersInteractor
            .getOrderByUid(id!!)
            .observeOn(Schedulers.computation())
            .flatMap { populateByCustomerIfNeeded(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                this.order = order
                // The host user is fetched in a separate subscription, so it may appear after the
                // rest of the order.
                handleHostUser(order.lastActionUsername)
                viewState.showOrderIdentifier(order.getUIIdentifier())
                viewState.showOrderItems(order.orderItems.getMergedOrderItems())
                viewState.showOrderSummary(order.getFormattedTotal(), order.orderItemsAmount)
                viewState.setProgressbarVisibility(false)
            }
                , {
                    // On failure only the progress bar is hidden; any previously stored order and
                    // displayed data remain.
                    viewState.setProgressbarVisibility(false)
                }
            )
        addDisposable(disposable)
    }

    private fun handleHostUser(username: String?) {
        if (username.isNullOrBlank()) {
            viewState.showOrdersHostUser("")
        } else {
            val disposable = userInteractor
                .getUserByUsername(username)
                .subscribe(
                    { viewState.showOrdersHostUser("${it.firstName ?: ""} ${it.lastName ?: ""} (${it.username ?: ""})") }
                    , { viewState.showOrdersHostUser("") }
                )
            addDisposable(disposable)
        }
    }

    private fun populateByCustomerIfNeeded(order: Order): Single<Order> {
        // A missing payment list or customerId becomes 0, and 0 or negative ids fall through to
        // the self-service mobile check.
        val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0L
        val selfServiceMobile = order.selfServiceUserMobile
        return when {
            customerId > 0 -> {
                customerInteractor
                    .getCustomerFromLocalDB(customerId)
                    .map {
                        // The same order instance is mutated and emitted; onErrorReturn makes a
                        // failed lookup yield the order without a customer instead of failing the
                        // load.
                        order.pickedCustomer = it
                        order
                    }
                    .onErrorReturn { order }
            }
            // The mobile is used only when no positive customerId was found.
            selfServiceMobile.isNullOrEmpty().not() -> {
                customerInteractor
                    .getCustomerFromLocalDB(selfServiceMobile!!)
                    .map {
                        order.pickedCustomer = it
                        order
                    }
                    .onErrorReturn { order }
            }
            else -> Single.just(order)
        }
    }

    fun onPayClicked() {
        val order = this.order ?: return
        // Checks run in order: already paid, then NEW status needing confirmation, then whether a
        // legal-entity split must precede payment.
        when {
            order.paid() -> viewState.showErrorToast(
                ordersInteractor.getMessageOrderHasAlreadyBeenPaid()
            )
            OrderStatus.NEW.name == order.orderStatus ->
                viewState.showErrorToast(
                    ordersInteractor.getMessageForOrderHasToBeConfirmedFirst()
                )
            else -> {
                if (paymentInteractor.orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order)) {
                    // When a split is needed, payment is not opened here; the view asks for
                    // confirmation first.
                    viewState.showSplitByLegalEntityConfirmation()
                } else openPaymentView()
            }
        }
    }

    private fun openOrdersByLegalInfoPickingView(){
        // Requires a loaded order; the interactor is given it before the picking screen is shown.
        val order = order!!
        legalInfoInteractor.setBaseOrderToBeSplitByLegalInfo(order)
        viewState.showOrdersByLegalInfoPickingView()
    }

    private fun openPaymentView() {
        val order = order!!
        // The payment view opens only after setOrder completes; an error shows its message
        // instead.
        val disposable = paymentInteractor.setOrder(order)
            .subscribe({ viewState.showPaymentView() },
                { e -> viewState.showErrorToast(e.message) })
        addDisposable(disposable)
    }

    fun onEditClicked() {
        val id = id ?: return
        val order = order ?: return
        // Orders with a confirmed payment cannot be edited.
        if (order.containsConfirmedPayment()) {
            viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeEdited())
        } else {
            // The editor receives order.clone(), not the displayed instance; onOrderUpdated
            // reloads the order from the interactor afterwards.
            editableOrderInteractor.setOrderUnderEditing(order.clone())
            viewState.openOrderEditableView(id)
        }
    }

    fun onOrderUpdated() {
        loadOrder()
    }

    fun onOrderDeleted() {
        // Does nothing when no order or uid is loaded.
        order?.uid?.let { viewState.closeView(it) }
    }

    fun onOrderPaid() {
        viewState.showSuccessToast(paymentInteractor.getPaymentSuccessfulRes())
        order?.uid?.let { viewState.closeView(it) }
    }

    fun onOrdersByLegalInfoSplittedCurrentAndPaidIt() {
        // Closes without passing a uid, unlike the delete and paid handlers.
        viewState.closeView()
    }

    fun onOptionsClicked() {
        if (order != null) {
            viewState.showOptionsDialog()
        }
    }

    /**
     * The merge screen lists the open orders of this order's table.
     */
    fun onMergeOrdersClicked() {
        // Does nothing when the order or its tableId is null.
        order?.tableId?.let { mergeOrderInteractor.setTableId(it) }
    }

    fun onPrecheckPrintingClicked(){
        // With prechecks disabled, the view gets an error toast instead of printing.
        if(paymentInteractor.prechecksAreEnabled()){
            printPrecheck()
        }else{
            viewState.showErrorToast(paymentInteractor.getPrecheckPrintingDisabledTextRes())
        }
    }

    private fun printPrecheck(){
        val order = order ?: return
        viewState.setProgressbarVisibility(true)
        val disposable = printerInteractor
            .printOrder(order, order.paid(), false)
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { e ->
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(e.message)
            })
        addDisposable(disposable)
    }

    fun onSplitByLegalEntitiesConfirmed() {
        viewState.setProgressbarVisibility(true)
        // Requires a loaded order; the progress bar is already shown by this point.
        val order = order!!
        val disposable = ordersInteractor
            .splitOrderByLegalEntities(order)
            .subscribe({
                viewState.setProgressbarVisibility(false)
                // On success order-change listeners are triggered rather than reloading here; on
                // failure the error message is shown.
                dataInteractor.triggerOrderChangeListeners()
            }, { e ->
                viewState.showErrorToast(e.message)
                viewState.setProgressbarVisibility(false)
            })
        addDisposable(disposable)
    }
}
