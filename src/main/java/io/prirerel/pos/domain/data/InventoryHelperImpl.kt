/*
 * Downloads inventory categories and products from the API into the local database and makes sure
 * a default menu id is kept in shared preferences. Categories are fetched and stored on their own.
 * Products are zipped with a second request for per-product availability settings, expanded to one
 * row per product category, patched with any matching setting and then stored. The default menu id
 * is saved as a side effect of the product download, or by a separate check that lists menus and
 * creates one when none exists. A failed response becomes an error carrying the first server error
 * message, or a fixed fallback text when there is none.
 */
package io.prirerel.pos.domain.data

import com.briraren.enumerated.MenuStatus
import com.briraren.mpos.dto.admin.MenuDto
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.inventory.ProductResponse
import com.briraren.utils.rest.ListResponse

import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.entities.IdsDto
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

import org.koin.core.component.inject

import retrofit2.Response

class InventoryHelperImpl : InventoryHelper {
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Carries both results of the zip together into flatMapCompletable, so the products response
     * and the availability list are handled in one step.
     */
    private data class ProductsAndAvailabilityLists(
        val productsResponse: Response<BaseResponse<ListResponse<ProductResponse>>>,
        val availabilityList: List<ProductSettingResponse>
    )

    override fun downloadCategoriesDictionary(): Completable {
        return apiManager.getInventoryCategories()
            .observeOn(Schedulers.io())
            .flatMapCompletable { response ->
                when {
                    response.isSuccessful -> {
                        // A successful response with a missing body or item list stores an empty
                        // list rather than failing.
                        dbManager.setCategories(response.body()?.response?.data?.items?.map { CategoryDB(it) }
                            ?: LinkedList())
                    }
                    else -> {
                        val errors = response.getErrors()
                        if (errors.isNotEmpty()) {
                            Completable.error(Throwable(errors[0].message))
                        } else {
                            Completable.error(Throwable("categories request error"))
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps an unsuccessful response to an empty list, so a rejected availability request does not
     * fail the product download; products are then stored without settings. An error emitted by
     * the Single itself still propagates.
     */
    private fun getProductsAvailability(): Single<List<ProductSettingResponse>> {
        return apiManager
            .getProductsPosAvailability(IdsDto(emptyList()))
            .flatMap { response ->
                val availabilityList = if (response.isSuccessful) {
                    response.body()?.response?.data?.items ?: emptyList()
                } else {
                    emptyList()
                }
                Single.just(availabilityList)
            }
    }

    override fun downloadProductsDictionary(): Completable {
        // zip waits for both requests, and an error from either Single fails the whole
        // Completable.
        return Single.zip(
            apiManager.getInventoryProducts(),
            getProductsAvailability(),
            BiFunction<
                    Response<BaseResponse<ListResponse<ProductResponse>>>,
                    List<ProductSettingResponse>,
                    ProductsAndAvailabilityLists> { productsResponse, availabilityList ->
                ProductsAndAvailabilityLists(productsResponse, availabilityList)
            }
        )
            .flatMapCompletable { lists ->
                when {
                    lists.productsResponse.isSuccessful -> {
                        val productsList = LinkedList<ProductDB>()
                        val items = lists.productsResponse.body()?.response?.data?.items
                        // Each product yields one ProductDB per entry in productCategories. A
                        // product in three categories gives three rows, and a product with no
                        // categories gives none.
                        items?.forEach { itProduct ->
                            itProduct.productCategories.forEach { itProductCategory ->
                                val productDB = ProductDB(
                                    product = itProduct,
                                    categoryId = itProductCategory.categoryId,
                                    categoryName = itProductCategory.categoryName,
                                    orderNumber = itProductCategory.orderNumber
                                )
                                // The search runs over the whole availability list for every row,
                                // and only the first setting whose productId matches is applied.
                                lists.availabilityList.find { it.productId == productDB.id }
                                    ?.let {
                                        productDB.fulfillBySettings(it)
                                    }
                                productsList.add(productDB)
                            }
                        }
                        // The menu id comes from the first product only. A value of -1 means there
                        // were no products, so saving is skipped and any earlier saved id stays.
                        val menuId = items?.firstOrNull()?.menuId ?: -1
                        if (menuId != -1L) saveDefaultMenuId(menuId)

                        // The menu id is saved before this call, and the Completable returned by
                        // setProducts becomes the result.
                        dbManager.setProducts(productsList)
                    }
                    else -> {
                        val errors = lists.productsResponse.getErrors()
                        if (errors.isNotEmpty()) {
                            Completable.error(Throwable(errors[0].message))
                        } else {
                            Completable.error(Throwable("categories request error"))
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun handleDefaultMenuIdExistence(): Completable {
        return apiManager.getMenus()
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // Only the first menu is used; when the list is empty or missing, a new menu
                    // is created instead.
                    val menuId = response.body()?.response?.data?.items?.firstOrNull()?.id ?: -1L
                    if (menuId != -1L) {
                        saveDefaultMenuId(menuId)
                        Completable.complete()
                    } else {
                        createMenu()
                    }
                } else {
                    val errors = response.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("menus request error"))
                    }
                }
            }
    }

    private fun createMenu(): Completable {
        return apiManager
            .createMenu(
                menu = MenuDto.builder()
                    .name("Default menu")
                    .status(MenuStatus.ACTIVE.name)
                    .build()
            )
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // A successful create with no id in the body still completes, but leaves no
                    // default menu id saved.
                    val menuId = response.body()?.response?.data?.id ?: -1L
                    if (menuId != -1L) saveDefaultMenuId(menuId)
                    Completable.complete()
                } else {
                    val errors = response.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("menus request error"))
                    }
                }
            }
    }

    /**
     * Called from the product download, the menu check and menu creation; the value is stored
     * under the key enum's name.
     */
    private fun saveDefaultMenuId(menuId: Long) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_DEFAULT_MENU_ID.name, menuId)
    }
}
