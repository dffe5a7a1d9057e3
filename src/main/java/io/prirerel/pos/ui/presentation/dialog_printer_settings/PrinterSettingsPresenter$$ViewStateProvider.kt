/*
 * Gives the library a new PrinterSettingsView$$State, the recorder through which the presenter's
 * view calls are replayed.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

// Generated code
class `PrinterSettingsPresenter$$ViewStateProvider` : com.arellomobile.mvp.ViewStateProvider() {
    override fun getViewState(): com.arellomobile.mvp.viewstate.MvpViewState<out com.arellomobile.mvp.MvpView> {
        return io.prirerel.pos.ui.presentation.dialog_printer_settings.`PrinterSettingsView$$State`()
    }
}
