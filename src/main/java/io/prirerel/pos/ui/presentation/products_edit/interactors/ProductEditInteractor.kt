/*
 * Contract for moving products on or off the stop list by id, each as one Completable.
 */
package io.prirerel.pos.ui.presentation.products_edit.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable

interface ProductEditInteractor : BaseInteractor {
    fun putToStopListProducts(ids: List<Long>): Completable
    fun removeFromStopListProducts(ids: List<Long>): Completable
}
