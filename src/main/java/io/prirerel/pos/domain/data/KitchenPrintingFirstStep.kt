/*
 * Prints a saved order snapshot on a chosen subset of kitchen printers and completes instead of
 * returning errors. The order is parsed from JSON. Printers are narrowed to the kitchen type and
 * then to the given ids. The populated list is handed to mapper steps that share one
 * PrintOrderOnKitchenStep.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.somaprinterssdk.entities.OrderDto
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class KitchenPrintingFirstStep(private val helper: PrinterHelperImpl,
                               private val orderDtoSnapshot: String,
                               private val printerIds: List<Long>)
    : Function<List<PrinterDB>, CompletableSource> {

    override fun apply(printers: List<PrinterDB>): CompletableSource {
        val printerDtos = helper.fillUsbKitchenPrintersByTargets(printers.filter { it.printerType == PrinterType.KITCHEN.name }).map { it.buildPrinterDto() }
        val orderDto = helper.gson.fromJson(orderDtoSnapshot, OrderDto::class.java)

        val step = PrintOrderOnKitchenStep(helper, orderDtoSnapshot)
        // Printers whose ids are not in printerIds are dropped, so an empty id list leaves no
        // printers.
        return helper.populateByKitchenName(printerDtos.filter { it.id in printerIds })
                .flatMap(PrintOrderOnKitchenPrintersMapper(step, orderDto))
                .flatMapCompletable(PrintOrderOnKitchenResultMapper(step))
    }
}
