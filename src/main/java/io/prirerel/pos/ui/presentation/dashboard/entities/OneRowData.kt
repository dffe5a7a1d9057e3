/*
 * A title and value string pair plus a secondary boolean flag.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

data class OneRowData(val title: String, val value: String, val secondary: Boolean)
