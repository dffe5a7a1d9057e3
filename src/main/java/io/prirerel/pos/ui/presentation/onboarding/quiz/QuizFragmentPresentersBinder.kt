/*
 * Moxy PresenterBinder for QuizFragment. It declares the fragment's one presenter field, creates a
 * QuizPresenter when Moxy asks for one, and assigns the presenter to QuizFragment.presenter, the
 * @InjectPresenter lateinit field.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `QuizFragment$$PresentersBinder` : PresenterBinder<QuizFragment>() {

    override fun getPresenterFields(): List<PresenterField<QuizFragment>> {
        val presenterFields: MutableList<PresenterField<QuizFragment>> =
            ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<QuizFragment>(
        "presenter",
        null,
        QuizPresenter::class.java
    ) {
        override fun bind(target: QuizFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if any presenter type other than QuizPresenter is
            // handed over.
            target.presenter = presenter as QuizPresenter
        }

        override fun providePresenter(target: QuizFragment): MvpPresenter<*> {
            // Each call builds a fresh QuizPresenter with no arguments. Whether that instance is
            // kept and reused is left to Moxy's presenter storage.
            return QuizPresenter()
        }


    }
}
