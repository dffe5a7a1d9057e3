/*
 * Supplies the Koin definition for PrinterHelper as a PrinterHelperImpl built without any injected
 * dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.PrinterHelper
import io.prirerel.pos.domain.data.PrinterHelperImpl
import org.koin.core.definition.Definition

internal object PrinterHelperDefinition {

    val definition: Definition<PrinterHelper> = {
        PrinterHelperImpl()
    }
}
