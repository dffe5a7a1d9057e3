/*
 * Creates VoucherIssuingManagerImpl with one constructor dependency, which Koin resolves from the
 * parameter's type among registered singletons.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.managers.VoucherIssuingManager
import io.prirerel.pos.domain.data.managers.VoucherIssuingManagerImpl
import org.koin.core.definition.Definition

internal object VoucherIssuingManagerDefinition {

    val definition: Definition<VoucherIssuingManager> = {
        VoucherIssuingManagerImpl(get())
    }
}
