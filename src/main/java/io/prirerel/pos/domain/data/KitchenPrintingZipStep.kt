/*
 * Middle step of the table-bound path: runs kitchen-name population on the zipped printers, then
 * maps the result back to the zipped data, so the send step receives that pair.
 */
package io.prirerel.pos.domain.data

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class KitchenPrintingZipStep(private val callable: KitchenPrintingCallable)
    : Function<PrinterHelperImpl.ZippedPrintersAndOrder, SingleSource<out PrinterHelperImpl.ZippedPrintersAndOrder>> {

    override fun apply(zippedData: PrinterHelperImpl.ZippedPrintersAndOrder): SingleSource<out PrinterHelperImpl.ZippedPrintersAndOrder> {
        return callable.helper.populateByKitchenName(zippedData.printers)
                .map(KitchenPrintingZippedPrintersMapper(zippedData))
    }

}
