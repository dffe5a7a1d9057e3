/*
 * Holds a nullable producer and deviceId; only deviceId is var, so it can change after
 * construction.
 */
package io.prirerel.pos.ui.presentation.settings.entities

data class WeightMachine(
    val producer: String?, var deviceId: Long?
)
