/*
 * Lists the actions that can be applied to an order.
 */
package io.prirerel.pos.ui.entities

enum class OrderOperations {
    PAY, PAY_HELD, UPDATE_HELD, HOLD, DELETE
}
