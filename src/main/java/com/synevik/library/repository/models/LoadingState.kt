/*
 * Loading and Error extend LoadingState<Nothing>, and out T lets them stand for a state of any T;
 * only Loaded carries data.
 */
package com.synevik.library.repository.models

/**
 * Progress of one load, tagged with what is being loaded (e.g. "chats"). getData() is the loaded data.
 */
sealed class LoadingState<out T>(val tag: String?) {
    class Loading(tag: String? = null) : LoadingState<Nothing>(tag)

    class Loaded<T>(private val data: T, tag: String? = null) : LoadingState<T>(tag) {
        fun getData(): T = data
    }

    class Error(tag: String? = null, val message: String? = null) : LoadingState<Nothing>(tag)
}
