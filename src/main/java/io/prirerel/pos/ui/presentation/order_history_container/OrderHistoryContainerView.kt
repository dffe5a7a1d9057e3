/*
 * View contract for the container, with no methods beyond BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderHistoryContainerView : BaseMvpView
