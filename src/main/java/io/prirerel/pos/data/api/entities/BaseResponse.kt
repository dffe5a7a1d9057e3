/*
 * Generic response wrapper whose payload sits in the nullable response field.
 */
package io.prirerel.pos.data.api.entities

import com.briraren.utils.rest.Response

open class BaseResponse<T> {
  var response: Response<T>? = null
}
