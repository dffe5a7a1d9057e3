/*
 * Declares the category operations for the products screens, with reads returning RxJava Single
 * lists and changes (create, update, reorder, delete, dictionary download) returning Completables
 * that carry only success or an error.
 */
package io.prirerel.pos.ui.presentation.products.interactors

import io.prirerel.pos.data.db.entities.CategoryDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.reactivex.Completable
import io.reactivex.Single

interface CategoriesInteractor: BaseInteractor {
    /**
     * Calling with no arguments uses onlyActiveStatus = true and filterByWorkingHours = false;
     * implementations cannot change these defaults.
     */
    fun getCategories(onlyActiveStatus: Boolean = true, filterByWorkingHours: Boolean = false): Single<List<CategoryDB>>
    fun getCategoriesWithProductsAmountInside(): Single<List<CategoryDB>>

    fun createCategory(categoryQuickCreate: CategoryQuickCreate): Completable
    fun updateCategory(categoryQuickCreate: CategoryQuickCreate): Completable
    /**
     * The category is identified by its Long id alone, so the caller passes only the new Int
     * position.
     */
    fun updateCategoryPosition(categoryId: Long, newPosition: Int): Completable
    fun deleteCategory(id: Long): Completable

    fun downloadCategoriesDictionary(): Completable

    val createdResId:Int
    val updatedResId:Int
    val deletedResId:Int
}
