/*
 * Pairs a product modifier with a mutable selection flag for the list.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.entities

import io.prirerel.pos.ui.presentation.product.entities.Modifier

data class ModifierState(val modifier: Modifier, var selected: Boolean)
