/*
 * Error body with a message and the remaining quantity, as text, for each product id.
 */
package io.prirerel.pos.data.api.entities.errors

/**
 * availableQuantity maps a product id to the quantity still available.
 */
open class UnavailableProductsError {
  var message: String? = null
  var availableQuantity: Map<Long, String>? = null
}
