/*
 * Sale request for the fiscal service: it sets the inherited task to 1 on construction and carries
 * the receipt.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.fiscal

import io.prirerel.pos.data.api_vchasno.entities_requests.receipt.Receipt

/**
 * Sale receipt for the "execute" endpoint; task 1 is a sale, and the service opens the shift with
 * the first one.
 */
class FiscalSell : Fiscal() {
    var receipt: Receipt? = null

    init {
        task = 1
    }
}
