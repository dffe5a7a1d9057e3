/*
 * Holds one property chosen on an order item, with its options. localId is non-null and starts at
 * 0, while remoteId and productPropertyId start as null.
 */
package io.prirerel.pos.data.db.room.entities.order

class OrderItemPropertyRoom {
	
	var localId: Long = 0
	
	var remoteId: Long? = null
	
	var productPropertyId: Long? = null
	
	var orderItemPropertyName: String? = null
	
	var orderItemPropertyStatus: String? = null
	
	var radio: Boolean? = null
	
	var orderItemPropertyOptions: List<OrderItemPropertyOptionRoom>? = null
	
	var compulsory: Boolean? = null
	
	var stockEnabled: Boolean? = null
	
	var packing = false
	
}
