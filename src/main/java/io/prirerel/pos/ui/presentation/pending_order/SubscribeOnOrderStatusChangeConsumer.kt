package io.prirerel.pos.ui.presentation.pending_order

import io.reactivex.functions.Consumer

internal object SubscribeOnOrderStatusChangeConsumer : Consumer<Throwable> {
  // errors of the status subscription are ignored
  override fun accept(error: Throwable) {}
}
