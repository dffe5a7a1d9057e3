/*
 * Request or response body carrying an optional list of ids.
 */
package io.prirerel.pos.data.api.entities

open class IdsDto() {
  var ids: List<Long>? = null

  constructor(ids: List<Long>?) : this() {
    this.ids = ids
  }
}
