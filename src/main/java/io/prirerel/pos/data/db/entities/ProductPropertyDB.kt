/*
 * Holds a product property and its options as Realm objects, built from a network response or a
 * Room entity and converted back to a Room entity. Each path copies the same seven scalar fields
 * and maps every option through ProductPropertyOptionDB, so both classes must change together.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.inventory.ProductPropertyResponse
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.inventory.ProductPropertyRoom
import io.realm.RealmList
import io.realm.RealmObject

open class ProductPropertyDB: RealmObject {
    constructor(productPropertyResponse: ProductPropertyResponse): this(){
        this.id=productPropertyResponse.id
        this.name=productPropertyResponse.name
        this.status=productPropertyResponse.status
        this.radio=productPropertyResponse.radio
        this.compulsory=productPropertyResponse.compulsory
        this.stockEnabled=productPropertyResponse.stockEnabled
        this.packing=productPropertyResponse.isPacking
        // Each response option becomes a ProductPropertyOptionDB before getRealmList wraps the
        // list.
        this.productPropertyOptions=getRealmList(productPropertyResponse.productPropertyOptions.map { ProductPropertyOptionDB(it) })
    }

    constructor(productPropertyRoom: ProductPropertyRoom): this(){
        this.id=productPropertyRoom.id
        this.name=productPropertyRoom.name
        this.status=productPropertyRoom.status
        this.radio=productPropertyRoom.radio
        this.compulsory=productPropertyRoom.compulsory
        this.stockEnabled=productPropertyRoom.stockEnabled
        this.packing=productPropertyRoom.packing
        // The Room option list may be null; the safe call then passes null to getRealmList instead
        // of mapping.
        this.productPropertyOptions=getRealmList(productPropertyRoom.productPropertyOptions?.map { ProductPropertyOptionDB(it) })
    }

    fun buildProductPropertyRoom(): ProductPropertyRoom {

        return ProductPropertyRoom().apply {
            this.id=this@ProductPropertyDB.id
            this.name=this@ProductPropertyDB.name
            this.status=this@ProductPropertyDB.status
            this.radio=this@ProductPropertyDB.radio
            this.compulsory=this@ProductPropertyDB.compulsory
            this.stockEnabled=this@ProductPropertyDB.stockEnabled
            this.packing=this@ProductPropertyDB.packing
            // The Room copy receives a plain list rather than a RealmList, and a null option list
            // stays null.
            this.productPropertyOptions=this@ProductPropertyDB.productPropertyOptions?.map { it.buildProductPropertyOptionRoom() }
        }




    }


    /**
     * Realm needs this no-argument constructor, and both secondary constructors delegate to it.
     */
    constructor()
    var id: Long?=null
    var name: String?=null
    var status: String?=null
    var radio: Boolean?=null
    var compulsory: Boolean?=null
    var stockEnabled: Boolean?=null
    /**
     * Of the flags, only packing is non-null, defaulting to false.
     */
    var packing: Boolean=false
    var productPropertyOptions: RealmList<ProductPropertyOptionDB>?=null
}
