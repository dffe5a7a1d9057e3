/*
 * Lists the three printer kinds used as printing types.
 */
package io.prirerel.pos.data.db.entities.printing_issue

enum class PrintingType {
    POS_PRINTER,
    KITCHEN_PRINTER,
    FISCAL_PRINTER,
}
