/*
 * Wraps product, modifier and set-meal operations for the products screens behind one interactor,
 * combining the server API, the local database, shared preferences and in-memory local storage.
 * Each remote call checks the HTTP response and, on failure, turns it into a Throwable carrying
 * the first server error message or DEFAULT_ERROR. On success, writes usually mirror the result
 * into DBManager, so the local copy only changes after the server accepts the change. Work is
 * moved to the computation scheduler where requests are built or combined, and every stream is
 * observed on the Android main thread so callers can touch views directly.
 */
package io.prirerel.pos.ui.presentation.products.interactors

import android.content.Context
import com.briraren.mpos.dto.admin.ProductAdminDto
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.admin.ProductSettingUpdateDto
import com.briraren.mpos.dto.order.ValidListRequest
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.IdsDto
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.ProductStockUpdate
import io.prirerel.pos.domain.data.InventoryHelper
import io.prirerel.pos.domain.data.managers.SetMealApplyingManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.products.view_holders.ProductViewHolder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import org.koin.core.component.inject
import java.util.LinkedList

/**
 * Holds no data of its own beyond lazily injected collaborators; all state lives in SharedPrefs,
 * LocalStorage and the database, so several instances see the same values.
 */
class ProductsInteractorImpl : ProductsInteractor {

    /**
     * Koin's inject delegate resolves each dependency lazily on first access, not when the object
     * is constructed.
     */
    private val dbManager by inject<DBManager>()
    private val setMealApplyingManager by inject<SetMealApplyingManager>()
    private val inventoryHelper by inject<InventoryHelper>()
    private val localStorage by inject<LocalStorage>()
    private val apiManager by inject<APIManager>()
    private val sharedPrefs by inject<SharedPrefs>()
    private val context by inject<Context>()

    /**
     * Read from SharedPrefs on every access rather than cached, so a menu id saved later is picked
     * up by the next request that uses it.
     */
    private val defaultMenuId: Long get() = sharedPrefs.getLong(SharedPrefs.Keys.KEY_DEFAULT_MENU_ID.name)

