/*
 * Manages menu categories: reads them from the local database, optionally filtered by working
 * hours and always sorted by orderNumber on the computation scheduler. Create, update and delete
 * go to the API first and change the local database only when the response is successful. A failed
 * response becomes Completable.error carrying the first server error message, or DEFAULT_ERROR
 * when there is none. Creation and reordering both use the default menu id from shared prefs.
 * Every public stream is observed on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.products.interactors

import com.briraren.mpos.dto.admin.CategoryAdminDto
import com.briraren.mpos.dto.admin.IdListDto
import com.briraren.mpos.dto.admin.ItemOrderDto
import com.briraren.mpos.dto.admin.ItemOrderUpdateRequest
import com.briraren.mpos.dto.inventory.CategoryStatus
import com.briraren.mpos.dto.order.ValidListRequest
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.domain.data.InventoryHelper
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.suitsDaySchedule
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoriesInteractorImpl : CategoriesInteractor, KoinComponent {

    /**
     * Each dependency is a lazy Koin delegate, resolved on first access rather than at
     * construction.
     */
    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    private val inventoryHelper: InventoryHelper by inject()
    private val sharedPrefs: SharedPrefs by inject()
    override fun getCategories(onlyActiveStatus: Boolean, filterByWorkingHours: Boolean): Single<List<CategoryDB>> {
        return dbManager.getCategories(
            onlyActiveStatus = onlyActiveStatus
        ).observeOn(Schedulers.computation())
            .map { list ->
                val notSorted = if (filterByWorkingHours) list.filter { suitsDaySchedule(it.workingHours) } else list
                // Categories are sorted by orderNumber; equal orderNumbers compare as 0 and keep
                // their relative order.
                notSorted.sortedWith { dbCat1, dbCat2 ->
                    dbCat1.orderNumber.compareTo(dbCat2.orderNumber)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun downloadCategoriesDictionary(): Completable {
        return inventoryHelper.downloadCategoriesDictionary()
    }

    private fun getDefaultMenuId(): Long {
        return sharedPrefs.getLong(SharedPrefs.Keys.KEY_DEFAULT_MENU_ID.name)
    }

    override fun createCategory(categoryQuickCreate: CategoryQuickCreate): Completable {
        // Single.just evaluates getDefaultMenuId when createCategory is called, not at
        // subscription, so a later change to the saved menu id does not reach an already built
        // stream.
        return Single.just(getDefaultMenuId())
            .flatMap { menuId ->
                categoryQuickCreate.menuId = menuId
                val request = ValidListRequest<CategoryAdminDto>()
                request.data = listOf(categoryQuickCreate.buildCategoryAdminDto())
                apiManager.createCategory(request)
            }
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // Only the first returned item is stored locally. If the body, response, data
                    // or items is null or empty, the stream completes without inserting anything.
                    val category = response.body()?.response?.data?.items?.firstOrNull()
                    if (category != null) {
                        dbManager.createCategory(CategoryDB(category))
                    } else {
                        Completable.complete()
                    }
                } else {
                    // The same error mapping is used by every mutating call: a failed response
                    // with errors [A, B] reports A's message.
                    val errorMessage = response.getErrors().firstOrNull()?.message ?: DEFAULT_ERROR
                    Completable.error(Throwable(errorMessage))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateCategory(categoryQuickCreate: CategoryQuickCreate): Completable {
        // The request is built when updateCategory is called, from the object's fields at that
        // moment.
        val request = ValidListRequest<CategoryAdminDto>()
        request.data = listOf(categoryQuickCreate.buildCategoryAdminDto())
        return apiManager.updateCategory(request)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // A null id falls back to 0 and a null name to an empty string. The status is
                    // stored as the enum name: ACTIVE when active is true, otherwise INACTIVE.
                    dbManager.updateCategoryNameAndStatus(
                        categoryQuickCreate.id ?: 0,
                        categoryQuickCreate.name ?: "",
                        if (categoryQuickCreate.active) {
                            CategoryStatus.ACTIVE
                        } else {
                            CategoryStatus.INACTIVE
                        }.name
                    )
                } else {
                    val errorMessage = response.getErrors().firstOrNull()?.message ?: DEFAULT_ERROR
                    Completable.error(Throwable(errorMessage))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteCategory(id: Long): Completable {
        val dto = IdListDto.builder().ids(listOf(id)).build()
        return apiManager.deleteCategory(dto)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // The local row is removed only after the server confirms the deletion, so a
                    // failed call leaves both copies in place.
                    dbManager.deleteCategory(id)
                } else {
                    val errorMessage = response.getErrors().firstOrNull()?.message ?: DEFAULT_ERROR
                    Completable.error(Throwable(errorMessage))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCategoriesWithProductsAmountInside(): Single<List<CategoryDB>> {
        // This counts items per category and includes inactive categories. Unlike getCategories,
        // it applies no working-hours filter.
        return dbManager.getCategories(withItemsAmount = true, onlyActiveStatus = false)
            .observeOn(Schedulers.computation())
            .map { list ->
                list.sortedWith { dbCat1, dbCat2 ->
                    dbCat1.orderNumber.compareTo(dbCat2.orderNumber)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateCategoryPosition(categoryId: Long, newPosition: Int): Completable {
        val menuId = getDefaultMenuId()
        // newPosition is zero-based while orderNumber starts at 1. For example, moving a category
        // to position 0 sends orderNumber 1, under the default menu as parent.
        val dto = ItemOrderDto.builder()
            .itemId(categoryId)
            .parentItemId(menuId)
            .orderNumber(newPosition + 1)
            .build()
        val request = ItemOrderUpdateRequest.builder()
            .itemOrderDtos(listOf(dto))
            .build()
        return apiManager.updateCategoryOrder(request)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // Success writes nothing locally, so the stored orderNumber values change only
                    // when categories are loaded again from another source.
                    Completable.complete()
                } else {
                    val errorMessage = response.getErrors().firstOrNull()?.message ?: DEFAULT_ERROR
                    Completable.error(Throwable(errorMessage))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * These getters return fixed string resource ids for the created, deleted and updated
     * messages.
     */
    override val createdResId: Int
        get() {
        return R.string.created
    }

    override val deletedResId: Int
        get() {
        return R.string.deleted_key
    }

    override val updatedResId: Int
        get() {
        return R.string.updated
    }
}
