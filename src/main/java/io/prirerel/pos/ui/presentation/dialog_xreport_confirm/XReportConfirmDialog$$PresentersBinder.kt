/*
 * Tells the MVP library how to create the dialog's presenter and hand it to the dialog, through
 * the single presenter field object that getPresenterFields returns.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `XReportConfirmDialog$$PresentersBinder` : PresenterBinder<XReportConfirmDialog>() {

    inner class presenterBinder : PresenterField<XReportConfirmDialog>("presenter", null, XReportConfirmPresenter::class.java) {
        override fun bind(dialog: XReportConfirmDialog, presenter: MvpPresenter<*>) {
            // Fills the lateinit presenter property; the cast holds because providePresenter only
            // makes this type.
            dialog.presenter = presenter as XReportConfirmPresenter
        }

        override fun providePresenter(dialog: XReportConfirmDialog): MvpPresenter<*> {
            // Makes a fresh presenter, with no arguments, each time it is called.
            return XReportConfirmPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<XReportConfirmDialog>> {
        val presenterFields = ArrayList<PresenterField<XReportConfirmDialog>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }
}
