/*
 * Answers each query from Android at call time and caches nothing. The device id comes from secure
 * settings, the address from the network interfaces and the attached devices from the USB service.
 * The built-in printer is found through an installed package or the manufacturer string. Printer
 * entries are new PrinterDB objects of POS type, marked WIRED for USB and BUILT_IN for the
 * terminal's own.
 */
package io.prirerel.pos.data.db

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.somaprinterssdk.entities.PrinterConnectionType
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import java.util.TimeZone

class ResourceManagerImpl(private val context: Context) : ResourceManager {

    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Takes the first IPv4, non-loopback address on any up, non-loopback interface, in the order
     * the platform lists them; no interfaces or any exception yields "".
     */
    override fun getIpAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }

    override fun getLanguage(): String = Locale.getDefault().language

    override fun getTimezone(): String = TimeZone.getDefault().id

    override fun getUsbPrinters(): List<PrinterDB> {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return emptyList()
        // Every attached USB device becomes an entry, whatever its class; the target is the
        // numeric device id as text, e.g. 1002 gives "1002".
        return usbManager.deviceList.values.map { device ->
            PrinterDB().apply {
                printerName = device.productName ?: device.deviceName
                printerProducer = device.manufacturerName
                printerType = PrinterType.POS.name
                printerConnectionType = PrinterConnectionType.WIRED.name
                printerTarget = device.deviceId.toString()
            }
        }
    }

    override fun getBuildInPrinter(): PrinterDB? {
        // The package check runs first, so a terminal with that service installed is tagged by it
        // whatever its manufacturer; no match returns null from the whole function.
        val producer = when {
            isInstalled(SUNMI_PRINTER_SERVICE) -> "Sunmi"
            Build.MANUFACTURER.equals("imin", ignoreCase = true) -> "IMIN"
            Build.MANUFACTURER.equals("pax", ignoreCase = true) -> "Pax"
            else -> return null
        }
        return PrinterDB().apply {
            // trim drops the trailing space when the model is blank; no printer target is set for
            // built-in printers.
            printerName = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
            printerProducer = producer
            printerType = PrinterType.POS.name
            printerConnectionType = PrinterConnectionType.BUILT_IN.name
        }
    }

    override fun hasBuildInPrinter(): Boolean = getBuildInPrinter() != null

    override fun deviceHasCamera(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /**
     * A device with NFC hardware that is switched off still has an adapter, so this returns true.
     */
    override fun deviceHasNFC(): Boolean = NfcAdapter.getDefaultAdapter(context) != null

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val SUNMI_PRINTER_SERVICE = "woyou.aidlservice.jiuiv5"
    }
}
