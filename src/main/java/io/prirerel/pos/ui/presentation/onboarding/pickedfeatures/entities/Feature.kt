/*
 * Immutable row model for a feature list: label, picked and clickable flags, and an optional
 * linked KillerFeature.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities

import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature

data class Feature(
    val name: String,
    val picked: Boolean,
    val clickable: Boolean,
    val killerFeatureLink: KillerFeature? = null
)
