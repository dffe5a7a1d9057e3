/*
 * Title and value strings plus detailedData of type Any, included in equality.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

data class OneRowClickableData(val title: String, val value: String, val detailedData: Any)
