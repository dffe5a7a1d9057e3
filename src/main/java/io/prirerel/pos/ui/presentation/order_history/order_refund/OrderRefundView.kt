/*
 * Declares the order-refund view contract on BaseMvpView: reason selection, dialog closing and two
 * visibility setters, plus the refund reason and action enums.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderRefundView : BaseMvpView {

    fun selectReason(reason: ReasonType)
    fun closeDialog(success: Boolean)
    fun setProgressViewVisibility(visible: Boolean)
    fun setWayToReachPinTitleVisiblity(visible: Boolean)

    enum class ReasonType {
        GUEST_REFUSED,
        PRODUCT_IS_OVER,
        ANOTHER_REASON
    }

    enum class ActionType {
        REFUND,
        VOID,
        DELETE_HOLD_ORDER
    }

}
