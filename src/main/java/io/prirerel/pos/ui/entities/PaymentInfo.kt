/*
 * Groups an order's payments with an order id and a customer id, and converts the group to and
 * from the server DTO and the kitchen-display KDS form. Each element goes through Payment's
 * matching constructor or builder.
 */
package io.prirerel.pos.ui.entities

import com.briraren.mpos.dto.order.payment.PaymentInfoDto
import io.prirerel.kds_schema.order.PaymentInfoKDS
import java.util.LinkedList

class PaymentInfo(
    var id: Long = 0,
    var customerId: Long = 0,
    payment: List<Payment>?
) {
    /**
     * toMutableList copies into a new list, so later edits here do not touch the caller's list.
     */
    var payment: MutableList<Payment>? = payment?.toMutableList()

    constructor(paymentInfoDto: PaymentInfoDto) : this(payment = null) {
        this.id = paymentInfoDto.id
        this.payment = paymentInfoDto.payment.map { Payment(it) }.toMutableList()
    }

    constructor(paymentInfoKDS: PaymentInfoKDS) : this(payment = null) {
        this.id = paymentInfoKDS.id
        this.payment = paymentInfoKDS.payments.map { Payment(it) }.toMutableList()
    }

    fun clearIds() {
        // Besides resetting the id, this clears each transactionId, so every payment reads as
        // unconfirmed afterwards.
        this.id = 0L
        this.payment?.forEach { it.transactionId = null }
    }

    /**
     * A customerId of 0 falls back to the stored one; zero-amount payments are dropped, and a null
     * list is sent as empty.
     */
    fun buildPayInfoDto(customerId: Long): PaymentInfoDto {
        return PaymentInfoDto.builder()
            .id(id)
            .customerId(if (customerId == 0L) this.customerId else customerId)
            .payment(payment?.filter { it.canBeSentToServer() }?.map { it.buildPaymentDto() }
                ?: LinkedList()).build()
    }

    /**
     * Unlike the DTO builder, this uses the given customerId as is and does not filter out any
     * payments.
     */
    fun buildPaymentInfoKDS(customerId: Long): PaymentInfoKDS {
        return PaymentInfoKDS(
            id,
            payment?.map { it.buildPaymentKDS() },
            customerId
        )
    }
}
