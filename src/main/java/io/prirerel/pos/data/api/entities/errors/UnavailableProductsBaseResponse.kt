/*
 * Error response wrapper holding an optional UnavailableProductsResponse.
 */
package io.prirerel.pos.data.api.entities.errors

open class UnavailableProductsBaseResponse {
  var response: UnavailableProductsResponse? = null
}
