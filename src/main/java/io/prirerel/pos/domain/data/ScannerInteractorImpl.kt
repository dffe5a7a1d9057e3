/*
 * Reads data from a USB scanner whose product name is stored in shared preferences. Every call
 * looks that name up again among the attached USB devices and turns it into the device id the SDK
 * needs. A device id of 0 stands for no match.
 */
package io.prirerel.pos.domain.data

import android.content.Context
import android.hardware.usb.UsbManager

import com.briraren.somaprinterssdk.ScannerManager

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_SCANNER_USB_DEVICE_NAME
import io.prirerel.pos.ui.isTablet
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.component.inject

class ScannerInteractorImpl : ScannerInteractor {

    /**
     * All three fields are lazy Koin delegates, so each is resolved on its first use.
     */
    private val scannerManager: ScannerManager by inject()
    private val context: Context by inject()
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Because the device is looked up on each call, a scanner plugged in later is found. With no
     * match the SDK is given id 0. Results arrive on the Android main thread.
     */
    override fun scanData(): Single<String> =
        scannerManager
            .getData(
                context,
                getDeviceId(sharedPrefs.getString(KEY_SCANNER_USB_DEVICE_NAME.name))
            )
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * True only when an attached device's product name equals the stored name exactly and its id
     * is above 0.
     */
    override fun hasScanner(): Boolean =
        getDeviceId(sharedPrefs.getString(KEY_SCANNER_USB_DEVICE_NAME.name)) > 0

    override fun isTablet(): Boolean = context.isTablet()

    // Returns the id of the attached USB device whose product name matches, or 0 if none
    private fun getDeviceId(name: String): Int {
        val mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

        return mUsbManager.deviceList.values
            .firstOrNull { name == it.productName }
            ?.deviceId ?: 0
    }
}
