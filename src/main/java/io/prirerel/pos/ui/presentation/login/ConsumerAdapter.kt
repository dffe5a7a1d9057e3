/*
 * Lets a one-argument lambda serve as an RxJava Consumer, forwarding each value unchanged.
 */
package io.prirerel.pos.ui.presentation.login

import io.reactivex.functions.Consumer

private class ConsumerAdapter(private val function: (t: Any?) -> Unit) : Consumer<Any?> {

    override fun accept(input: Any?) {
        function.invoke(input)
    }
}
