/*
 * Generic over the data type T, with a nullable payload and a plain-text error.
 */
package com.synevik.library.core

/**
 * Result of an asynchronous SDK call: onSuccess with the data (null when there is none) or
 * onError with a message.
 */
interface Callback<T> {
    fun onSuccess(data: T?)

    fun onError(message: String)
}
