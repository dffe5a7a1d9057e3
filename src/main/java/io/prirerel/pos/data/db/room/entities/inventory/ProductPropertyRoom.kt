/*
 * Holds one product property as mutable fields with its nested option list; every field except
 * packing starts as null.
 */
package io.prirerel.pos.data.db.room.entities.inventory

class ProductPropertyRoom {
    
    var id: Long? = null
    
    var name: String? = null
    
    var status: String? = null
    
    var radio: Boolean? = null
    
    var compulsory: Boolean? = null
    
    var stockEnabled: Boolean? = null
    
    var packing = false
    
    var productPropertyOptions: List<ProductPropertyOptionRoom>? = null
    
}
