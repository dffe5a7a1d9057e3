/*
 * Adds two commands, showFeedbackView and tryToShowRatingReview, to the base view contract.
 */
package io.prirerel.pos.ui.presentation.review

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ReviewView : BaseMvpView {
    fun showFeedbackView()

    fun tryToShowRatingReview()
}
