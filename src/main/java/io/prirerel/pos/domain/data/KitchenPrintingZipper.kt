/*
 * Combines the kitchen printer list with the order's table into one printer-and-order pair for the
 * table-bound path. It builds the order DTO labelled zone-tableNo and stores it on the shared
 * callable. It applies the same item filtering and merging as the unbound step and returns both.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.merchant.PrinterType
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.reactivex.functions.BiFunction

class KitchenPrintingZipper(private val callable: KitchenPrintingCallable) : BiFunction<List<PrinterDB>, TableDB, PrinterHelperImpl.ZippedPrintersAndOrder> {
    override fun apply(printers: List<PrinterDB>, table: TableDB): PrinterHelperImpl.ZippedPrintersAndOrder {
        val printerDtos = callable.helper.fillUsbKitchenPrintersByTargets(printers.filter { it.printerType == PrinterType.KITCHEN.name }).map { it.buildPrinterDto() }
        // The label is the zone, a dash and the table number, so zone A and table 12 give A-12.
        callable.orderDto = callable.order.buildOrderDto(table.zone + "-" + table.tableNo, callable.helper.getOrderProcessingManager().getCashbackForOrder(callable.order))
        if (callable.filterOutItemsWithRemoteId) {
            callable.orderDto?.orderItems = callable.orderDto?.orderItems?.filter { it.id == 0L }
            callable.orderDto?.deletedOrderItems = callable.orderDto?.deletedOrderItems?.filter { it.id == 0L }
        }
        callable.orderDto?.orderItems = callable.helper.uniteSameOrderItems(callable.orderDto?.orderItems!!, ignorePrice = true)
        return PrinterHelperImpl.ZippedPrintersAndOrder(printerDtos, callable.orderDto!!)
    }
}
