/*
 * Request body carrying a single optional email address.
 */
package io.prirerel.pos.data.api.entities

open class AuthEmailRequest() {
  var email: String? = null

  constructor(email: String?) : this() {
    this.email = email
  }
}
