/*
 * Row kinds a feature list can show: title, feature, subtitle.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities

enum class ViewType {
    Title, Feature, Subtitle
}
