/*
 * Loads the ready-for-pickup order once, when the view first attaches, keeps it in order, and
 * pushes its number and curbside slot to the view. Button taps then close the dialog or open the
 * order, and the interactor decides whether the tablet or phone path is used. Subscriptions go
 * through addDisposable. If loading fails, the user sees a toast and the dialog closes.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors.PickupReadyInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import org.koin.core.component.inject

@InjectViewState
class PickupReadyPresenter: BasePresenter<PickupReadyView>() {

    private val pickupReadyInteractor: PickupReadyInteractor by inject()
    private val pendingOrderInteractor: PendingOrderInteractor by inject()

    /**
     * Null until loading succeeds; tapping open before then sends an empty uid on tablets and does
     * nothing on phones.
     */
    private var order: Order? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        addDisposable(
            pickupReadyInteractor.getReadyForPickupOrder()
                .subscribe(
                    { order ->
                        this.order = order
                        // For example, businessDayNumber 42 is shown as "#42".
                        viewState.showOrderIdentifier("#${order.businessDayNumber}")

                        // Null, empty or whitespace-only slots hide the slot view; the ?: "" is
                        // there only to satisfy the nullable type.
                        if (!order.curbsidePickupSlot.isNullOrBlank()) {
                            viewState.showSlot(order.curbsidePickupSlot ?: "")
                        } else {
                            viewState.hideSlot()
                        }
                    },
                    { error ->
                        viewState.showErrorToast(error.message)
                        viewState.closeView()
                    }
                )
        )
    }

    fun onOkClicked() {
        viewState.closeView()
    }

    fun onOpenOrderClicked() {
        if (pickupReadyInteractor.isTablet()) {
            openOrderOnTablet()
        } else {
            openOrderOnMobile()
        }
    }

    // On tablets the parent screen shows the order itself
    private fun openOrderOnTablet() {
        viewState.openOrderDetailed(order?.uid ?: "")
        // The dialog closes right after handing off the uid, while on phones it stays open.
        viewState.closeView()
    }

    // On phones the order is stored first, then opened in its own activity
    private fun openOrderOnMobile() {
        order?.let { order ->
            addDisposable(
                pendingOrderInteractor.setOrder(order)
                    .subscribe(
                        { viewState.openOrderDetailed() },
                        { viewState.showErrorToast(it.message) }
                    )
            )
        }
    }
}
