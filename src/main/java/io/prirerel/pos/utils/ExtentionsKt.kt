/*
 * Pairs each upstream item with an interval tick, so items come out at least one interval apart.
 * For example, three ready items with a 1 s interval come out at 1 s, 2 s and 3 s.
 */
@file:JvmName("ExtentionsKt")

package io.prirerel.pos.utils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.delayEach(interval: Long, timeUnit: TimeUnit): Observable<T> = Observable.zip(
        this,
        Observable.interval(interval, timeUnit),
        BiFunction<T, Long, T> { t1, _ -> t1 }
)
