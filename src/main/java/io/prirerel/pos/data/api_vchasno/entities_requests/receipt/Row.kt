/*
 * One receipt line with a code, name, quantity and cost; every field is null until filled.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.receipt

/**
 * One receipt line: product code, name, quantity and line cost.
 */
class Row {
    var code: String? = null
    var name: String? = null
    var cnt: Double? = null
    var cost: Double? = null
}
