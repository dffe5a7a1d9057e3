/*
 * Realm entity describing one printer, plus a conversion to the printer SDK's PrinterDto. There
 * are three ways to build it: field by field, from a PrinterSetupDto, or from a PrinterSetupDto
 * tied to a kitchen. Both DTO constructors reduce the connection type to WIFI or WIRED. When the
 * paper size is missing, they also fill in paper width and encoding from the brand.
 */
package io.prirerel.pos.data.db.entities.kitchen

import com.briraren.enumerated.ConnectionType
import com.briraren.enumerated.printer.PrinterPaperSize
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.somaprinterssdk.entities.Encoding
import com.briraren.somaprinterssdk.entities.PaperWidth
import com.briraren.somaprinterssdk.entities.PrinterConnectionType
import com.briraren.somaprinterssdk.entities.PrinterDto
import io.prirerel.pos.data.db.generateUniqueId
import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class PrinterDB() : RealmObject() {

    /**
     * No constructor in this class assigns uid.
     */
    var uid: String = ""

    var id: Long? = null
    var printerName: String? = null
    var printerProducer: String? = null
    var printerType: String? = null
    var printerConnectionType: String? = null
    var bluetoothUUID: String? = null
    var printerSeriesName: String? = null
    var printerSeriesCode: String? = null
    var printerTarget: String? = null
    var paperWidth: String? = null
    var encoding: String? = null
    var useFastDataTransfer: Boolean = false
    /**
     * No constructor changes this default; it is only passed on by buildPrinterDto.
     */
    var fastBitmapPrinting: Boolean = true

    /**
     * Matches by enum name, so only Network maps to WIFI; any other value, including null, gives
     * WIRED.
     */
    private fun getInternalConnectionType(connectionType: ConnectionType?): String {
        return if (connectionType?.name == ConnectionType.Network.name) {
            PrinterConnectionType.WIFI.name
        } else {
            PrinterConnectionType.WIRED.name
        }
    }

    /**
     * Only the kitchen constructor sets this; buildPrinterDto sends 0 when it is null.
     */
    var kitchenId: Long? = null
    var perItemPrinting: Boolean = false
    var tableZones: RealmList<String>? = null

    /**
     * Takes paperWidth and encoding exactly as given and skips the brand fallback; kitchenId,
     * tableZones and bluetoothUUID stay null.
     */
    constructor(
        id: Long?,
        printerName: String?,
        printerProducer: String?,
        printerType: String?,
        printerConnectionType: String?,
        printerSeriesName: String?,
        printerSeriesCode: String?,
        printerTarget: String?,
        paperWidth: String,
        encoding: String,
        useFastDataTransfer: Boolean
    ) : this() {
        this.id = id
        this.printerName = printerName
        this.printerProducer = printerProducer
        this.printerType = printerType
        this.printerConnectionType = printerConnectionType
        this.printerSeriesName = printerSeriesName
        this.printerSeriesCode = printerSeriesCode
        this.printerTarget = printerTarget
        this.paperWidth = paperWidth
        this.encoding = encoding
        this.useFastDataTransfer = useFastDataTransfer
    }

    constructor(printerSetupDto: PrinterSetupDto, printerType: String) : this() {
        // An id of 0 is treated as absent and replaced with a generated one.
        this.id = if (printerSetupDto.id != 0L) printerSetupDto.id else generateUniqueId()
        this.printerName = printerSetupDto.name
        this.printerProducer = printerSetupDto.brand?.name
        this.printerType = printerType
        this.printerConnectionType = getInternalConnectionType(printerSetupDto.connectionType)
        this.printerTarget = printerSetupDto.ipAddress
        // This flag later decides in buildPrinterDto whether the stored encoding is sent at all.
        this.useFastDataTransfer = printerSetupDto.isSupportOldModels
        this.paperWidth = printerSetupDto.paperSize
        this.encoding = printerSetupDto.supportedEncoding

        // A null, blank or NOT_SPECIFIED paper size overwrites both paperWidth and encoding, even
        // when supportedEncoding was set.
        if (printerSetupDto.paperSize.isNullOrBlank() || PrinterPaperSize.NOT_SPECIFIED.humanName == printerSetupDto.paperSize) {
            handleDeprecatedSetup(printerSetupDto)
        }
    }

    /**
     * Chooses width and encoding by brand name; a null brand becomes an empty string and falls to
     * the else branch (80 mm, Cp866).
     */
    private fun handleDeprecatedSetup(printerSetupDto: PrinterSetupDto) {
        when (printerSetupDto.brand?.name ?: "") {
            "Rongta" -> {
                this.paperWidth = PaperWidth.MM80.title
                this.encoding = Encoding.Cp866_2.title
            }
            "POSSector" -> {
                this.paperWidth = PaperWidth.MM58.title
                this.encoding = Encoding.Cp866.title
            }
            else -> {
                this.paperWidth = PaperWidth.MM80.title
                this.encoding = Encoding.Cp866.title
            }
        }
    }

    constructor(printerSetupDto: PrinterSetupDto, printerType: String, kitchenId: Long) : this() {
        // With no id, one is derived from the IP address (or "-" if null) joined with kitchenId,
        // so the same pair always gives the same id. For example, a null IP with kitchenId 5
        // hashes "-5" to 1448 and yields 1449. toLong runs before the +1, so an Int.MAX_VALUE hash
        // does not wrap.
        this.id = if (printerSetupDto.id != 0L) printerSetupDto.id else ((printerSetupDto.ipAddress ?: "-") + kitchenId).hashCode().toLong() + 1
        this.printerName = printerSetupDto.name
        this.printerProducer = printerSetupDto.brand?.name
        this.printerType = printerType
        this.printerConnectionType = getInternalConnectionType(printerSetupDto.connectionType)
        this.printerTarget = printerSetupDto.ipAddress
        this.useFastDataTransfer = printerSetupDto.isSupportOldModels
        this.kitchenId = kitchenId
        // The table zone list is copied into a RealmList.
        this.tableZones = printerSetupDto.tableZones.getRealmList()
        this.paperWidth = printerSetupDto.paperSize
        this.encoding = printerSetupDto.supportedEncoding

        if (printerSetupDto.paperSize.isNullOrBlank() || PrinterPaperSize.NOT_SPECIFIED.humanName == printerSetupDto.paperSize) {
            handleDeprecatedSetup(printerSetupDto)
        }
    }

    /**
     * printerName, printerType and tableZones are not passed on. The encoding is sent only when
     * useFastDataTransfer is true; otherwise UTF-8 is sent.
     */
    fun buildPrinterDto(): PrinterDto {
        return PrinterDto(id, printerProducer, printerConnectionType, printerSeriesName, printerSeriesCode, printerTarget, useFastDataTransfer, perItemPrinting, kitchenId ?: 0L, if (useFastDataTransfer) encoding else Encoding.UTF_8.title, paperWidth, bluetoothUUID, fastBitmapPrinting)
    }
}
