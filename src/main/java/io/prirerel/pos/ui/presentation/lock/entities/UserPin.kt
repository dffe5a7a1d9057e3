package io.prirerel.pos.ui.presentation.lock.entities

/**
 * GSON entity for one user's pin, kept by username.
 */
open class UserPin(var username: String? = null, var pin: String? = null)
