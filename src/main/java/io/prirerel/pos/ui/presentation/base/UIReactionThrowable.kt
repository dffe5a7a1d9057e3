package io.prirerel.pos.ui.presentation.base

/**
 * This exception should be thrown when some case requires the UI reaction.
 */
class UIReactionThrowable(val errorType: String) : Throwable() {
}
