package io.prirerel.pos.ui.entities

import com.briraren.enumerated.OrderItemStatus
import com.briraren.mpos.dto.order.deleted.DeletedOrderDto
import com.briraren.mpos.dto.order.edit.UpdateOrderDto
import com.briraren.mpos.dto.order.hold.HoldOrderDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderDto
import io.prirerel.pos.data.db.entities.OrderItemDB
import org.apache.commons.collections4.ListUtils
import org.koin.core.component.KoinComponent

/**
 * Order state that is turned into the request DTOs for update, delete, hold and self-service pay.
 * Each builder copies the same totals and customer fields, with numeric totals sent as strings.
 */
open class Order: KoinComponent {

    /**
     * Builds the update DTO. It can add a default payment to this order as a side effect.
     */
    fun buildUpdateOrder(): UpdateOrderDto {
        // Runs before the DTO is built so the payment mapping below sees the generated default
        // payment. It runs only when the list is null or empty.
        if (paymentInfos.isNullOrEmpty()) generateDefaultPaymentMethod()
        // The total is read once and stored as a string before the apply block.
        val totalAmount = total.toString()
        return UpdateOrderDto().apply {
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            // A null remote id is sent as 0.
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            // A null table id is sent as 0.
            tableId = this@Order.tableId ?: 0
            // ListUtils.union puts active items first, then voided items marked VOID. Duplicates
            // are kept, so 3 active plus 1 voided item gives 4 entries.
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildUpdateOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildUpdateOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                // Each payment gets the picked customer's id, or 0 when no customer is picked.
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            // A null promotion id is sent as 0.
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            userId = this@Order.hostUserId
            merge = this@Order.merge
            split = this@Order.split
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            // The same fallback of 0 is used for the customer id on the order itself.
            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.customerMobileCodeForRequest
            customerMobile = this@Order.customerMobileForRequest
            customerFirstName = this@Order.customerFirstNameForRequest
            customerLastName = this@Order.customerLastNameForRequest
            loyaltyProgramId = this@Order.customerLoyaltyProgramIdForRequest

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }

    /**
     * Builds the DTO for a deleted order. Unlike the update and hold builders, it never generates
     * a default payment, so paymentInfos can be an empty list.
     */
    fun buildDeletedOrderDto(): DeletedOrderDto {
        val totalAmount = total.toString()
        return DeletedOrderDto().apply {
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            tableId = this@Order.tableId ?: 0
            // Active items come first, then voided items marked VOID. The count is the sum of both
            // lists.
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildDeletedOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildDeletedOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            userId = this@Order.hostUserId
            merge = this@Order.merge
            split = this@Order.split
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.customerMobileCodeForRequest
            customerMobile = this@Order.customerMobileForRequest
            customerFirstName = this@Order.customerFirstNameForRequest
            customerLastName = this@Order.customerLastNameForRequest
            loyaltyProgramId = this@Order.customerLoyaltyProgramIdForRequest

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }

    /**
     * Builds the hold DTO. It has no remote id and no curbside or delivery distance fields, but it
     * does carry cooking time and the delayed timestamp.
     */
    fun buildHoldOrder(includeOrderType: Boolean = false): HoldOrderDto {
        if (paymentInfos.isNullOrEmpty()) generateDefaultPaymentMethod()
        val totalAmount = total.toString()
        return HoldOrderDto().apply {
            uid = this@Order.uid
            // When the flag is false, orderType is left at the HoldOrderDto default.
            if (includeOrderType)
                orderType = this@Order.orderType
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            tableId = this@Order.tableId ?: 0
            // Active items come first, then voided items marked VOID, in the same order as the
            // other builders.
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildHoldOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildHoldOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            // Only the hold DTO turns a null status timestamp into 0. The other builders pass it
            // through unchanged.
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp ?: 0
            cookingTimeMs = this@Order.cookingTimeMs
            delayedForUtcTimestamp = this@Order.delayedForUtcTimestamp
            split = this@Order.split
            merge = this@Order.merge
            userId = this@Order.hostUserId

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.customerMobileCodeForRequest
            customerMobile = this@Order.customerMobileForRequest
            customerFirstName = this@Order.customerFirstNameForRequest
            customerLastName = this@Order.customerLastNameForRequest
            loyaltyProgramId = this@Order.customerLoyaltyProgramIdForRequest
        }
    }

    /**
     * Builds the self-service payment DTO. It adds self-service user, messenger, delivered
     * timestamp, loyalty discount and fiscal printing fields.
     */
    fun buildPaySelfOrder(): PaySelfOrderDto {
        // This checks only for null, so an empty payment list is kept and sent as empty, with no
        // default payment generated.
        if (paymentInfos == null) generateDefaultPaymentMethod()
        val totalAmount = total.toString()
        return PaySelfOrderDto().apply {
            rounding = this@Order.rounding
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            orderType = this@Order.orderType
            tableId = this@Order.tableId ?: 0
            orderType = this@Order.orderType
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            // Active items come first, then voided items marked VOID.
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildPaySelfOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildPaySelfOrderItemDto(OrderItemStatus.VOID) }
            )
            // The mapped list is not replaced by an empty list here, so a null paymentInfos stays
            // null in the DTO.
            paymentInfos =  this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }
            selfServiceUserId = this@Order.selfServiceUserId
            messengerPSID = this@Order.messengerPSID
            // A null delivered timestamp is sent as 0.
            deliveredTimestamp = this@Order.deliveredTimestamp ?: 0
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            // A null loyalty discount id is sent as 0.
            loyaltyDiscountId = this@Order.loyaltyDiscountId ?: 0
            deliveryInfo = this@Order.deliveryInfo
            selfServiceUserMobile = this@Order.selfServiceUserMobile
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            fiscalPrinted = this@Order.fiscalPrintingRequested
            userId = this@Order.hostUserId
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.customerMobileCodeForRequest
            customerMobile = this@Order.customerMobileForRequest
            customerFirstName = this@Order.customerFirstNameForRequest
            customerLastName = this@Order.customerLastNameForRequest
            loyaltyProgramId = this@Order.customerLoyaltyProgramIdForRequest

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }
}
