/*
 * Stores one product property option as a Realm object, built from a Room entity or a network
 * response and turned back into a Room entity by buildProductPropertyOptionRoom. All three paths
 * copy the same seven fields, so a new field must be added to each.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.inventory.ProductPropertyOptionResponse
import io.prirerel.pos.data.db.room.entities.inventory.ProductPropertyOptionRoom
import io.realm.RealmObject

open class ProductPropertyOptionDB: RealmObject {

    constructor(productPropertyOptionRoom: ProductPropertyOptionRoom): this(){
    this.id=productPropertyOptionRoom.id
    this.name=productPropertyOptionRoom.name
    this.status=productPropertyOptionRoom.status
    this.price=productPropertyOptionRoom.price
    this.productId=productPropertyOptionRoom.productId
    this.categoryName=productPropertyOptionRoom.categoryName
    this.weightGram=productPropertyOptionRoom.weightGram
    }

    constructor(productPropertyOptionResponse: ProductPropertyOptionResponse): this(){
        this.id=productPropertyOptionResponse.id
        this.name=productPropertyOptionResponse.name
        this.status=productPropertyOptionResponse.status
        this.price=productPropertyOptionResponse.price
        this.productId=productPropertyOptionResponse.productId
        this.categoryName=productPropertyOptionResponse.categoryName
        this.weightGram=productPropertyOptionResponse.weightGram
    }

    /**
     * ProductPropertyDB.buildProductPropertyRoom calls this for every option, and each call
     * produces a new ProductPropertyOptionRoom with the same field values.
     */
    fun buildProductPropertyOptionRoom(): ProductPropertyOptionRoom {
        return  ProductPropertyOptionRoom().apply {
            this.id=this@ProductPropertyOptionDB.id
            this.name=this@ProductPropertyOptionDB.name
            this.status=this@ProductPropertyOptionDB.status
            this.price=this@ProductPropertyOptionDB.price
            this.productId=this@ProductPropertyOptionDB.productId
            this.categoryName=this@ProductPropertyOptionDB.categoryName
            this.weightGram=this@ProductPropertyOptionDB.weightGram
        }
    }

    /**
     * Realm needs this no-argument constructor, and the other two constructors delegate to it
     * before copying fields.
     */
    constructor()

    var id: Long?=null
    var name: String?=null
    var status: String?=null
    /**
     * Price is stored as text, and nothing here parses it.
     */
    var price: String?=null
    /**
     * productId and weightGram default to 0 rather than null when unset.
     */
    var productId: Long= 0
    var categoryName: String?=null
    var weightGram: Int= 0

}
