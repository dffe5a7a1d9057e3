/*
 * Tells the MVP library which FeedbackDialog field takes a presenter and how to make one. Its
 * single entry creates a new FeedbackPresenter and assigns it to the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `FeedbackDialog$$PresentersBinder` : PresenterBinder<FeedbackDialog>() {

    override fun getPresenterFields(): List<PresenterField<FeedbackDialog>> {
        val presenterFields = ArrayList<PresenterField<FeedbackDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<FeedbackDialog>(
            "presenter",
            null,
            FeedbackPresenter::class.java) {

        override fun bind(target: FeedbackDialog, presenter: MvpPresenter<*>) {
            // The cast throws if any presenter other than a FeedbackPresenter is passed.
            target.presenter = presenter as FeedbackPresenter
        }

        override fun providePresenter(delegated: FeedbackDialog): MvpPresenter<*> {
            return FeedbackPresenter()

        }

    }
}
