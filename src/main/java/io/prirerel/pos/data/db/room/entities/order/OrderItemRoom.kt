/*
 * Holds one order line as plain mutable fields with no logic of their own. Quantity, prices and
 * discounts are stored as strings, and the chosen properties are nested under orderItemProperties.
 */
package io.prirerel.pos.data.db.room.entities.order

import java.math.BigDecimal

class OrderItemRoom {
	
	var orderUid: String? = null
	
	/**
	 * Declared nullable but starts at 0, whereas productId starts as null.
	 */
	var remoteId: Long? = 0
	
	var uid: String = ""
	
	var productId: Long? = null
	
	/**
	 * The quantity is a decimal string that defaults to one, written with two decimal places.
	 */
	var decimalQuantity: String = "1.00"
	
	var priceBeforePromoAppliance: String? = null
	
	var price: String? = null
	
	var buyPrice: String? = null
	
	var orderItemName: String? = null
	
	var description: String? = null
	
	var image: String? = null
	
	var remarks: String? = null
	
	var pin: String? = null
	
	/**
	 * BigDecimal.ZERO.toString() gives "0", so this field and discountAmount both start at zero,
	 * never null.
	 */
	var discountPercent: String = BigDecimal.ZERO.toString()
	
	var categoryId: Long? = null
	
	var categoryName: String? = null
	
	var discountAmount: String = BigDecimal.ZERO.toString()
	
	var kitchenId: Long? = null
	
	var orderItemProperties: List<OrderItemPropertyRoom>? = null
	
	var tags: List<String>? = null
	
	var setMeal: Boolean? = null
	
	var voucherCode: String? = null
	
	var voucherName: String? = null
	
	var usedByPromotion = false
	
	var promoGift = false
	
	var status: String? = null
	
	/**
	 * Loyalty and cashback default to true, and every boolean flag declared after them defaults to
	 * false.
	 */
	var loyaltyEnabled = true
	
	var cashbackEnabled = true
	
	var legalEntityId: Long = 0
	
	var legalEntityName: String? = null
	
	var menuId: Long = 0
	
	var uktzet: String? = null
	
	var voucherDiscount: String? = null
	
	var split = false
	
	var merge = false
	
	var promoDiscount: String? = null
	
	var localUnsyncedOperation = false
	
	var migratedToUid: String? = null
	
	var promoBunchUid: String? = null
	
	var notForDelivery: Boolean = false
	
	var taxGroupIds: String? = null
	
	var taxGroupValues: String? = null
	
	var enterWeightManuallyDisabled: Boolean = false
	
	var weightedProduct: Boolean = false
	
	var exciseBarcodes: String? = null
	
	var sku: String? = null
	
	var divisible = false
	
	var freshVoid = false
	
}
