package io.prirerel.pos.ui.presentation.payment.interactors

import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Supplies the payment screen with string resources, settings checks, payment methods, legal
 * entities and order storage.
 */
interface PaymentInteractor : BaseInteractor {
	val processFiscalPrintingTextRes: Int
	val processPrintingTextRes: Int
	val processKDSSendingTextRes: Int
	val defaultProcessTextRes: Int
	val payResId: Int
	/**
	 * Emits the order stored by setOrder together with the order to be updated.
	 */
	val payOrderData: Single<PayOrderData>
	val currentUserId: Long
	fun hasPaymentTerminal(): Boolean
	val paymentMethods: Single<List<PaymentMethodDB>>
	val paymentSuccessfulRes: Int
	val createOrderResId: Int
	val presetDiscounts: List<DiscountShortcutDto>
	val isTablet: Boolean
	fun deviceHasNFC(): Boolean
	fun downloadPaymentMethods(): Completable
	fun printDocket(): Boolean
	val onlyDepositVouchersCanBeAppliedHereTextRes: Int
	val voucherCantByAppliedToOrderTypeTextRes: Int
	val errorDiscountCantBeUpdatedByCurrentShopSetting: String
	val precheckPrintingDisabledTextRes: Int
	fun delayedOrdersEnabled(): Boolean
	fun discountUpdateIsEnabled(): Boolean
	fun downloadLegalEntities(): Completable
	fun getLegalEntity(id: Long): Single<LegalEntityDB>
	/**
	 * When this is true, splitOrderByLegalInfoBeforePaymentProcess should run first and each
	 * resulting order is paid on its own.
	 */
	fun orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order: Order): Boolean
	fun splitOrderByLegalInfoBeforePaymentProcess(order: Order): Single<List<Order>>
	/**
	 * Stores the order for payment; the second order is optional and defaults to null.
	 */
	fun setOrder(order: Order, orderWhichHasToBeUpdated: Order? = null): Completable
	fun clearOrder(): Completable
	fun prechecksAreEnabled(): Boolean

	/**
	 * Returns baseOrder without the items whose UIDs are listed.
	 */
	fun removeCorrespondingOrderItems(
		baseOrder: Order,
		orderItemUIDs: List<String>
	): Single<Order>
}
