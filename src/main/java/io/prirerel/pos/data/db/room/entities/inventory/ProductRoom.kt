/*
 * Holds one product's data as plain mutable fields with no logic of their own. Prices, stock
 * levels, tax groups and low-stock values are kept as strings rather than numbers. Nested
 * properties sit under productProperties.
 */
package io.prirerel.pos.data.db.room.entities.inventory

class ProductRoom {
    
    var buyPrice: String? = null
    
    var categoryId: Long? = null
    
    var categoryName: String? = null
    
    var compulsory: Boolean? = null
    
    var description: String? = null
    
    var divisible = false
    
    var enterWeightManuallyEnabled = false
    
    /**
     * Non-null with a default of 0, unlike categoryId and merchantId, which start as null.
     */
    var id: Long = 0
    
    var image: String? = null
    
    var kitchenId: Long? = null
    
    var legalEntityId: Long = 0
    
    var legalEntityName: String? = null
    
    var lowStock: String? = null
    
    var menuId: Long = 0
    
    var merchantId: Long? = null
    
    var name: String? = null
    
    var notForDelivery: Boolean = false
    
    var orderNumber: Int = 0
    
    var price: String? = null
    
    var productProperties: List<ProductPropertyRoom>? = null
    
    var productSettingId: Long? = null
    
    var setMeal: Boolean? = null
    
    var sku: String? = null
    
    var status: String? = null
    
    var stock: String? = null
    
    var stockForItem = false
    
    var tags: List<String>? = null
    
    var taxGroupIds: String? = null
    
    var taxGroupValues: String? = null
    
    var uid: String? = null
    
    var uktzet: String? = null
    
    var weightedProduct = false
    
    /**
     * Non-null and starts as an empty string until it is assigned.
     */
    var localId = ""
    
    /**
     * Declared nullable but starts at 0 rather than null.
     */
    var useCount: Long? = 0
    
    /**
     * This flag and the three below default to true, while the other booleans in this class
     * default to false or null.
     */
    var loyaltyEnabled = true
    
    var cashbackEnabled = true
    
    var availableInStock = true
    var posEnabled = true
    
}
