/*
 * Adapts a Kotlin function taking a nullable value to an Rx Consumer, passing each input through
 * unchanged.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private class FunctionConsumer(
        private val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(input: Any?) = function.invoke(input)
}
