/*
 * Realm copy of a fiscal printer setup, filled from its transfer object, with brand and connection
 * type stored as text.
 */
package io.prirerel.pos.data.db.entities.legal_entity

import com.briraren.mpos.dto.printer.FiscalPrinterSetupDto
import io.realm.RealmObject

open class FiscalPrinterDB() : RealmObject() {

    var id: Long = 0
    var name: String? = null
    var brand: String? = null
    var connectionType: String? = null
    var ipAddress: String? = null

    constructor(fiscalPrinterSetupDto: FiscalPrinterSetupDto) : this() {
        id = fiscalPrinterSetupDto.id
        name = fiscalPrinterSetupDto.name
        // Brand and connection type keep the text of their name property, or null when the
        // transfer object has none.
        brand = fiscalPrinterSetupDto.brand?.name
        connectionType = fiscalPrinterSetupDto.connectionType?.name
        ipAddress = fiscalPrinterSetupDto.ipAddress
    }
}
