/*
 * Error payload listing UnavailableProductsError entries, or null.
 */
package io.prirerel.pos.data.api.entities.errors

open class UnavailableProductsResponse {
  var errors: List<UnavailableProductsError>? = null
}
