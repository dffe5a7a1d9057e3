/*
 * Row kinds. Their ordinals serve directly as the adapter's view types.
 */
package io.prirerel.pos.ui.presentation.shift.entities

enum class FieldType {
    BoldHeader,
    Header,
    Title,
    Subtitle,
}
