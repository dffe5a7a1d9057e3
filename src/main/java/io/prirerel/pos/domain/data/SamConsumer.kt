/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each value it accepts to the lambda.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Consumer

class SamConsumer(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) { function(t) }
}
