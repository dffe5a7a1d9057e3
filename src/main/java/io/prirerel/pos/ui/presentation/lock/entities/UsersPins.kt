package io.prirerel.pos.ui.presentation.lock.entities

/**
 * GSON entity for storing data for users pins
 */
open class UsersPins(var data: List<UserPin>? = null)
