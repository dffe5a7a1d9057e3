/*
 * Defines the operations callers use to read, edit and sync products, categories and modifiers.
 * Nullable get/set pairs carry the category, search-picked order item, product and modifier
 * currently being edited. Data operations return RxJava Single for one value or Completable for
 * success-only work, so they run and report errors through subscription.
 * updateProductOnPOSAvailability and saveSelectedStockMode return nothing, so callers get no
 * completion or error signal from them.
 */
package io.prirerel.pos.ui.presentation.products.interactors

import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.admin.ProductSettingUpdateDto

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

interface ProductsInteractor : BaseInteractor {
    fun getCategoryForEditing(): CategoryQuickCreate?
    fun setCategoryForEditing(category: CategoryQuickCreate?)
    fun getPickedBySearchProduct(): OrderItemDB?
    fun setPickedBySearchProduct(orderItemDB: OrderItemDB?)
    fun getEditableProduct(): Product?
    fun setEditableProduct(product: Product?)
    fun getEditableModifier(): Modifier?
    fun setEditableModifier(modifier: Modifier?)
    fun downloadProductsDictionary(): Completable
    fun updateProductOnPOSAvailability(productRemoteId: Long,enabled:Boolean)
    /**
     * Takes a category id and a POS-enabled flag, unlike the parameterless getProducts overload
     * further down.
     */
    fun getProducts(categoryID: Long, filterByPosEnabled: Boolean): Single<List<ProductDB>>
    fun getProduct(productID: Long): Single<ProductDB>
    fun getProductBySku(sku: String): Single<ProductDB>
    /**
     * This overload takes the full Product, while the next one takes the lighter
     * ProductQuickCreate from the quick-create dialog entities.
     */
    fun updateProduct(product: Product): Completable
    fun updateProduct(product: ProductQuickCreate): Completable
    fun createProduct(product: Product): Completable
    fun getProductSettings(productId: Long): Single<ProductSettingResponse>
    fun updateProductSettings(productSetting: ProductSettingUpdateDto):Completable
    fun uploadImage(image: MultipartBody.Part): Single<String>
    /**
     * Emits a ProductDB, which is the type combineToSetMeal takes alongside the same Order, so
     * this result can be passed straight into that call.
     */
    fun canBeCombinedToSetMeal(order: Order):Single<ProductDB>
    fun combineToSetMeal(order: Order,product:ProductDB):Completable
    fun createProducts(products: List<ProductQuickCreate>): Completable
    val appliedModifiersRes: String
    val allModifiersRes: String
    fun deleteProducts(ids: List<Long>): Completable
    fun createModifier(modifier: Modifier): Single<Modifier>
    fun createInventoryMenuIfNeeded(): Completable
    fun saveSelectedStockMode(stockMode: String?)
    val lastStockMode: String?
    val fulfillAllFieldsErrorRes: Int
    val productIsSoldOutErrorRes: Int
    fun getProducts(): Single<List<ProductDB>>
    fun getModifiers(): Single<List<Modifier>>
    val merchantBusinessType: String?
}
