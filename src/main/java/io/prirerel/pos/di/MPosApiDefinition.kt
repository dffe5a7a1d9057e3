/*
 * Obtains MPosAPI from MPosApiFactory rather than a constructor, passing one dependency resolved
 * from Koin.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api.MPosAPI
import io.prirerel.pos.data.api.MPosApiFactory
import org.koin.core.definition.Definition

internal object MPosApiDefinition {

    val definition: Definition<MPosAPI> = {
        MPosApiFactory.getMPosAPI(get())
    }
}
