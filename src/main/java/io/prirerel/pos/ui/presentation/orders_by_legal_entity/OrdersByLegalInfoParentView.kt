/*
 * Callbacks an embedding screen implements to handle closing and payment itself.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

interface OrdersByLegalInfoParentView {
    fun onCloseOrdersByLegalInfoView()
    fun onPaymentViewRequest()
}
