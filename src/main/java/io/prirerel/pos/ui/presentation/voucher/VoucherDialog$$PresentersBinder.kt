/*
 * Tells Moxy how VoucherDialog gets its VoucherPresenter. getPresenterFields supplies one field,
 * providePresenter makes a presenter when none is stored for it, and bind places it in the dialog.
 */
package io.prirerel.pos.ui.presentation.voucher

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of VoucherDialog receives its presenter and how that presenter is made.
 */
class `VoucherDialog$$PresentersBinder` : PresenterBinder<VoucherDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<VoucherDialog>> {
        val presenters = ArrayList<PresenterField<VoucherDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in VoucherDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<VoucherDialog>("presenter", null, VoucherPresenter::class.java) {
        override fun bind(target: VoucherDialog, presenter: MvpPresenter<*>) {
            // The cast matches VoucherPresenter, the class named to PresenterField and the only
            // type returned below.
            target.presenter = presenter as VoucherPresenter
        }

        override fun providePresenter(delegated: VoucherDialog): MvpPresenter<*> {
            // Each call makes a new instance with no arguments.
            return VoucherPresenter()
        }
    }
}
