/*
 * Supplies the Koin definition for SocketManager as a SocketManagerImpl built without any injected
 * dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.socket.SocketManager
import io.prirerel.pos.data.socket.SocketManagerImpl
import org.koin.core.definition.Definition

internal object SocketManagerDefinition {

    val definition: Definition<SocketManager> = {
        SocketManagerImpl()
    }
}
