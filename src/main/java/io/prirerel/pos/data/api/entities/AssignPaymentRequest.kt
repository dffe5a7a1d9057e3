/*
 * Holds a payment method's id and name, copied from a PM's remoteId and name, or left at 0 and
 * null.
 */
package io.prirerel.pos.data.api.entities

import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

/**
 * One payment method the merchant accepts.
 */
open class AssignPaymentRequest() {
  var paymentMethodId: Long = 0
  var name: String? = null

  constructor(pm: PM) : this() {
    this.paymentMethodId = pm.remoteId
    this.name = pm.name
  }
}
