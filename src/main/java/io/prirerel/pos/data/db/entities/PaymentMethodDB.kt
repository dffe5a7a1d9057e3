/*
 * Stores a payment method as a Realm object, filled from either a merchant detail response or a PM
 * item; only the response path sets detailsJson.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.merchant.PaymentMethodDetailResponse
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import io.realm.RealmObject

open class PaymentMethodDB(): RealmObject(){
    constructor(paymentMethodDetailResponse : PaymentMethodDetailResponse): this() {
        this.paymentMethodId=paymentMethodDetailResponse.paymentMethodId
        // A missing payment method name becomes an empty string, so name stays non-null.
        this.name=paymentMethodDetailResponse.paymentMethodName?:""
        this.detailsJson=paymentMethodDetailResponse.detailsJson
    }
    constructor(pm : PM): this() {
        this.paymentMethodId=pm.remoteId
        this.name=pm.name
    }

    var paymentMethodId: Long?=null
    var name: String =""
    var detailsJson: String ?= null

}
