/*
 * Payment entry; every field is nullable and starts unset.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.receipt

class Pay {
    var type: Int? = null
    var sum: Double? = null
    var paysys: String? = null
    var rrn: String? = null
    var cardmask: String? = null
}
