/*
 * Base payload; task stays at -1 until a subclass sets it.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests.fiscal

open class Fiscal {
    var task: Int = -1
}
