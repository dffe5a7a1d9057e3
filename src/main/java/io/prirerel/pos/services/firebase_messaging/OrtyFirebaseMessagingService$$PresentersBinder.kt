/*
 * Moxy reads the presenter slots of an OrtyFirebaseMessagingService from getPresenterFields. It
 * makes the presenter through providePresenter and assigns it through bind. The tag and class
 * given to PresenterField name the field and its presenter type.
 */
package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OrtyFirebaseMessagingService receives its presenter and how that presenter is made.
 */
class `OrtyFirebaseMessagingService$$PresentersBinder` : PresenterBinder<OrtyFirebaseMessagingService>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrtyFirebaseMessagingService>> {
        // The capacity of 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<OrtyFirebaseMessagingService>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OrtyFirebaseMessagingService that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OrtyFirebaseMessagingService>("presenter", null, OrtyFirebaseMessagingPresenter::class.java) {
        override fun bind(target: OrtyFirebaseMessagingService, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter other than an
            // OrtyFirebaseMessagingPresenter.
            target.presenter = presenter as OrtyFirebaseMessagingPresenter
        }

        override fun providePresenter(delegated: OrtyFirebaseMessagingService): MvpPresenter<*> {
            // Builds a new presenter with no arguments and does not use the service passed in.
            return OrtyFirebaseMessagingPresenter()
        }
    }
}
