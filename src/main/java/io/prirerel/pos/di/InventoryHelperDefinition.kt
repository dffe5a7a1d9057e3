/*
 * Supplies the Koin definition for InventoryHelper as an InventoryHelperImpl built without any
 * injected dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.InventoryHelper
import io.prirerel.pos.domain.data.InventoryHelperImpl
import org.koin.core.definition.Definition

internal object InventoryHelperDefinition {

    val definition: Definition<InventoryHelper> = {
        InventoryHelperImpl()
    }
}
