/*
 * Lets Moxy create a PinCheckPresenter and place it in PinCheckDialog. The delegate takes the one
 * descriptor from getPresenterFields, asks providePresenter for an instance and hands that
 * instance to bind, which writes it into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

/**
 * Wires the presenter field of PinCheckDialog so the Moxy delegate can create and assign its
 * presenter.
 */
class `PinCheckDialog$$PresentersBinder` : PresenterBinder<PinCheckDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<PinCheckDialog>> {
        val mutableList: MutableList<PresenterField<PinCheckDialog>> = ArrayList(1)
        mutableList.add(presenterBinder())
        return mutableList
    }

    /**
     * The name "presenter" must match the field in PinCheckDialog that is assigned in bind.
     */
    inner class presenterBinder : PresenterField<PinCheckDialog>("presenter", null, PinCheckPresenter::class.java) {

        /**
         * Both parameters are nullable, but the !! throws a NullPointerException on a null dialog,
         * and the cast fails on a null presenter or one of another type, so the delegate must pass
         * both and the presenter must be a PinCheckPresenter.
         */
        override fun bind(`object`: PinCheckDialog?, presenter: MvpPresenter<*>?) {
            `object`!!.presenter = presenter as PinCheckPresenter
        }

        /**
         * Each call builds a fresh PinCheckPresenter with no arguments; it is the only source of
         * one for the dialog.
         */
        override fun providePresenter(`object`: PinCheckDialog?): MvpPresenter<*> {
            return PinCheckPresenter()
        }
    }
}
