/*
 * Wraps one title string, compared by value as a data class.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

data class Header(val title: String)
