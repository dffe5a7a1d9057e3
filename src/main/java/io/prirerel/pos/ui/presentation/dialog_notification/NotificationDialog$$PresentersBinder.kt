/*
 * Tells the MVP library how to supply and attach the dialog's presenter. getPresenterFields
 * returns one field descriptor. Its providePresenter builds a fresh NotificationPresenter, and its
 * bind casts the instance the library passes back and stores it in the dialog's presenter
 * property.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `NotificationDialog$$PresentersBinder` : PresenterBinder<NotificationDialog>() {
    inner class presenterBinder : PresenterField<NotificationDialog>("presenter", null,
            NotificationPresenter::class.java) {
        override fun bind(fragment: NotificationDialog, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as NotificationPresenter
        }

        override fun providePresenter(fragment: NotificationDialog): MvpPresenter<*> {
            return NotificationPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<NotificationDialog>> {
        // Capacity 1 matches the single injected presenter field.
        val presenter = ArrayList<PresenterField<NotificationDialog>>(1)
        presenter.add(presenterBinder())
        return presenter
    }
}
