/*
 * Generic body wrapping a list under the data field.
 */
package io.prirerel.pos.data.api.entities

open class RequestList<T>() {

  var data: List<T>? = null

  constructor(data: List<T>) : this() {
    this.data = data
  }
}
