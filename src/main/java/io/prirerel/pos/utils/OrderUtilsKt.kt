/*
 * Merges order items that match by equalsByContent into a list of clones. The quantities of
 * matching items are added together, and the result keeps the order of first appearance.
 */
@file:JvmName("OrderUtilsKt")

package io.prirerel.pos.utils

import io.prirerel.pos.data.db.entities.OrderItemDB
import java.math.BigDecimal
import java.util.LinkedList

/**
 * Merges items that are equal by content, sums their quantities and returns the resulting list
 */
fun getMergedOrderItems(items: List<OrderItemDB>): List<OrderItemDB> = LinkedList<OrderItemDB>().apply {
    items.forEach {
        // Each item is checked against every item merged so far, and the first match is used.
        val itemToAdd = this.find { i -> i.equalsByContent(it) }
        // Quantities are strings added as BigDecimal, so "1.5" plus "2" gives "3.5". A string that
        // isn't a number throws.
        itemToAdd?.let { item ->
            item.decimalQuantity = (BigDecimal(item.decimalQuantity) + BigDecimal(it.decimalQuantity)).toString()
        } ?: kotlin.run {
            val newItem = it.clone()
            // A new entry gets a fresh UID and a remoteId of 0 instead of the source item's
            // values.
            newItem.generateUID()
            newItem.remoteId = 0
            add(newItem)
        }
    }
}

/**
 * Both functions would compile to a static getMergedOrderItems(List), so this extension needs its
 * own JVM name.
 */
@JvmName("mergedOrderItemsOf")
fun List<OrderItemDB>.getMergedOrderItems(): List<OrderItemDB> = getMergedOrderItems(this)
