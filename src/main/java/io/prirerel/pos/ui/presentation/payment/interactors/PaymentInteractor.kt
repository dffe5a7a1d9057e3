/*
 * Declares the payment screen's interactor contract on top of BaseInteractor. Methods named with
 * Res or ResId return plain Int values, and getErrorDiscountCantBeUpdatedByCurrentShopSetting
 * returns a ready String. Loading, splitting and order updates are exposed through RxJava Single
 * and Completable, so callers get results by subscribing. Some methods answer synchronously as
 * Booleans, including the flags and the check on whether an order must be split by legal info.
 */
package io.prirerel.pos.ui.presentation.payment.interactors

import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.Completable
import io.reactivex.Single

interface PaymentInteractor : BaseInteractor {
	fun getProcessFiscalPrintingTextRes(): Int
	fun getProcessPrintingTextRes(): Int
	fun getProcessKDSSendingTextRes(): Int
	fun getDefaultProcessTextRes(): Int
	fun getPayResId(): Int
	fun getPayOrderData(): Single<PayOrderData>
	fun getCurrentUserId(): Long
	fun hasPaymentTerminal(): Boolean
	fun getPaymentMethods(): Single<List<PaymentMethodDB>>
	fun getPaymentSuccessfulRes(): Int
	fun getCreateOrderResId(): Int
	fun getPresetDiscounts(): List<DiscountShortcutDto>
	fun isTablet(): Boolean
	fun deviceHasNFC(): Boolean
	fun downloadPaymentMethods(): Completable
	fun printDocket(): Boolean
	fun getOnlyDepositVouchersCanBeAppliedHereTextRes(): Int
	fun getVoucherCantByAppliedToOrderTypeTextRes(): Int
	fun getErrorDiscountCantBeUpdatedByCurrentShopSetting(): String
	fun getPrecheckPrintingDisabledTextRes(): Int
	fun delayedOrdersEnabled(): Boolean
	fun discountUpdateIsEnabled(): Boolean
	fun downloadLegalEntities(): Completable
	fun getLegalEntity(id: Long): Single<LegalEntityDB>
	/**
	 * A synchronous Boolean check that pairs with the asynchronous split below, so a caller can
	 * decide before subscribing.
	 */
	fun orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order: Order): Boolean
	fun splitOrderByLegalInfoBeforePaymentProcess(order: Order): Single<List<Order>>
	/**
	 * orderWhichHasToBeUpdated defaults to null, so callers with only one order can pass just the
	 * order.
	 */
	fun setOrder(order: Order, orderWhichHasToBeUpdated: Order? = null): Completable
	fun clearOrder(): Completable
	fun prechecksAreEnabled(): Boolean

	/**
	 * Takes the base order and a list of item UID strings and emits the resulting Order through a
	 * Single.
	 */
	fun removeCorrespondingOrderItems(
		baseOrder: Order,
		orderItemUIDs: List<String>
	): Single<Order>
}
