/*
 * Declares five onboarding states in a fixed order, with FINISHED last.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

enum class OnboardingStatus {
    CREATE_PRODUCT,
    SETUP_MERCHANT,
    FIRST_SALE,
    DASHBOARD,
    FINISHED;
}
