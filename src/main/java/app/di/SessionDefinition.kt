/*
 * Registers one LocalStore instance, shared app-wide, in Koin.
 */
package app.di

import form.fields.LocalStore
import org.koin.dsl.module

val sessionModule = module {
    single { createLocalStore() }
}

private fun createLocalStore(): LocalStore =
    LocalStore()
