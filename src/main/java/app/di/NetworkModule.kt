/*
 * Registers a singleton SocketRepository in a Koin module, resolving its gson argument from the
 * graph.
 */
package app.di

import app.socket.SocketRepository
import org.koin.core.module.Module

/**
 * Registers socket transport.
 */
object NetworkModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { SocketRepository(gson = get()) }
    }
}
