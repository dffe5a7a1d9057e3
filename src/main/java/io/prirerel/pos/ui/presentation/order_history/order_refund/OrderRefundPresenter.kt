/*
 * Drives a dialog that voids, refunds or deletes a held order after the user re-enters their PIN.
 * The host passes in the order and the action through onOrderEntered, and reason chips store the
 * remarks text. A delete click checks the PIN online, and falls back to the locally stored user
 * when that lookup fails. A match routes by action to one RxJava Completable chain that updates
 * the order and drives the printers, cash drawer and kitchen display, then notifies order
 * listeners and closes the dialog with true. Any error hides the progress view and shows the
 * message, and the dialog stays open.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CashDrawerEventType
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.user.UserInfoResponse

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import org.koin.core.component.inject

@InjectViewState
class OrderRefundPresenter : BasePresenter<OrderRefundView>() {

    /**
     * Koin resolves each interactor lazily, on first access.
     */
    private val orderInteractor: OrdersInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val dataInteractor: DataInteractor by inject()

    /**
     * Both are set only by onOrderEntered, which must run before any delete click reaches
     * handleDeletingClick or a chain; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Order
    private lateinit var action: OrderRefundView.ActionType

    /**
     * Stays null until a chip is chosen, and then each action sends "reason not chosen". The
     * ANOTHER_REASON preselected on first attach only highlights that chip and does not set this
     * value.
     */
    private var remarks: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.selectReason(OrderRefundView.ReasonType.ANOTHER_REASON)

        // The title shows only when lkUser() is true and the role name equals POS_ADMIN; any other
        // role hides it.
        viewState.setWayToReachPinTitleVisiblity(
            userInteractor.lkUser()
                    && UserRole.POS_ADMIN.name == userInteractor.getUserRole()
        )
    }

    fun onOrderEntered(
        order: Order,
        action: OrderRefundView.ActionType
    ) {
        this.order = order
        this.action = action
    }

    fun onCancelClicked() {
        viewState.closeKeyboard()
        // False tells the host nothing changed, unlike the true passed after a successful action.
        viewState.closeDialog(false)
    }

    /**
     * A mismatch with the online pin shows the interactor's wrong-PIN message and stops there.
     * Only an error from the lookup itself falls back to verifyOfflinePin with the same key.
     */
    fun onDeleteClicked(securityKey: String) {
        addDisposable(
            userInteractor.getUserInfo()
                .subscribe(Consumer { userInfo: UserInfoResponse ->
                    if (securityKey == userInfo.pin) {
                        handleDeletingClick(securityKey)
                    } else {
                        viewState.showErrorToast(userInteractor.getWrongPinErrorRes())
                    }
                }, Consumer { throwable: Throwable? ->
                    verifyOfflinePin(securityKey)
                })
        )
    }

    /**
     * Checks the key against the locally stored record for the current username, and switches to
     * the main thread before touching the view.
     */
    private fun verifyOfflinePin(securityKey: String) {
        addDisposable(
            userInteractor.getUserByUsername(userInteractor.getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { offlineUser: OfflineUserDB ->
                    if (offlineUser.correntPin(securityKey)) {
                        handleDeletingClick(securityKey)
                    } else {
                        viewState.showErrorToast(R.string.wrong_pin)
                    }
                }, Consumer { throwable: Throwable ->
                    viewState.showErrorToast(throwable.message)
                })
        )
    }

    private fun handleDeletingClick(securityKey: String) {
        // Each branch passes the already verified key on to its own flow.
        when (action) {
            OrderRefundView.ActionType.VOID -> {
                voidOrder(securityKey)
            }
            OrderRefundView.ActionType.REFUND -> {
                refundOrder(securityKey)
            }
            OrderRefundView.ActionType.DELETE_HOLD_ORDER -> {
                // This path checks the key again against the offline user inside handleDelete,
                // even after the online pin matched.
                handleDelete(securityKey)
            }
        }
    }

    /**
     * Progress is shown before the lookup and hidden on each failing branch; on a match,
     * deleteHoldOrder keeps it shown until its chain ends.
     */
    private fun handleDelete(securityKey: String) {
        viewState.setProgressViewVisibility(true)
        addDisposable(
            userInteractor.getUserByUsername(userInteractor.getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { offlineUser: OfflineUserDB ->
                    if (offlineUser.correntPin(securityKey)) {
                        deleteHoldOrder(order)
                    } else {
                        viewState.setProgressViewVisibility(false)
                        viewState.showErrorToast(R.string.wrong_pin)
                    }
                }, Consumer { throwable: Throwable ->
                    viewState.setProgressViewVisibility(false)
                    viewState.showErrorToast(throwable.message)
                })
        )
    }

    private fun deleteHoldOrder(order: Order) {
        viewState.setProgressViewVisibility(true)
        // Here the remarks are written onto the order itself, whereas refund and void pass them to
        // the interactor as an argument.
        order.remarks = remarks ?: "reason not chosen"
        addDisposable(
            orderInteractor.deleteOrder(order)
                .andThen(printersInteractor.printOrderOnKitchen(order.setStatus(OrderStatus.DELETED.name)))
                .andThen(printersInteractor.printOrder(order.setStatus(OrderStatus.DELETED.name), false))
                .andThen(kitchenDisplaySystemInteractor.sendOrder(order.setStatus(OrderStatus.DELETED.name)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Listeners are notified only after every step completes, and before the
                    // dialog closes with true.
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setProgressViewVisibility(false)
                    viewState.closeKeyboard()
                    viewState.closeDialog(true)
                }, { error: Throwable ->
                    viewState.setProgressViewVisibility(false)
                    viewState.showErrorToast(error.message)
                })
        )
    }

    private fun refundOrder(securityKey: String) {
        viewState.setProgressViewVisibility(true)

        addDisposable(
            orderInteractor.refundOrder(order, securityKey, remarks ?: "reason not chosen")
                .andThen(voidOrderOnFiscalPrinterIfNeeded(order))
                .andThen(
                    if (order.hasPaymentMethod(PaymentMethod.Cash)) {
                        printersInteractor.openCashdrawer(CashDrawerEventType.REFUND)
                    } else {
                        Completable.complete()
                    }
                )
                .andThen(printersInteractor.printOrder(order.setStatus(OrderStatus.REFUNDED.name), false))
                .andThen(kitchenDisplaySystemInteractor.sendOrder(order.setStatus(OrderStatus.REFUNDED.name)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setProgressViewVisibility(false)
                    viewState.closeKeyboard()
                    viewState.closeDialog(true)
                }, { error: Throwable ->
                    viewState.setProgressViewVisibility(false)
                    viewState.showErrorToast(error.message)
                })
        )
    }

    /**
     * Returns an already completed Completable when fiscal printing was not requested, so the
     * surrounding andThen chain simply moves on.
     */
    private fun voidOrderOnFiscalPrinterIfNeeded(order: Order): Completable {
        return if (order.fiscalPrintingRequested) {
            printersInteractor.voidOrderOnFiscalPrinter(order)
        } else {
            Completable.complete()
        }
    }

    private fun voidOrder(securityKey: String) {
        viewState.setProgressViewVisibility(true)

        // Unlike refund, the fiscal void here runs whatever fiscalPrintingRequested says. The
        // success and error callbacks run on the main thread.
        addDisposable(
            orderInteractor.voidOrder(order, securityKey, remarks ?: "reason not chosen")
                .andThen(printersInteractor.voidOrderOnFiscalPrinter(order))
                .andThen(kitchenDisplaySystemInteractor.sendOrder(order.setStatus(OrderStatus.VOID.name)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setProgressViewVisibility(false)
                    viewState.closeKeyboard()
                    viewState.closeDialog(true)
                }, { error: Throwable ->
                    viewState.setProgressViewVisibility(false)
                    viewState.showErrorToast(error.message)
                })
        )
    }

    /**
     * The last chosen chip's text replaces any earlier one and is used by whichever action runs
     * next.
     */
    fun onChipsSelected(reason: OrderRefundView.ReasonType, reasonText: String) {
        remarks = reasonText
        viewState.selectReason(reason)
    }
}
