/*
 * Request envelope: a nullable fiscal payload plus fixed token, version, type and source values.
 */
package io.prirerel.pos.data.api_vchasno.entities_requests

import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.Fiscal

open class BaseRequest<FiscalType: Fiscal> {
    var fiscal: FiscalType?  = null
    val token: String = ""
    val ver: Int = 6
    val type: Int = 1
    val source: String = ""
}
