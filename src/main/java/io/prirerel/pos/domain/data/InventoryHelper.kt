/*
 * Declares Completable operations for the default menu id and for downloading category and product
 * dictionaries.
 */
package io.prirerel.pos.domain.data

import io.reactivex.Completable
import org.koin.core.component.KoinComponent

interface InventoryHelper : KoinComponent {
    fun handleDefaultMenuIdExistence(): Completable
    fun downloadCategoriesDictionary(): Completable
    fun downloadProductsDictionary(): Completable
}
