/*
 * Registers one Repository2 singleton, resolving its roomRepository argument from the Koin graph.
 */
package app.di

import viewmodel.Repository2
import org.koin.core.module.Module

/**
 * Registers the SDK repository.
 */
object RepositoryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { Repository2(roomRepository = get()) }
    }
}
