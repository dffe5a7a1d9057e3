/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each value, null included, unchanged.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

internal class FunctionConsumer(
        private val function: (Any?) -> Unit,
) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(input: Any?) {
        function(input)
    }
}
