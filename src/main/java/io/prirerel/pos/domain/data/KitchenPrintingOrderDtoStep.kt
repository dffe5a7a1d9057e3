/*
 * Prepares and prints the kitchen ticket for an order that is not bound to a table. It converts
 * kitchen-type printers to DTOs and builds the order DTO with no table label and the order's
 * cashback. It stores the DTO on the shared callable, optionally trims items and merges
 * duplicates. It then sends the DTO to every populated printer.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.somaprinterssdk.entities.PrinterDto
import com.briraren.somaprinterssdk.entities.PrintingError
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class KitchenPrintingOrderDtoStep(private val callable: KitchenPrintingCallable) : Function<List<PrinterDB>, SingleSource<out List<PrintingError>>> {
    override fun apply(printers: List<PrinterDB>): SingleSource<out List<PrintingError>> {
        val printerDtos = callable.helper.fillUsbKitchenPrintersByTargets(printers.filter { it.printerType == PrinterType.KITCHEN.name }).map { it.buildPrinterDto() }
        // Passes null where the table path passes zone-tableNo, and overwrites any orderDto the
        // callable was given.
        callable.orderDto = callable.order.buildOrderDto(null, callable.helper.getOrderProcessingManager().getCashbackForOrder(callable.order))
        if (callable.filterOutItemsWithRemoteId) {
            // Keeps only the items and deleted items whose id is 0.
            callable.orderDto?.orderItems = callable.orderDto?.orderItems?.filter { it.id == 0L }
            callable.orderDto?.deletedOrderItems = callable.orderDto?.deletedOrderItems?.filter { it.id == 0L }
        }
        // The !! throws if orderItems is null, and merging ignores price.
        callable.orderDto?.orderItems = callable.helper.uniteSameOrderItems(callable.orderDto?.orderItems!!, ignorePrice = true)
        return callable.helper.populateByKitchenName(printerDtos)
                .flatMap(object : Function<List<PrinterDto>, SingleSource<out List<PrintingError>>> {
                    override fun apply(populatedPrinters: List<PrinterDto>): SingleSource<out List<PrintingError>> {
                        return callable.helper.getPrintersManager().printOrderOnKitchens(populatedPrinters, callable.orderDto)
                    }
                })
    }
}
