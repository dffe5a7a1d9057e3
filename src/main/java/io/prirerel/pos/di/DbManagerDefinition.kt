/*
 * Supplies the Koin definition for DBManager as a DBManagerImpl with no constructor dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.DBManagerImpl
import org.koin.core.definition.Definition

internal object DbManagerDefinition {

    val definition: Definition<DBManager> = { DBManagerImpl() }
}
