/*
 * Names the two options of SelectorView for selection and callbacks.
 */
package io.prirerel.pos.ui.views

enum class SelectableItem {
    LEFT, RIGHT
}
