/*
 * Mutates the held printers in place, naming each by its matching kitchen, and returns that same
 * list.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.PrinterDto
import io.prirerel.pos.data.db.entities.kitchen.KitchenDB
import io.reactivex.functions.Function

class PopulateByKitchenNameMapper(
    private val printers: List<PrinterDto>
) : Function<List<KitchenDB>, List<PrinterDto>> {

    override fun apply(kitchens: List<KitchenDB>): List<PrinterDto> {

        // Printers with kitchenId zero or below are skipped and keep their current name.
        printers.filter { it.kitchenId > 0 }.forEach { printerDto ->

            val kitchenDB = kitchens.firstOrNull { printerDto.kitchenId == it.id }
            // Without a matching kitchen the name is cleared to null.
            printerDto.kitchenName = kitchenDB?.name
        }

        return printers
    }
}
