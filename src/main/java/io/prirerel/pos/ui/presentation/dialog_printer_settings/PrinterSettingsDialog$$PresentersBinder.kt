/*
 * Connects PrinterSettingsDialog to its presenter for the MVP library. getPresenterFields lists
 * one field description, the library asks it for an instance through providePresenter, and then it
 * passes that instance to bind, which stores it in the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

// Generated code
class `PrinterSettingsDialog$$PresentersBinder` :
    com.arellomobile.mvp.PresenterBinder<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog>() {

    inner class presenterBinder :
            com.arellomobile.mvp.presenter.PresenterField<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog>(
                    "presenter", null,
                    io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsPresenter::class.java
            ) {
        override fun bind(target: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog, presenter: com.arellomobile.mvp.MvpPresenter<*>) {
            // The cast holds because providePresenter here returns only PrinterSettingsPresenter.
            target.presenter = presenter as io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsPresenter
        }

        /**
         * Creates a new PrinterSettingsPresenter each time it is asked, with no arguments; the tag
         * parameter is not used.
         */
        override fun providePresenter(delegateTag: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog): com.arellomobile.mvp.MvpPresenter<*> {
            return io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<com.arellomobile.mvp.presenter.PresenterField<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog>> {
        return mutableListOf<com.arellomobile.mvp.presenter.PresenterField<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog>>(presenterBinder())
    }
}
