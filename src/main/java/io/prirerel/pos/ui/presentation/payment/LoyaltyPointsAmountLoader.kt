/*
 * Acts as a flatMap step from a loyalty program to the pay-order data, always emitting the same
 * data instance it was built with. For any other program type or status, nothing is fetched or
 * changed.
 */
package io.prirerel.pos.ui.presentation.payment

import com.briraren.enumerated.LoyaltyStatus
import com.briraren.enumerated.LoyaltyType
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 *  loads available loyalty points for an active cashback program
 */
internal class LoyaltyPointsAmountLoader(
        private val presenter: PaymentPresenter,
        private val data: PayOrderData,
        private val customerId: Long
) : Function<LoyaltyProgramDB, SingleSource<out PayOrderData>> {
    @Throws(Exception::class)
    override fun apply(loyaltyProgram: LoyaltyProgramDB): SingleSource<out PayOrderData> {
        // Type and status are both compared by enum name, so only an active cashback program
        // triggers the lookup.
        return if (LoyaltyType.CASHBACK.name == loyaltyProgram.type
                && LoyaltyStatus.ACTIVE.name == loyaltyProgram.status) {
            data.orderToPay.loyaltyProgramForCustomer = loyaltyProgram
            // A failure, or no result within 3000 ms, becomes an empty string, so this Single does
            // not error.
            presenter.customerInteractor.getAvailableLoyaltyPointsForCustomer(customerId)
                    .timeout(3000, TimeUnit.MILLISECONDS)
                    .onErrorReturn { "" }
                    .map { amount ->
                        presenter.availableLoyaltyPointsAmount = amount
                        data
                    }
        } else {
            Single.just(data)
        }
    }

}
