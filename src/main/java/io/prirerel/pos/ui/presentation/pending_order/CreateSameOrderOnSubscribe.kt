/*
 * Builds a new Order from a source order and emits it once through the Single. Order-level fields
 * are copied as they are: type, customer, rounding, discounts, self-service, messenger, delivery
 * and curbside data. Payment infos and order items are cloned with their identifiers cleared, and
 * each item also loses its promotion, voucher, status and manual discount data.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.entities.Order
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.math.BigDecimal
import java.util.LinkedList

internal class CreateSameOrderOnSubscribe(private val sourceOrder: Order?) : SingleOnSubscribe<Order> {
  override fun subscribe(emitter: SingleEmitter<Order>) {
    val order = Order()
    order.paymentInfos = LinkedList()
    // This replaces the empty list just set with copies of the source's payment infos, so
    // clearing ids below leaves the source's entries as they were.
    order.paymentInfos = sourceOrder?.clone()?.paymentInfos
    // Skipped when the source is null, because the safe call leaves paymentInfos null; the next
    // line then throws.
    order.paymentInfos?.forEach { paymentInfo -> paymentInfo.clearIds() }
    // A null source fails here with a NullPointerException, which Single.create passes to onError,
    // so onSuccess is never reached.
    order.orderType = sourceOrder!!.orderType
    order.pickedCustomer = sourceOrder!!.pickedCustomer
    order.rounding = sourceOrder!!.rounding
    order.discountAmount = sourceOrder!!.discountAmount
    order.discountPercent = sourceOrder!!.discountPercent
    order.selfServiceUserId = sourceOrder!!.selfServiceUserId
    order.selfServiceUserMobile = sourceOrder!!.selfServiceUserMobile
    order.messengerPSID = sourceOrder!!.messengerPSID
    order.deliveryService = sourceOrder!!.deliveryService
    order.deliveryServiceInfo = sourceOrder!!.deliveryServiceInfo
    order.deliverySecondaryInfo = sourceOrder!!.deliverySecondaryInfo
    order.deliveryCoordinates = sourceOrder!!.deliveryCoordinates
    // Curbside related information
    order.curbsideMake = sourceOrder!!.curbsideMake
    order.curbsideModel = sourceOrder!!.curbsideModel
    order.curbsideColour = sourceOrder!!.curbsideColour
    order.curbsideNumberPlate = sourceOrder!!.curbsideNumberPlate
    order.curbsideRemarks = sourceOrder!!.curbsideRemarks
    sourceOrder?.orderItems?.forEach { orderItem ->
      val item = orderItem.clone()
      // Clearing remote identifiers and generating a new UID gives the copy its own identity
      // instead of the source item's.
      item.cleanRemoteIdentifiers()
      item.generateUID()
      // remove bonus items promotion
      item.voucherName = null
      item.voucherCode = null
      item.promoBunchUid = null
      item.promoGift = false
      item.merge = false
      item.usedByPromotion = false
      item.status = null
      order.orderItems.add(item)
      // The list holds the item by reference, so writes made after add still apply to it;
      // BigDecimal.ZERO.toString() stores each discount as "0".
      item.voucherDiscount = BigDecimal.ZERO.toString()
      item.promoDiscount = BigDecimal.ZERO.toString()
      // remove manual discounts
      item.discountPercent = BigDecimal.ZERO.toString()
      item.discountAmount = BigDecimal.ZERO.toString()
    }
    emitter.onSuccess(order)
  }
}
