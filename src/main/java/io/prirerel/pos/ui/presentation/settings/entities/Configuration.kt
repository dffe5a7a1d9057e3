/*
 * Serializable record linking a remote id to an optional target id.
 */
package io.prirerel.pos.ui.presentation.settings.entities

import java.io.Serializable

data class Configuration(
    var remoteId: Long,
    var targetId: Long?,
    var buildIn: Boolean
) : Serializable
