/*
 * Implements the voucher interactor on top of the API, local storage, database, resource and
 * voucher-issuing managers. The customer phone number and the current voucher live in
 * LocalStorage, so anything else reading that storage sees the same values. Network calls run as
 * Rx chains. An unsuccessful response becomes an error carrying the first server error message, or
 * fixed fallback text when there is none. Issuing asks the issuing manager which pattern ids fit
 * the order and only calls the API when there is at least one.
 */
package io.prirerel.pos.ui.presentation.voucher.interactors

import com.briraren.mpos.dto.voucher.IssueVouchersRequest
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB
import io.prirerel.pos.domain.data.managers.VoucherIssuingManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Voucher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import org.koin.core.component.inject

class VoucherInteractorImpl : VoucherInteractor {

    /**
     * Each dependency comes from Koin through the lazy inject delegate, so it is resolved on first
     * access rather than at construction.
     */
    private val apiManager: APIManager by inject()
    private val localStorage: LocalStorage by inject()
    private val resourceManager: ResourceManager by inject()
    private val dbManager: DBManager by inject()
    private val voucherIssuingManager: VoucherIssuingManager by inject()

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override fun setCurrentCustomerPhoneNumber(phoneNumber: String) {
        localStorage.currentCustomerPhoneNumberForVoucherView = phoneNumber
    }

    // The stored number is handed out once and then cleared
    override fun getCurrentCustomerPhoneNumber(): String? {
        // The value is captured before the field is set to null, so a second call returns null
        // until setCurrentCustomerPhoneNumber runs again.
        localStorage.currentCustomerPhoneNumberForVoucherView.let {
            localStorage.currentCustomerPhoneNumberForVoucherView = null
            return it
        }
    }

    override fun setCurrentVoucher(voucher: Voucher?): Completable {
        // The write happens as soon as this is called, not on subscription, and passing null
        // clears the stored voucher.
        localStorage.currentVoucher = voucher
        return Completable.complete()
    }

    override fun getCurrentVoucher(): Single<Voucher> {
        // With no stored voucher, the Single fails with a "no voucher" Throwable instead of
        // emitting.
        localStorage.currentVoucher?.let { return Single.just(it) }
        return Single.error(Throwable("no voucher"))
    }

    override fun deviceHasCamera() = resourceManager.deviceHasCamera()

    override fun getVoucher(code: String): Single<Voucher> = apiManager.getVoucher(code)
            .flatMap {
                if (it.isSuccessful) {
                    it.body()?.response?.data?.let { vdto ->
                        when {
                            // A successful response can still carry error codes, and only the
                            // first becomes the error message. A missing body or missing data ends
                            // in a "null voucher received" error.
                            vdto.errorCodes.isNotEmpty() -> Single.error<Voucher>(Throwable(vdto.errorCodes.first()))
                            else -> Single.just(Voucher(vdto))
                        }
                    } ?: Single.error<Voucher>(Throwable("null voucher received"))
                }
                else it.getErrors().let { errors ->
                    if (errors.isNotEmpty()) Single.error<Voucher>(Throwable(errors[0].message))
                    else Single.error<Voucher>(Throwable("Oops. Something went wrong"))
                }
            }.observeOn(AndroidSchedulers.mainThread())

    override fun downloadVoucherPatterns(): Completable = apiManager.getVouchers()
            .flatMapCompletable {
                if (it.isSuccessful)
                    // A successful response without items passes an empty list to
                    // setVoucherPatterns. No observeOn is applied here, so unlike the other
                    // chains, completion is not moved to the main thread.
                    dbManager.setVoucherPatterns(it.body()?.response?.data?.items?.map { vdto -> VoucherPatternDB(vdto) } ?: listOf())
                else it.getErrors().let { errors ->
                    if (errors.isNotEmpty()) Completable.error(Throwable(errors[0].message))
                    else Completable.error(Throwable("unsuccessful vouchers request"))
                }
            }

    override fun issueVouchersForOrder(order: Order): Single<List<Voucher>> {
        return voucherIssuingManager.getVoucherPatternsIdsForOrder(order)
            .flatMap {
                // An empty id list short-circuits to an empty voucher list, and no issuing request
                // is sent.
                if (it.isEmpty())
                    Single.just(listOf())
                else
                    requestVoucherIssuing(order, it)
            }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun requestVoucherIssuing(selectedOrder: Order, voucherIds: List<Long>): Single<List<Voucher>> {
        // This mutates the passed order: a UID is generated first when missing, because the
        // request sends it as orderUid.
        if (!selectedOrder.hasUID()) selectedOrder.generateUIDForOrder()
        return apiManager.issueVouchers(
            IssueVouchersRequest.builder()
                .voucherIds(voucherIds)
                .customerId(selectedOrder.pickedCustomer?.id ?: 0L)
                .customerMobile(selectedOrder.selfServiceUserMobile)
                .orderUid(selectedOrder.uid)
                .build()
        ).flatMap { vouchers ->
            if (vouchers.isSuccessful)
                // An absent body, data or item list yields an empty list rather than an error.
                Single
                    .just(vouchers.body()
                        ?.response
                        ?.data
                        ?.items
                        ?.map { Voucher(it) } ?: listOf()
                    )
            else
                vouchers.getErrors().let { errors ->
                    if (errors.isNotEmpty()) Single.error<List<Voucher>>(Throwable(errors[0].message))
                    else Single.error<List<Voucher>>(Throwable("unsuccessful vouchers request"))
                }
        }
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    override fun getNoVouchersForCurrentCustomerResCode(): Int {
        return R.string.no_vouchers_for_this_client
    }

    override fun getProvidePermissionErrorResCode(): Int {
        return R.string.provide_permission
    }
}
