/*
 * Keeps the editable order in LocalStorage, and both storage and context come through Koin
 * injection. setOrder stores the order before returning an already completed Completable, while
 * getOrder and hasOrder read it back.
 */
package io.prirerel.pos.ui.presentation.editable_order.interactors

import android.content.Context
import io.prirerel.pos.R
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.inject

class EditableOrderInteractorImpl : EditableOrderInteractor {

    private val localStorage: LocalStorage by inject()
    private val context: Context by inject()

    override val addProductError: String
        get() = context.getString(R.string.add_product)

    override fun getOrder(): Single<Order> {
        val order = localStorage.getOrderForEditableView()
        // A missing stored order becomes an error Single instead of a null emission, so callers
        // can check hasOrder first.
        return order?.let { Single.just(it) } ?: Single.error(Throwable("no order in localStorage"))
    }

    override fun setOrder(order: Order?): Completable {
        localStorage.setOrderForEditableView(order)
        return Completable.complete()
    }

    override fun hasOrder(): Boolean = localStorage.getOrderForEditableView() != null
}
