package com.synevik.library.repository.models.time

/**
 * Plain mutable holder; time stays 0 until something assigns it, so 0 means unset.
 */
class TimeData {
    var time: Long = 0

    /** Milliseconds since the epoch; 0 when unset. */
    fun toTimestamp(): Long = time
}
