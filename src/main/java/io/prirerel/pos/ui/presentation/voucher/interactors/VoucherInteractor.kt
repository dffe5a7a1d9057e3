/*
 * Declares the voucher screen's operations: keeping a customer phone number and a current voucher,
 * looking up a voucher by code, syncing voucher patterns, issuing vouchers for an order, and
 * supplying string resource ids.
 */
package io.prirerel.pos.ui.presentation.voucher.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface VoucherInteractor : BaseInteractor {
    fun setCurrentCustomerPhoneNumber(phoneNumber: String)
    fun getCurrentCustomerPhoneNumber(): String?
    fun setCurrentVoucher(voucher: Voucher?): Completable
    fun getCurrentVoucher(): Single<Voucher>
    fun deviceHasCamera(): Boolean
    fun getVoucher(code: String): Single<Voucher>
    fun downloadVoucherPatterns(): Completable
    fun issueVouchersForOrder(order: Order): Single<List<Voucher>>
    fun getNoVouchersForCurrentCustomerResCode(): Int
    fun getProvidePermissionErrorResCode(): Int
}
