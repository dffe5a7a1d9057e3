/*
 * Declares the restaurant-edit operations: merchant and payment-method updates return
 * Completables, and reads of the merchant, its payment methods and the offered currency codes
 * return Singles.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.interactors

import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import io.reactivex.Completable
import io.reactivex.Single

interface RestaurantInteractor : BaseInteractor {
    fun updateMerchant(merchantDto: MerchantDto): Completable
    fun updatePaymentsMethods(pms: List<PM>): Completable

    fun getMerchant(): Single<MerchantDto>
    fun getPaymentMethods(): Single<List<PM>>
    fun getAvailableCurrencies(): Single<List<String>>
}
