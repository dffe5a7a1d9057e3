/*
 * Wraps a list of Configuration values and marks the wrapper Java Serializable.
 */
package io.prirerel.pos.ui.presentation.settings.entities

import java.io.Serializable

data class USBKitchenPrintersConfiguration(
    val remoteIdTargetPairs: List<Configuration>
) : Serializable
