/*
 * Builds the DeltasManager from a RabbitMQ parameters provider plus two dependencies resolved by
 * type.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.delta.DeltasManager
import io.prirerel.pos.data.delta.DeltasManagerImpl
import io.prirerel.pos.data.delta.RabbitMQParametersProviderImpl
import org.koin.core.definition.Definition

internal object DeltasManagerDefinition {

    val definition: Definition<DeltasManager> = {
        DeltasManagerImpl(
            RabbitMQParametersProviderImpl(get(), get()),
            get(),
            get())
    }
}
