/*
 * Fragment that lists devices in a vertical RecyclerView and opens a setup dialog for a chosen
 * device type. The presenter is injected by Moxy and passed to the adapter, so taps reach the
 * presenter, which calls back `showDeviceSetupDialog`. When that dialog is dismissed, the
 * presenter is told to reload and the new list arrives through `showData`.
 */
package io.prirerel.pos.ui.presentation.devices

import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.devices.adapters.DevicesAdapter
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupDialog
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupParentView
import kotlinx.android.synthetic.main.fragment_devices.view.*

class DevicesFragment : BaseFragment<DevicesView, DevicesPresenter>(), DevicesView {

    // Null until `initView` runs; a `showData` call before then does nothing.
    private var adapter: DevicesAdapter? = null
    // Holds the single open setup dialog, so opening another can close it first.
    private var deviceSetupDialog: DeviceSetupDialog? = null

    override fun getViewID() = R.layout.fragment_devices

    @InjectPresenter
    lateinit var presenter: DevicesPresenter

    override fun findPresenter(): DevicesPresenter {
        return presenter
    }

    override fun initView() {
        requireView().recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside `apply`, `adapter` means the RecyclerView's property, so `also` keeps the
            // same instance in this fragment's field for `showData`.
            adapter = DevicesAdapter(findPresenter()).also { this@DevicesFragment.adapter = it }
        }
    }

    override fun showData(items: List<Item>) {
        adapter?.setDevices(items)
    }

    override fun showDeviceSetupDialog(deviceType: DeviceType) {
        // Closes any dialog still showing, so repeated taps never stack two setup dialogs.
        deviceSetupDialog?.dismiss()
        deviceSetupDialog = DeviceSetupDialog(deviceType, object: DeviceSetupParentView{
            override fun onDismissed() {
                // A device's setup may have changed, so the list is fetched again however the
                // dialog was closed.
                findPresenter().onDataUpdated()
            }
        })
        deviceSetupDialog?.show(childFragmentManager, DeviceSetupDialog::class.java.name)
    }
}
