/*
 * Wraps an OrderItemDB for the edit list and caches its formatted price, name and details text at
 * construction. A getter rereads the item only after clearCache has nulled its cache, so callers
 * must clear the cache after changing the item to see the new values.
 */
package io.prirerel.pos.ui.presentation.order_edit.entities

import io.prirerel.pos.data.db.entities.OrderItemDB
import java.math.BigDecimal
import java.math.RoundingMode

class OrderItemEditFacade(val orderItemDB: OrderItemDB) {
    private var cachedFormattedPrice: String? = orderItemDB.getFormattedPrice()
    private var cachedOrderItemName: String? = orderItemDB.orderItemName
    private var cachedDetails: String? = getDetailsFromOrderItem(orderItemDB)
    /**
     * Separate editable value that starts as "0.00" because of scale 2.
     */
    var amount: String = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()

    fun getFormattedPrice(): String {
        if (cachedFormattedPrice == null) {
            cachedFormattedPrice = orderItemDB.getFormattedPrice()
        }

        return cachedFormattedPrice!!
    }

    fun getOrderItemName(): String {
        if (cachedOrderItemName == null) {
            cachedOrderItemName = orderItemDB.orderItemName
        }

        // Falls back to an empty string when the item has no name.
        return cachedOrderItemName ?: ""
    }

    fun getDetails(): String {
        if (cachedDetails == null) {
            cachedDetails = getDetailsFromOrderItem(orderItemDB)
        }

        return cachedDetails!!
    }

    fun clearCache() {
        cachedFormattedPrice = null
        cachedOrderItemName = null
        cachedDetails = null
    }


    /**
     * Remarks come first, then each property option with a nonzero quantity: radio options show
     * only their name, other options show quantity and name. For example, remarks "no ice" plus a
     * non-radio option Lemon with quantity 2 gives "(no ice;2xLemon)". With no entries the result
     * is "".
     */
    private fun getDetailsFromOrderItem(orderItemDB: OrderItemDB): String {
        val details = mutableListOf<String?>()

        if (!orderItemDB.remarks.isNullOrBlank()) {
            details += orderItemDB.remarks
        }

        orderItemDB.orderItemProperties?.forEach { property ->
            val isRadio = property.radio ?: false
            property.orderItemPropertyOptions?.forEach { option ->
                if (option.quantity != 0) {
                    if (isRadio) {
                        details += option.orderItemPropertyOptionName
                    } else {
                        details += "${option.quantity}x${option.orderItemPropertyOptionName}"
                    }
                }
            }
        }

        return if (details.isEmpty()) {
            ""
        } else {
            details.joinToString(separator = ";", prefix = "(", postfix = ")")
        }
    }
}
