/*
 * Creates SetMealApplyingManagerImpl with one constructor dependency, which Koin resolves from the
 * parameter's type among registered singletons.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.managers.SetMealApplyingManager
import io.prirerel.pos.domain.data.managers.SetMealApplyingManagerImpl
import org.koin.core.definition.Definition

internal object SetMealApplyingManagerDefinition {

    val definition: Definition<SetMealApplyingManager> = {
        SetMealApplyingManagerImpl(get())
    }
}
