/*
 * Realm record of a legal entity, built from its transfer object. It nests a FiscalPrinterDB only
 * when a printer setup is present. Its one query reads the stored list of payment methods that
 * skip fiscal printing by default.
 */
package io.prirerel.pos.data.db.entities.legal_entity

import com.briraren.mpos.dto.merchant.LegalEntityDto
import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class LegalEntityDB() : RealmObject() {

    var id: Long = 0
    var name: String? = null
    var legalName: String? = null
    var fiscalPrinterSetupDto: FiscalPrinterDB? = null
    var productsGroup: String? = null
    var notFiscalByDefaultMethods: RealmList<String>? = null
    var softwareFiscal: Boolean = false
    var printOnReceipt: Boolean = false
    var softwareFiscalProvider: String? = null

    constructor(legalEntityDto: LegalEntityDto) : this() {
        id = legalEntityDto.id
        name = legalEntityDto.name
        legalName = legalEntityDto.legalName
        // Stays null when the transfer object carries no printer setup, so readers must handle a
        // legal entity without a printer.
        fiscalPrinterSetupDto = legalEntityDto.fiscalPrinterSetupDto?.let { FiscalPrinterDB(it) }
        productsGroup = legalEntityDto.productsGroup
        notFiscalByDefaultMethods = legalEntityDto.notFiscalByDefaultMethods.getRealmList()
        softwareFiscal = legalEntityDto.isSoftwareFiscal
        printOnReceipt = legalEntityDto.isPrintOnReceipt
        this.softwareFiscalProvider = legalEntityDto.softwareFiscalProvider
    }

    /**
     * Returns false only when the method is listed. For example, the list ["Card"] gives false for
     * "Card" and true for "Cash". A null list gives true for every method.
     */
    fun getDefaultPrintOnFiscalPrinterValue(paymentMethod: String) =
        notFiscalByDefaultMethods?.contains(paymentMethod) != true
}
