/*
 * Lists the processing steps an order can go through.
 */
package io.prirerel.pos.ui.entities

enum class OrderProcess {
    SERVER_REQUEST,
    DISPLAY_SYSTEM,
    FISCAL_PRINTING,
    KITCHEN_PRINTING,
    POS_PRINTING
}
