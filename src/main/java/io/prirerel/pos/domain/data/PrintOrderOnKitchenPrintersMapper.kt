/*
 * Hands the received printer list and the held order to the step helper's printer manager,
 * emitting the printing errors it reports.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.OrderDto
import com.briraren.somaprinterssdk.entities.PrinterDto
import com.briraren.somaprinterssdk.entities.PrintingError
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PrintOrderOnKitchenPrintersMapper(
    private val step: PrintOrderOnKitchenStep,
    private val orderDto: OrderDto
) : Function<List<PrinterDto>, SingleSource<List<PrintingError>>> {

    override fun apply(printers: List<PrinterDto>): SingleSource<List<PrintingError>> {

        // The printer manager is fetched from the helper on every call rather than cached here.
        return step.helper.getPrintersManager().printOrderOnKitchens(printers, orderDto)
    }
}