    override val merchantBusinessType: String? get() =
        sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_BUSINESS_TYPE.name)

    /**
     * Stores the mode under the same key that lastStockMode reads, so the getter returns the last
     * value saved here.
     */
    override fun saveSelectedStockMode(mode: String?) {
        sharedPrefs.save(
            SharedPrefs.Keys.KEY_SELECTED_STOCK_MODE.name,
            mode
        )
    }

    override val lastStockMode: String?
        get() = sharedPrefs.getString(SharedPrefs.Keys.KEY_SELECTED_STOCK_MODE.name)

    /**
     * Only the delivery thread is set here; the thread the query runs on is left to DBManager.
     */
    override fun getProduct(id: Long): Single<ProductDB> =
        dbManager.getProductById(id).observeOn(AndroidSchedulers.mainThread())

    /**
     * Sorts by orderNumber in ascending order on the computation scheduler. For example, order
     * numbers 3, 1, 2 come out as 1, 2, 3. sortedWith is stable, so products with equal numbers
     * keep the order the database returned.
     */
    override fun getProducts(
        categoryID: Long,
        filterByPosEnabled: Boolean
    ): Single<List<ProductDB>> =
        dbManager.getProducts(categoryID, filterByPosEnabled)
            .observeOn(Schedulers.computation())
            .map { list -> list.sortedWith { d1, d2 ->
                d1.orderNumber.compareTo(d2.orderNumber) } }
            .observeOn(AndroidSchedulers.mainThread())

    override fun getProducts(): Single<List<ProductDB>> =
        dbManager.getProducts()
            .observeOn(AndroidSchedulers.mainThread())

    override fun downloadProductsDictionary(): Completable =
        inventoryHelper.downloadProductsDictionary().observeOn(AndroidSchedulers.mainThread())

    /**
     * The meal lookup is subscribed on the computation scheduler, keeping the order scan off the
     * caller's thread.
     */
    override fun canBeCombinedToSetMeal(order: Order): Single<ProductDB> =
        setMealApplyingManager.getApplicableMeal(order)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    override fun combineToSetMeal(order: Order, setMeal: ProductDB): Completable =
        setMealApplyingManager.applyMealToTheOrder(order, setMeal)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The value is kept in LocalStorage, not in this object, so getPickedBySearchProduct returns
     * whatever was last set by any holder of that LocalStorage.
     */
    override fun setPickedBySearchProduct(orderItemDB: OrderItemDB?) =
        localStorage.setPickedBySearchProduct(orderItemDB)

    override fun getPickedBySearchProduct() = localStorage.pickedBySearchProduct

    override fun setEditableProduct(product: Product?) = localStorage.setProductUnderEditing(product)

    override fun getEditableProduct(): Product? = localStorage.productUnderEditing

    override fun setEditableModifier(modifier: Modifier?) = localStorage.setModifierUnderEditing(modifier)

    override fun getEditableModifier(): Modifier? = localStorage.modifierUnderEditing

    /**
     * Fetches the properties of the default menu and wraps each item in a Modifier. A successful
     * response with a missing body, response, data or items yields an empty list rather than an
     * error.
     */
    override fun getModifiers(): Single<List<Modifier>> =
        apiManager.getProductProperties(defaultMenuId).flatMap {
            if (it.isSuccessful) {
                Single.just(it.body()?.response?.data?.items ?: listOf())
            } else {
                val errors = it.getErrors()
                // Only the first error is surfaced. With errors [a, b], the Throwable carries a's
                // message, and with no parsed errors it falls back to DEFAULT_ERROR.
                val error = if (errors.isNotEmpty()) errors[0].message
                    else io.prirerel.pos.data.api.DEFAULT_ERROR
                Single.error(Throwable(error))
            }
        }.map { list -> list.map {
            Modifier(
                it
            )
        } }.observeOn(AndroidSchedulers.mainThread())

    override fun getCategoryForEditing(): CategoryQuickCreate? =
        localStorage.productForQuickEditing

    override fun setCategoryForEditing(category: CategoryQuickCreate?) =
        localStorage.setProductForQuickEditing(category)

    /**
     * Sends the single settings object as a one-item list request. On success, the local product
     * is updated from the same settings that were sent, not from the response body, so the
     * database mirrors the request.
     */
    override fun updateProductSettings(productSettings: ProductSettingUpdateDto): Completable =
        ValidListRequest<ProductSettingUpdateDto>().apply {
            data = listOf(productSettings)
        }.let { request ->
            apiManager.updatePosAvailability(request).flatMapCompletable {
                if (it.isSuccessful) {
                    dbManager.updateProduct(
                        listOf(
                            ProductStockUpdate(
                                productSettings
                            )
                        )
                    )
                } else {
                    val errors = it.getErrors()
                    val error = if (errors.isNotEmpty()) errors[0].message
                        else io.prirerel.pos.data.api.DEFAULT_ERROR
                    Completable.error(Throwable(error))
                }
            }.observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Requests settings for exactly one id. A successful response with no items is treated as a
     * failure, and its message then comes from getErrors, which may leave only DEFAULT_ERROR.
     */
    override fun getProductSettings(productId: Long): Single<ProductSettingResponse> {
        return apiManager.getProductsPosAvailability(
            IdsDto(listOf(productId)
            )).flatMap {
            val productSettings = it.body()?.response?.data?.items
            if (it.isSuccessful && !productSettings.isNullOrEmpty()) {
                Single.just(productSettings.first())
            } else {
                val errors = it.getErrors()
                val error = if (errors.isNotEmpty()) errors[0].message
                    else io.prirerel.pos.data.api.DEFAULT_ERROR
                Single.error(Throwable(error))
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateProductOnPOSAvailability(productRemoteId: Long, posEnabled: Boolean) { }

    /**
     * Builds one batch request on the computation scheduler, sends it, then stores the products
     * the server returns. Each returned item is matched back to an input by name to recover its
     * category. If two inputs share a name, both returned items get the first input's category,
     * and a returned name with no match leaves the category null.
     */
    override fun createProducts(products: List<ProductQuickCreate>): Completable =
        Single.create<ValidListRequest<ProductAdminDto>> {
            ValidListRequest<ProductAdminDto>().apply {
                // Tax settings are read once per call and applied to every product in the batch.
                val isTaxInclusive = sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_TAX_INCLUSIVE_PRICES.name)
                val turnoverTax = sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_TURNOVER_TAX.name)
                data = products.map { it.buildProductAdminDto(defaultMenuId, turnoverTax, isTaxInclusive) }
                // The request is emitted from inside apply, so the fully filled object is what
                // flows to createProduct.
                it.onSuccess(this)
            }
        }.subscribeOn(Schedulers.computation())
            .flatMap { apiManager.createProduct(it) }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val dbModels = it.body()?.response?.data?.items?.map { productDto ->
                        ProductDB(productDto).apply {
                            val productQuickCreate = products.firstOrNull { it.name == name }
                            categoryName = productQuickCreate?.category?.name
                            categoryId = productQuickCreate?.category?.id
                        }
                    }
                    // An empty or missing item list completes without a database write. Creating
                    // an empty batch locally is therefore never attempted.
                    if (dbModels.isNullOrEmpty()) Completable.complete()
                    else dbManager.createProducts(dbModels)
                } else {
                    val errors = it.getErrors()
                    val error = if (errors.isNotEmpty()) errors[0].message
                        else io.prirerel.pos.data.api.DEFAULT_ERROR
                    Completable.error(Throwable(error))
                }
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Local rows are deleted only after the server confirms. A failed call leaves the database
     * unchanged, so the list still shows those products.
     */
    override fun deleteProducts(ids: List<Long>): Completable =
        apiManager.deleteProduct(
            IdsDto(ids)
        ).flatMapCompletable {
            if (it.isSuccessful) {
                dbManager.deleteProducts(ids)
            } else {
                val errors = it.getErrors()
                val error = if (errors.isNotEmpty()) errors[0].message
                    else io.prirerel.pos.data.api.DEFAULT_ERROR
                Completable.error(Throwable(error))
            }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates a single product. Only the first returned item is stored locally, and the server id
     * is written back into the caller's Product.
     */
    override fun createProduct(product: Product): Completable =
        Single.create<ValidListRequest<ProductAdminDto>> {
            ValidListRequest<ProductAdminDto>().apply {
                data = listOf(
                    product.buildProductAdminDto().apply {
                        // A blank image is replaced with the view holder's placeholder path before
                        // sending, so the server never receives an empty image value from here.
                        if (image.isBlank()) image = ProductViewHolder.DEFAULT_PLACEHOLDER_PATH
                    }
                )
                it.onSuccess(this)
            }
        }.subscribeOn(Schedulers.computation())
            .flatMap { apiManager.createProduct(it) }
            .flatMapCompletable { response ->
                response.body()?.response?.data?.items?.firstOrNull()?.let {
                    if (response.isSuccessful) {
                        // Mutates the passed Product, so after completion the caller holds the
                        // server-assigned id.
                        product.id = it.id
                        dbManager.createProducts(
                            listOf(ProductDB(it))
                        )
                    } else {
                        val errors = response.getErrors()
                        val error = if (errors.isNotEmpty()) errors[0].message
                            else io.prirerel.pos.data.api.DEFAULT_ERROR
                        Completable.error(Throwable(error))
                    }
                } ?: if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    val errors = response.getErrors()
                    val error = if (errors.isNotEmpty()) errors[0].message
                        else io.prirerel.pos.data.api.DEFAULT_ERROR
                    Completable.error(Throwable(error))
                }
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Updates only the server copy; no database write follows, so local data stays stale until it
     * is reloaded elsewhere.
     */
    override fun updateProduct(product: Product): Completable =
        Single.create<ValidListRequest<ProductAdminDto>> {
            ValidListRequest<ProductAdminDto>().apply {
                data = listOf(product.buildProductAdminDto())
                it.onSuccess(this)
            }
        }.subscribeOn(Schedulers.computation())
            .flatMap { apiManager.updateProduct(it) }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    val errors = it.getErrors()
                    val error = if (errors.isNotEmpty()) errors[0].message
                        else io.prirerel.pos.data.api.DEFAULT_ERROR
                    Completable.error(Throwable(error))
                }
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * A null id becomes a lookup of 0L. The stored product is merged with the quick-create fields
     * and sent as a full DTO, so fields the quick form lacks keep their stored values.
     */
    override fun updateProduct(product: ProductQuickCreate): Completable =
        dbManager.getProductById(product.id ?: 0L).flatMap { existingProduct ->
            existingProduct.fulfillByProductQuickCreate(product)
            Single.just(ValidListRequest<ProductAdminDto>().apply {
                data = listOf(existingProduct.buildProductAdminDto())
            })
        }.subscribeOn(Schedulers.computation())
            .flatMap { apiManager.updateProduct(it) }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    // Builds one row per product and category pair from the response. For example,
                    // one product in two categories yields two ProductDB rows, each tagged with
                    // the quick-create menuId. Products with null categories contribute no rows,
                    // and updateProducts may then receive an empty list.
                    val dbList = LinkedList<ProductDB>()
                    it.body()?.response?.data?.items?.forEach { productDto ->
                        productDto?.categories?.forEach { categoryDto ->
                            dbList.add(
                                ProductDB(
                                    productDto,
                                    categoryDto.id,
                                    categoryDto.name,
                                    categoryDto.orderNumber,
                                    product.menuId
                                )
                            )
                        }
                    }
                    dbManager.updateProducts(dbList)
                } else {
                    val errors = it.getErrors()
                    val error = if (errors.isNotEmpty()) errors[0].message
                        else io.prirerel.pos.data.api.DEFAULT_ERROR
                    Completable.error(Throwable(error))
                }
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates the modifier on the default menu and returns the same instance with the server id
     * set. If the success body lacks data, the id becomes null, yet the stream still succeeds.
     */
    override fun createModifier(modifier: Modifier): Single<Modifier> =
        apiManager.createProductProperty(modifier.buildProductAdminPropertyDto(defaultMenuId)
        ).flatMap {
            if (it.isSuccessful) {
                modifier.id = it.body()?.response?.data?.id
                Single.just(modifier)
            } else {
                val errors = it.getErrors()
                val error = if (errors.isNotEmpty()) errors[0].message
                    else io.prirerel.pos.data.api.DEFAULT_ERROR
                Single.error(Throwable(error))
            }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Delivered on the main thread; any failure when no product matches the SKU comes from
     * DBManager.
     */
    override fun getProductBySku(sku: String): Single<ProductDB> =
        dbManager.getProductBySku(sku).observeOn(AndroidSchedulers.mainThread())

    /**
     * Delegates to InventoryHelper, which ensures a default menu id exists before product calls
     * that depend on defaultMenuId.
     */
    override fun createInventoryMenuIfNeeded(): Completable =
        inventoryHelper.handleDefaultMenuIdExistence().observeOn(AndroidSchedulers.mainThread())

    /**
     * A successful upload without a thumbnailUrl emits an empty string instead of failing, so
     * callers must treat "" as "no image".
     */
    override fun uploadImage(file: MultipartBody.Part): Single<String> =
        apiManager.uploadImageToDo(file).flatMap {
            if (it.isSuccessful) {
                val url = it.body()?.response?.data?.thumbnailUrl ?: ""
                Single.just(url)
            } else {
                val errors = it.getErrors()
                val error = if (errors.isNotEmpty()) errors[0].message
                    else io.prirerel.pos.data.api.DEFAULT_ERROR
                Single.error(Throwable(error))
            }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Resolved through the injected Context on every access, so the text follows the current
     * locale. The two Int properties below return resource ids, not text.
     */
    override val appliedModifiersRes: String
        get() = context.getString(R.string.applied_modifiers)

    override val allModifiersRes: String
        get() = context.getString(R.string.all_modifiers)

    override val fulfillAllFieldsErrorRes: Int
        get() = R.string.fulfill_all_fields

    override val productIsSoldOutErrorRes: Int
        get() = R.string.product_is_sold_out
}
