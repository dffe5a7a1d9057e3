/*
 * Lets Moxy fill KeyboardFragment's presenter field. getPresenterFields hands over one
 * PresenterField, whose providePresenter makes a KeyboardPresenter and whose bind casts it and
 * assigns it. Moxy decides when providePresenter runs; this binder only says what to build and
 * where it goes.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

/**
 * Binds the presenter field named "presenter" on KeyboardFragment; null tag gives the default
 * presenter type and no shared tag.
 */
class `KeyboardFragment$$PresentersBinder` : PresenterBinder<KeyboardFragment>() {

    inner class presenterBinder : PresenterField<KeyboardFragment>("presenter", null, KeyboardPresenter::class.java) {
        override fun bind(target: KeyboardFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only creates KeyboardPresenter.
            target.presenter = presenter as KeyboardPresenter
        }

        /**
         * A new KeyboardPresenter is built whenever the MVP framework asks; it handles reuse
         * across configuration changes.
         */
        override fun providePresenter(delegated: KeyboardFragment): MvpPresenter<*> {
            // Nothing is read from the fragment, so each new presenter starts with defaults.
            return KeyboardPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<KeyboardFragment>> {
        // Capacity 1 matches the single annotated presenter field.
        val presenterFields = ArrayList<PresenterField<KeyboardFragment>>(1)
        // A new binder object is made on each call; it carries no state of its own.
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
