/*
 * Adds one command to the base view: open a mail app with given text.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface FeedbackView : BaseMvpView {
    fun showEmailApp(text: String)
}
