package io.prirerel.pos.ui.presentation.tables.interactors

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Интерфейс для вызова функций Interactor
 * Он определяет функциональность, но не реализует ее
 */
interface TablesInteractor: BaseInteractor{

    fun getTable(id: Long): Single<TableDB>


    fun trackTablesScreenOpening()
    fun downloadTablesDictionary(): Completable

    fun getTables(zone: String) : Single<List<TableDB>>

    /**
     * Moves a held order to another table, updating the guest count as well.
     */
    fun changeHeldOrdersTable(orderUid: String, newTableId: Long, guestsAmount: Int): Completable

    /**
     * String resource id shown after a successful table swap.
     */
    fun getSwappedSuccessfullyMessageResourceId(): Int

    /**
     * Функция для получения всех зон из базы данных
     * @return Возвращает список зон
     */
    fun getTablesZones() : Single<List<String>>

    /**
     * Null clears the blocked table.
     */
    fun setBlockedTable(tableId: Long?)

    fun getBlockedTable(): Long?

}
