/*
 * Turns the rating dialog's actions into tracked events and a reaction from the view. Submit logs
 * one event for the rating, then asks for the store review for higher ratings and shows feedback
 * otherwise.
 */
package io.prirerel.pos.ui.presentation.review

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ReviewPresenter() : BasePresenter<ReviewView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Rating_View)
    }

    fun onAskLaterClicked() {
        eventTrackingInteractor.trackEvent(Event.Rating_AskLater_Button)
        viewState.closeView()
    }

    fun onSubmitClicked(rating: Int) {
        trackRatingClick(rating)
        // The bar runs 0 to 9. Values 6 and up (events Picked_7 to Picked_10) go to the review; 0
        // to 5 go to feedback.
        if (rating >= 6) viewState.tryToShowRatingReview()
        else viewState.showFeedbackView()
    }

    private fun trackRatingClick(rating: Int) {
        val events = listOf(
            Event.Rating_Picked_1,
            Event.Rating_Picked_2,
            Event.Rating_Picked_3,
            Event.Rating_Picked_4,
            Event.Rating_Picked_5,
            Event.Rating_Picked_6,
            Event.Rating_Picked_7,
            Event.Rating_Picked_8,
            Event.Rating_Picked_9,
            Event.Rating_Picked_10,
        )
        // The index is the rating, shifted by one: progress 0 logs Rating_Picked_1, and values
        // outside 0 to 9 log nothing.
        val event = if (rating >= 0 && rating < events.size) events[rating] else null
        event?.let { eventTrackingInteractor.trackEvent(it) }
    }
}
