/*
 * Realm entity holding an order's UID, a printing type, a creation time and an order snapshot
 * string. Depending on which constructor builds it, it also holds either a list of printer ids or
 * a fiscal printer IP and tax group.
 */
package io.prirerel.pos.data.db.entities.printing_issue

import io.realm.RealmList
import io.realm.RealmObject

open class PrintingIssueDB (): RealmObject() {

    /**
     * Fills the printer-id variant; fiscalPrinterIp and taxGroup stay null.
     */
    constructor(
        orderUID: String?,
        printingType: String?,
        createdTimestamp: Long,
        orderDtoSnapshot: String,
        printersIds: RealmList<Long>?
    ) : this() {
        this.orderUID = orderUID
        this.printingType = printingType
        this.createdTimestamp = createdTimestamp
        this.orderDtoSnapshot = orderDtoSnapshot
        this.printersIds = printersIds
    }

    /**
     * Fills the fiscal variant; printersIds stays null, and here the snapshot may be null, unlike
     * in the other constructor.
     */
    constructor(
        orderUID: String?,
        printingType: String?,
        createdTimestamp: Long,
        orderDtoSnapshot: String?,
        fiscalPrinterIp: String?,
        taxGroup: String?
    ) : this() {
        this.orderUID = orderUID
        this.printingType = printingType
        this.createdTimestamp = createdTimestamp
        this.orderDtoSnapshot = orderDtoSnapshot
        this.fiscalPrinterIp = fiscalPrinterIp
        this.taxGroup = taxGroup
    }

    var orderUID: String? = null
    var printingType: String? = null
    var createdTimestamp: Long = 0
    var printersIds: RealmList<Long>? = null
    var orderDtoSnapshot: String? = null
    var fiscalPrinterIp: String? = null
    var taxGroup: String? = null

}
