/*
 * Supplies and binds the fragment's presenter. getPresenterFields lists one field. That field's
 * providePresenter creates a new TrackStockPresenter, and its bind casts the result into the
 * fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `TrackStockFragment$$PresentersBinder` : PresenterBinder<TrackStockFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<TrackStockFragment>?>(1).apply {
            add(presenterBinder())
        }

    inner class presenterBinder : PresenterField<TrackStockFragment>("presenter", null, TrackStockPresenter::class.java) {

        override fun providePresenter(delegated: TrackStockFragment): MvpPresenter<*> {
            return TrackStockPresenter()
        }

        override fun bind(target: TrackStockFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter above returns a TrackStockPresenter for this
            // field.
            target.presenter = presenter as TrackStockPresenter
        }
    }

}
