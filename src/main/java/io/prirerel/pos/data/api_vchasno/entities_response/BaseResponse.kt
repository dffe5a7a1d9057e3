/*
 * Reply envelope; every field is nullable, and the caller's type parameter sets info's type.
 */
package io.prirerel.pos.data.api_vchasno.entities_response

open class BaseResponse<InfoType> {
    var res: Int? = null
    var res_action: Int? = null
    var errortxt: String? = null
    var task: Int? = null
    var info: InfoType? = null
}
