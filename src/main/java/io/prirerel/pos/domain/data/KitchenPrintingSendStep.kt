/*
 * Final step of the table-bound path: sends the zipped order to the zipped printers and emits the
 * list of printing errors that comes back.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.PrintingError
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class KitchenPrintingSendStep(private val callable: KitchenPrintingCallable)
    : Function<PrinterHelperImpl.ZippedPrintersAndOrder, SingleSource<out List<PrintingError>>> {
    override fun apply(zippedData: PrinterHelperImpl.ZippedPrintersAndOrder): SingleSource<out List<PrintingError>> {
        return callable.helper.getPrintersManager().printOrderOnKitchens(zippedData.printers, zippedData.order)
    }
}
