/*
 * Tells Moxy how to fill the presenter field of DeltaConsumingService. getPresenterFields returns
 * one PresenterField. Its providePresenter creates a new DeltaConsumingPresenter, and its bind
 * stores the presenter Moxy hands back into the service's presenter field.
 */
package io.prirerel.pos.services.delta

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DeltaConsumingService$$PresentersBinder` : PresenterBinder<DeltaConsumingService>() {

    inner class presenterBinder : PresenterField<DeltaConsumingService>(
        "presenter", null, DeltaConsumingPresenter::class.java
    ) {
        override fun bind(target: DeltaConsumingService, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes back the presenter that this field provided.
            target.presenter = presenter as DeltaConsumingPresenter
        }

        override fun providePresenter(target: DeltaConsumingService): MvpPresenter<*> {
            return DeltaConsumingPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<DeltaConsumingService>> {
        val presenterFields = ArrayList<PresenterField<DeltaConsumingService>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
