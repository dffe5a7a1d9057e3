/*
 * Response holding a nullable flag that says whether inventory exists.
 */
package io.prirerel.pos.data.api.entities

class HasInventoryResponse {
  var hasInventory: Boolean? = null
}
