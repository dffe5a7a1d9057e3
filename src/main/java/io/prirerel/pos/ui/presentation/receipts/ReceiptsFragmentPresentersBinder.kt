/*
 * Binds ReceiptsFragment's presenter for the Moxy MVP library. It declares a single presenter
 * field named "presenter". The library creates its presenter through providePresenter and assigns
 * it to the fragment through bind.
 */
package io.prirerel.pos.ui.presentation.receipts

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReceiptsFragment$$PresentersBinder` :
    PresenterBinder<ReceiptsFragment>() {
    
    override fun getPresenterFields(): MutableList<PresenterField<ReceiptsFragment>> {
        val presenters = ArrayList<PresenterField<ReceiptsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<ReceiptsFragment>(
            "presenter",
            null,
            ReceiptsPresenter::class.java
        ) {

        override fun bind(
            target: ReceiptsFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast assumes the library hands back the ReceiptsPresenter made below.
            target.presenter = presenter as ReceiptsPresenter
        }

        override fun providePresenter(delegated: ReceiptsFragment): MvpPresenter<*> {
            // Builds a new presenter with no arguments and does not use the fragment passed in.
            return ReceiptsPresenter()
        }
    }
}
