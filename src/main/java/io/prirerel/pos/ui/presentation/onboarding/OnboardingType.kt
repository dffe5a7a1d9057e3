/*
 * Onboarding kinds; the dialog sets a specific title only for PRODUCTS and ADMIN_PANEL.
 */
package io.prirerel.pos.ui.presentation.onboarding

enum class OnboardingType {
    PRODUCTS,
    ADMIN_PANEL,
    REQUIRED_SETTINGS
}
