/*
 * An immutable value of two ints, imageRes and titleRes, with data-class equality.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up.entities

data class BasicFeature(
    val imageRes: Int,
    val titleRes: Int
)
