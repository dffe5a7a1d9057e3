/*
 * Builds the reactive kitchen-printing pipeline for one order and picks a path by whether the
 * order is bound to a table. Unbound orders go straight from the printer list to one step. Bound
 * orders first zip printers with the table, then populate kitchen names, then send. The steps read
 * and write this object's shared orderDto.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.OrderDto
import com.briraren.somaprinterssdk.entities.PrintingError
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class KitchenPrintingCallable(val helper: PrinterHelperImpl,
                              val order: Order,
                              var orderDto: OrderDto?,
                              val filterOutItemsWithRemoteId: Boolean) : Callable<SingleSource<out List<PrintingError>>> {
    override fun call(): SingleSource<out List<PrintingError>> {
        return if (order.bindedToTable().not()) {
            helper.getPrintersForKitchenPrinting()
                    .flatMap(KitchenPrintingByPrintersStep(this))
        } else {
            // The !! throws if the order has no tableId.
            Single.zip(helper.getPrintersForKitchenPrinting(),
                    helper.getDbManager().getTable(order.tableId!!),
                    KitchenPrintingZipper(this))
                    .flatMap(KitchenPrintingZipStep(this))
                    .flatMap(KitchenPrintingSendStep(this))
        }
    }
}
