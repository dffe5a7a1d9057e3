/*
 * Maps the populated printer list back to the captured pair and returns the pair unchanged,
 * without using the list argument.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.PrinterDto
import io.reactivex.functions.Function

class KitchenPrintingZippedPrintersMapper(private val zippedData: PrinterHelperImpl.ZippedPrintersAndOrder)
    : Function<List<PrinterDto>, PrinterHelperImpl.ZippedPrintersAndOrder> {
    override fun apply(populatedPrinters: List<PrinterDto>): PrinterHelperImpl.ZippedPrintersAndOrder {
        return zippedData
    }
}
