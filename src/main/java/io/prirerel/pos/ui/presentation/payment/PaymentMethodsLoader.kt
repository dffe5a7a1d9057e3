/*
 * A flatMap step that fetches payment methods and sets the presenter's voucher flag when any
 * method's name equals the Voucher display name. It then re-emits the input data unchanged.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 *  loads payment methods and marks whether vouchers are available
 */
internal class PaymentMethodsLoader(private val presenter: PaymentPresenter) : Function<PayOrderData, SingleSource<out PayOrderData>> {
    @Throws(Exception::class)
    override fun apply(data: PayOrderData): SingleSource<out PayOrderData> {
        // A failed fetch becomes an empty list, so the flag ends up false instead of the Single
        // erroring.
        return presenter.paymentInteractor.getPaymentMethods().onErrorReturn { emptyList() }
                .map { paymentMethodDBS ->
                    val isVoucherAvailable = paymentMethodDBS.any { paymentMethodDB -> PaymentMethod.Voucher.displayName!! == paymentMethodDB.name }
                    presenter.vouchersAvailable = isVoucherAvailable
                    data
                }
    }

}
