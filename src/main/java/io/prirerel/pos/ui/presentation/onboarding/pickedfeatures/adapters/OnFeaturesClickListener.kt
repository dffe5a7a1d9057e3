/*
 * Receives a Feature; FeaturesAdapter passes it into every FeatureVH it creates.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.adapters

import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.Feature

interface OnFeaturesClickListener {
    fun onFeatureClicked(feature: Feature)
}
