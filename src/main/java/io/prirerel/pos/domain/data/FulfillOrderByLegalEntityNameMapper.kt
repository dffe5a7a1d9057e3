/*
 * Sets the held order's legal entity name from a looked-up entity flagged for receipt printing,
 * then emits that same mutated order.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.OrderDto
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FulfillOrderByLegalEntityNameMapper(
    private val orderDto: OrderDto
) : Function<LegalEntityDB, SingleSource<OrderDto>> {

    override fun apply(legalEntityDB: LegalEntityDB): SingleSource<OrderDto> {

        // Unflagged entities leave the order's existing name untouched.
        if (legalEntityDB.printOnReceipt) {
            orderDto.legalEntityName = legalEntityDB.name
        }

        return Single.just(orderDto)
    }
}
