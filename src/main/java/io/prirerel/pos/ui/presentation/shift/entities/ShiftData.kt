/*
 * One display row: its kind, a label, a value, and whether a tap is reported.
 */
package io.prirerel.pos.ui.presentation.shift.entities

data class ShiftData(
    val fieldType: FieldType,
    val title: String,
    val value: String,
    val clickableValue: Boolean,
)
