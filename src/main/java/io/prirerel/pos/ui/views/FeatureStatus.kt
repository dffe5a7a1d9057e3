/*
 * Three display states that OnboardingFeatureItemView.setFeatureStatus maps to icon, colors and
 * arrow.
 */
package io.prirerel.pos.ui.views

enum class FeatureStatus {
    Completed,
    Active,
    Inactive
}
