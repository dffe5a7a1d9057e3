/*
 * A plain holder for a product's stock settings, and not a Realm object. It is filled from either
 * a settings response or a settings update DTO by the same field copying.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.admin.ProductSettingUpdateDto

class ProductStockUpdate {
    var id:Long=0
    var stockForItem:Boolean=false
    /**
     * Both stock levels are kept as strings, not numbers.
     */
    var stock:String?=null
    var lowStock:String?=null
    constructor(product: ProductSettingResponse)
    {
        this.id=product.productId
        this.stockForItem=product.isStockForItem
        this.stock=product.stock
        this.lowStock=product.lowStock
    }
    constructor(product: ProductSettingUpdateDto)
    {
        this.id=product.productId
        this.stockForItem=product.isStockForItem
        this.stock=product.stock
        this.lowStock=product.lowStock
    }
}
