/*
 * Every call takes the same path: a command object is built, mViewCommands.beforeApply lets its
 * strategy record it, the call is forwarded to each view in mViews, and afterApply gives the
 * strategy its post-delivery step. Commands under AddToEndStrategy (settings data, progress bar,
 * close view, close keyboard) stay queued and are replayed in call order to a view that attaches
 * later. Commands under SkipStrategy (pickers, dialogs, toasts, browser, support page, service
 * start) are never stored, so they reach only views attached at the moment of the call. Both
 * overloads of each toast share a tag but get separate command classes.
 */
package io.prirerel.pos.ui.presentation.settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.POSPrinterConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine

/**
 * Moxy view state for SettingsView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    /**
     * Under AddToEndStrategy each call appends another command, so a view attaching after three
     * calls is given all three data objects in order and ends up showing the last one.
     */
    override fun showSettingsData(data: SettingsData) {
        val command = ShowSettingsDataCommand(data)
        // Recording comes before the no-view check, so data sent while no view is attached is
        // still queued for the next attach.
        mViewCommands.beforeApply(command)
        // With no attached view the method returns here and afterApply is never reached; only what
        // beforeApply stored survives.
        if (hasNotView()) return
        // mViews can hold several views, and each is handed the same data reference.
        for (mvpView in mViews) mvpView.showSettingsData(data)
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the data so a replay can call showSettingsData on a newly attached view;
     * the tag string matches the view method name.
     */
    inner class ShowSettingsDataCommand(val data: SettingsData) : ViewCommand<SettingsView>("showSettingsData",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSettingsData(data)
        }
    }

    /**
     * Each visibility change is queued too: calling true, false, true, false leaves four commands,
     * and replaying them in order ends with the bar hidden.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * visible is captured when the command is built, so a replay repeats the value of the original
     * call.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<SettingsView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * SkipStrategy stores nothing, so a call made while no view is attached drops the update
     * dialog rather than showing it on the next attach.
     */
    override fun showUpdateDialogView() {
        val command = ShowUpdateDialogViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showUpdateDialogView()
        mViewCommands.afterApply(command)
    }

    /**
     * The command is still built for every call so the strategy can see it in beforeApply and
     * afterApply, though nothing is kept for replay.
     */
    inner class ShowUpdateDialogViewCommand : ViewCommand<SettingsView>("showUpdateDialogView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showUpdateDialogView()
        }
    }

    /**
     * The configuration is forwarded as passed; a picker requested while no view is attached is
     * lost.
     */
    override fun showPrinterPicker(printersConfigurationPOS: POSPrinterConfiguration) {
        val command = ShowPrinterPickerCommand(printersConfigurationPOS)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPrinterPicker(printersConfigurationPOS)
        mViewCommands.afterApply(command)
    }

    inner class ShowPrinterPickerCommand(val printersConfigurationPOS: POSPrinterConfiguration) : ViewCommand<SettingsView>("showPrinterPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showPrinterPicker(printersConfigurationPOS)
        }
    }

    /**
     * The list and the picked index go to each view in one call, so the index always arrives with
     * the list it was computed against.
     */
    override fun showUsbPrinterPicker(currentConfiguration: ConfigurationForUi, printers: List<SettingsUsbDevice>, pickedIndex: Int) {
        val command = ShowUsbPrinterPickerCommand(currentConfiguration, printers, pickedIndex)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showUsbPrinterPicker(currentConfiguration, printers, pickedIndex)
        mViewCommands.afterApply(command)
    }

    /**
     * The three arguments are held together as fields, so one command carries the whole picker
     * request.
     */
    inner class ShowUsbPrinterPickerCommand(val currentConfiguration: ConfigurationForUi, val printers: List<SettingsUsbDevice>, val pickedIndex: Int) : ViewCommand<SettingsView>("showUsbPrinterPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showUsbPrinterPicker(currentConfiguration, printers, pickedIndex)
        }
    }

    /**
     * printerDB may be null, and the null is forwarded to the view unchanged.
     */
    override fun showPrinterSettingsForUsbPrinterDialog(printerDB: PrinterDB?) {
        val command = ShowPrinterSettingsForUsbPrinterDialogCommand(printerDB)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPrinterSettingsForUsbPrinterDialog(printerDB)
        mViewCommands.afterApply(command)
    }

    inner class ShowPrinterSettingsForUsbPrinterDialogCommand(val printerDB: PrinterDB?) : ViewCommand<SettingsView>("showPrinterSettingsForUsbPrinterDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showPrinterSettingsForUsbPrinterDialog(printerDB)
        }
    }

    /**
     * Delivered once to the views attached at the call and never replayed, like the other pickers.
     */
    override fun showLabelPrinterIpAddressPicker(ipAddress: String) {
        val command = ShowLabelPrinterIpAddressPickerCommand(ipAddress)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showLabelPrinterIpAddressPicker(ipAddress)
        mViewCommands.afterApply(command)
    }

    inner class ShowLabelPrinterIpAddressPickerCommand(val ipAddress: String) : ViewCommand<SettingsView>("showLabelPrinterIpAddressPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showLabelPrinterIpAddressPicker(ipAddress)
        }
    }

    /**
     * Same shape as the label-printer picker but a separate method and command, so the view tells
     * the two dialogs apart by which method is called.
     */
    override fun showPaymentTerminalIpAddressPicker(ipAddress: String) {
        val command = ShowPaymentTerminalIpAddressPickerCommand(ipAddress)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentTerminalIpAddressPicker(ipAddress)
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentTerminalIpAddressPickerCommand(val ipAddress: String) : ViewCommand<SettingsView>("showPaymentTerminalIpAddressPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showPaymentTerminalIpAddressPicker(ipAddress)
        }
    }

    /**
     * The list reaches each view by reference; nothing here copies it.
     */
    override fun showPeripheryListForPing(printers: List<PrinterDB>) {
        val command = ShowPeripheryListForPingCommand(printers)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPeripheryListForPing(printers)
        mViewCommands.afterApply(command)
    }

    inner class ShowPeripheryListForPingCommand(val printers: List<PrinterDB>) : ViewCommand<SettingsView>("showPeripheryListForPing",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showPeripheryListForPing(printers)
        }
    }

    /**
     * With no view attached the producers list is dropped along with the command.
     */
    override fun showWeighMachinesProducers(producers: List<String>) {
        val command = ShowWeighMachinesProducersCommand(producers)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showWeighMachinesProducers(producers)
        mViewCommands.afterApply(command)
    }

    inner class ShowWeighMachinesProducersCommand(val producers: List<String>) : ViewCommand<SettingsView>("showWeighMachinesProducers",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showWeighMachinesProducers(producers)
        }
    }

    /**
     * pickedProducer may be null and reaches the view as null.
     */
    override fun showWeightInKgPicker(pickedProducer: String?) {
        val command = ShowWeightInKgPickerCommand(pickedProducer)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showWeightInKgPicker(pickedProducer)
        mViewCommands.afterApply(command)
    }

    inner class ShowWeightInKgPickerCommand(val pickedProducer: String?) : ViewCommand<SettingsView>("showWeightInKgPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showWeightInKgPicker(pickedProducer)
        }
    }

    /**
     * The machine and the device list are delivered in one call, so a view never gets the list
     * without its WeightMachine.
     */
    override fun showWeighMachinesList(machine: WeightMachine, machines: List<SettingsUsbDevice>) {
        val command = ShowWeighMachinesListCommand(machine, machines)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showWeighMachinesList(machine, machines)
        mViewCommands.afterApply(command)
    }

    inner class ShowWeighMachinesListCommand(val machine: WeightMachine, val machines: List<SettingsUsbDevice>) : ViewCommand<SettingsView>("showWeighMachinesList",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showWeighMachinesList(machine, machines)
        }
    }

    /**
     * The device list is offered only to views attached at the call.
     */
    override fun showUsbScannerPicker(devices: List<SettingsUsbDevice>) {
        val command = ShowUsbScannerPickerCommand(devices)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showUsbScannerPicker(devices)
        mViewCommands.afterApply(command)
    }

    inner class ShowUsbScannerPickerCommand(val devices: List<SettingsUsbDevice>) : ViewCommand<SettingsView>("showUsbScannerPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showUsbScannerPicker(devices)
        }
    }

    /**
     * SkipStrategy means the start request goes only to views attached at the call, so a view that
     * attaches later does not start the service again.
     */
    override fun startDeltaConsumptionService() {
        val command = StartDeltaConsumptionServiceCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.startDeltaConsumptionService()
        mViewCommands.afterApply(command)
    }

    inner class StartDeltaConsumptionServiceCommand : ViewCommand<SettingsView>("startDeltaConsumptionService",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.startDeltaConsumptionService()
        }
    }

    /**
     * A null text is forwarded unchanged; toasts are never replayed, so none reappear after a view
     * reattaches.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<SettingsView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload builds ShowInfoToast1Command, which carries the same showInfoToast tag as
     * the String version.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<SettingsView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * A null error string is passed on to the view as is.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<SettingsView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * The resource id is forwarded unchanged; its command class carries the 1 suffix to keep it
     * apart from the String overload's.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<SettingsView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Skipped like the other toasts, so a success message sent with no view attached is never
     * shown.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<SettingsView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Int overload of the success toast, built as ShowSuccessToast1Command under the shared tag.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<SettingsView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * closeView is queued with AddToEndStrategy, so a close requested while no view is attached is
     * applied when one attaches, and a view attaching later also receives it on replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<SettingsView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.closeView()
        }
    }

    /**
     * Queued like closeView, so a later view also has its keyboard closed when the queue is
     * replayed.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<SettingsView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url goes only to views attached at the call and is never replayed.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<SettingsView>("openWebBrowser",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * A support-page request with no view attached is dropped.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<SettingsView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Unlike setProgressbarVisibility, this flag is skipped, so a view attaching while the dialog
     * should be up is not told to show it.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds only the flag; since SkipStrategy keeps nothing, this command is not queued.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<SettingsView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
