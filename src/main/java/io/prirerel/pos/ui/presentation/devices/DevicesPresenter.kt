/*
 * Presenter for the devices screen. It fetches device items from the settings interactor when the
 * view first attaches and again when a setup dialog closes. It turns a device click into a command
 * to open that device type's setup dialog. Results and errors reach the fragment only through
 * `viewState`.
 */
package io.prirerel.pos.ui.presentation.devices

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.devices.adapters.OnDeviceClickListener
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor

import org.koin.core.component.inject

@InjectViewState
class DevicesPresenter: BasePresenter<DevicesView>(), OnDeviceClickListener {

    // DI
    private val settingsDataInteractor: SettingsDataInteractor by inject()


    /**
     * Moxy calls this once per presenter, not on every reattach, so the list loads once per
     * presenter here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    ////////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ////////////////////////////////////////////////////////////////////////////

    private fun loadData() {
        // A success sends the whole list to the view; a failure shows a toast with the error's
        // message instead.
        val disposable = settingsDataInteractor.getDevicesDataItems().subscribe(
            { items -> viewState.showData(items) },
            { error -> viewState.showErrorToast(error.message) }
        )

        // The subscription goes to the base presenter instead of a local field.
        addDisposable(disposable)
    }

    ////////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////

    override fun onDeviceClicked(deviceType: DeviceType) {
        viewState.showDeviceSetupDialog(deviceType)
    }

    /**
     * Called by the fragment after the setup dialog is dismissed; it repeats the full load, not a
     * partial update.
     */
    fun onDataUpdated() {
        loadData()
    }

}
