/*
 * Realm copy of a promotion ProductSelector: tags, category ids, product ids and menu ids, plus an
 * all flag. The constructor copies each of these into a Realm list.
 */
package io.prirerel.pos.data.db.entities.promos

import com.briraren.promotion.ProductSelector

import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.entities.RealmString
import io.realm.RealmList
import io.realm.RealmObject

open class ProductSelectorDB(): RealmObject() {

    constructor(dto: ProductSelector) : this() {
        this.tags = dto.tags.map { RealmString(it) }.getRealmList()
        this.categoryIds = dto.categoryIds.getRealmList()
        this.productIds = dto.productIds.getRealmList()
        this.menuIds = dto.menuIds.getRealmList()
        this.all = dto.isAll
    }

    /**
     * True only when all is not true (null or false) and all four lists are null or empty; for
     * example, all = null with four empty lists gives true.
     */
    fun selectorsAreEmpty(): Boolean {
        return true != this.all
            && (this.tags.isNullOrEmpty() && this.categoryIds.isNullOrEmpty() && this.menuIds.isNullOrEmpty() && this.productIds.isNullOrEmpty())
    }


    var tags: RealmList<RealmString>? = null
    var categoryIds: RealmList<Long>? = null
    var productIds: RealmList<Long>? = null
    var menuIds: RealmList<Long>? = null
    var all: Boolean? = null

}
