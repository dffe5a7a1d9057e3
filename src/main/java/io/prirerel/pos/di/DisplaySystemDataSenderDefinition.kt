/*
 * Supplies the Koin definition for DisplaySystemDataSender as a DisplaySystemDataSenderImpl that
 * takes no injected dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.DisplaySystemDataSender
import io.prirerel.pos.domain.data.DisplaySystemDataSenderImpl
import org.koin.core.definition.Definition

internal object DisplaySystemDataSenderDefinition {

    val definition: Definition<DisplaySystemDataSender> = {
        DisplaySystemDataSenderImpl()
    }
}
