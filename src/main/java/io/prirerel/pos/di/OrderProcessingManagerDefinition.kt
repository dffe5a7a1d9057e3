/*
 * Creates OrderProcessingManagerImpl with one constructor dependency, which Koin resolves from the
 * parameter's type among registered singletons.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.domain.data.managers.OrderProcessingManagerImpl
import org.koin.core.definition.Definition

internal object OrderProcessingManagerDefinition {

    val definition: Definition<OrderProcessingManager> = {
        OrderProcessingManagerImpl(get())
    }
}
