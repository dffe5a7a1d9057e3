/*
 * Presenter for the order history container that adds nothing to BasePresenter.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class OrderHistoryContainerPresenter : BasePresenter<OrderHistoryContainerView>()
