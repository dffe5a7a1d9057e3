/*
 * Maps any Boolean to a Completable that sends the presenter's pending order to the display system
 * interactor. DISPLAY_SYSTEM is added to currentProcesses before the send, and the view is updated
 * once the send completes.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.entities.OrderProcess
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SetOrderStatusFunction(private val presenter: PendingOrderPresenter) : Function<Boolean, CompletableSource> {
  override fun apply(ignored: Boolean): CompletableSource {
    presenter.currentProcesses.add(OrderProcess.DISPLAY_SYSTEM)
    with(presenter) {
      return displaySystemInteractor.sendOrder(pendingOrder!!).doOnComplete {
        updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.DISPLAY_SYSTEM)
      }
    }
  }
}
