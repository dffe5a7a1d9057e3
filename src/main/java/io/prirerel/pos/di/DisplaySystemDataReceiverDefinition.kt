/*
 * Supplies the Koin definition for DisplaySystemDataReceiver as a DisplaySystemDataReceiverImpl
 * that takes no injected dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.socket.DisplaySystemDataReceiver
import io.prirerel.pos.data.socket.DisplaySystemDataReceiverImpl
import org.koin.core.definition.Definition

internal object DisplaySystemDataReceiverDefinition {

    val definition: Definition<DisplaySystemDataReceiver> = {
        DisplaySystemDataReceiverImpl()
    }
}
