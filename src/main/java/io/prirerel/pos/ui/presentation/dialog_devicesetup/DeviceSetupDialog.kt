/*
 * Shows a non-fullscreen dialog of device setup rows for one DeviceType, with save and cancel
 * buttons that forward to DeviceSetupPresenter. Moxy builds the presenter from the constructor's
 * deviceType. The presenter then pushes the title, the row data and the request to open printer
 * settings back through the DeviceSetupView methods. Settings chosen in a child
 * PrinterSettingsDialog return to the presenter, and dismissal is reported to the parent view.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupAdapter
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupViewType
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsParentView
import kotlinx.android.synthetic.main.dialog_devicesetup.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class DeviceSetupDialog(
    private val deviceType: DeviceType,
    private val parentView: DeviceSetupParentView
) : BaseDialog<DeviceSetupView, DeviceSetupPresenter>(), DeviceSetupView {

    @InjectPresenter
    lateinit var presenter: DeviceSetupPresenter

    private var adapter: DeviceSetupAdapter? = null
    private var printerSettingsDialog: PrinterSettingsDialog? = null

    override fun findPresenter(): DeviceSetupPresenter = presenter

    @ProvidePresenter
    fun providePresenter() = DeviceSetupPresenter(deviceType)

    override fun initView() {
        // The adapter receives the presenter, which implements DeviceSetupListener, so the
        // presenter is what the rows report to.
        adapter = DeviceSetupAdapter(findPresenter())
        view!!.devicesRecyclerView.adapter = adapter
        view!!.devicesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        view!!.saveView.setOnSafeClickListener { findPresenter().onSaveClicked() }
        view!!.cancelView.setOnSafeClickListener { findPresenter().onCancelClicked() }
    }

    override fun setTitle(titleRes: Int) {
        view!!.titleView.setText(titleRes)
    }

    override fun showPrinterSettingsView() {
        // Any earlier settings dialog is dismissed first, so repeated requests leave at most one
        // open.
        printerSettingsDialog?.dismiss()
        // If createInstance returns null, nothing is shown. A null paperWidth or encoding from the
        // child reaches the presenter as an empty string.
        printerSettingsDialog = PrinterSettingsDialog.createInstance(object : PrinterSettingsParentView {
            override fun onOkClicked(
                fastDataTransfer: Boolean,
                paperWidth: String?,
                encoding: String?,
                fastBitmapPrinting: Boolean
            ) {
                presenter.onPrinterSettingsPicked(
                    fastDataTransfer, paperWidth.orEmpty(), encoding.orEmpty(), fastBitmapPrinting
                )
            }
        })?.apply { show(this@DeviceSetupDialog.childFragmentManager, PrinterSettingsDialog::class.java.name) }
    }

    override fun showData(data: List<Pair<DeviceSetupViewType, Any>>) {
        // Before initView creates the adapter, this call does nothing.
        adapter?.setDevicesData(data)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent is told of the dismissal only after the base class has handled it.
        parentView.onDismissed()
    }

    override fun fullscreenDialog(): Boolean = false

    override fun getViewID() = R.layout.dialog_devicesetup
}
