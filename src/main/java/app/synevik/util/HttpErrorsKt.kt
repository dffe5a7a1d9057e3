/*
 * Classifies a Retrofit HttpException by status code: 401 or 403 is unauthorized, 400 or 404 is a
 * bad request; other exceptions give false.
 */
package app.synevik.util

import retrofit2.HttpException

fun Exception.isUnauthorized(): Boolean {
    return if (this is HttpException) {
        this.code() == 403 || this.code() == 401
    } else {
        false
    }
}

fun Exception.isBadRequestOrNotFound(): Boolean {
    return if (this is HttpException) {
        this.code() == 400 || this.code() == 404
    } else {
        false
    }
}
