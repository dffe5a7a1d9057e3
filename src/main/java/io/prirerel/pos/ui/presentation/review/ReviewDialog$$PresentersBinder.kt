/*
 * Tells the MVP library how to fill ReviewDialog's presenter field, using one binder entry tagged
 * "presenter" with no presenter id.
 */
package io.prirerel.pos.ui.presentation.review

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReviewDialog$$PresentersBinder` : PresenterBinder<ReviewDialog>() {

    override fun getPresenterFields(): List<PresenterField<ReviewDialog>> {
        val presenterFields = ArrayList<PresenterField<ReviewDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ReviewDialog>("presenter", null, ReviewPresenter::class.java) {
        override fun bind(dialog: ReviewDialog, presenter: MvpPresenter<*>) {
            // Fills the lateinit field, so the dialog must not read it before binding.
            dialog.presenter = presenter as ReviewPresenter
        }

        override fun providePresenter(dialog: ReviewDialog): MvpPresenter<*> {
            // Returns a new presenter on each call, built with no arguments.
            return ReviewPresenter()
        }
    }

}
