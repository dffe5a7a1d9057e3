/*
 * Sale receipt body with a total sum, item rows and payments; every field is null until set.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.receipt

/**
 * Receipt of a sale: its total, one row per item and one pay per payment.
 */
class Receipt {
    var sum: Double? = null
    var rows: List<Row>? = null
    var pays: List<Pay>? = null
}
