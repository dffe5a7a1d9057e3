/*
 * Gates a GDPR feature on a connectivity-specific flag and a usable URL.
 */
package com.synevik.library.repository.models.remote.application.dorveno

class GdprModel(
    val isEnabled: Boolean = true,
    val isEnabledOffline: Boolean = true,
    val url: String? = null,
) {

    fun getEnabledState(isOrganizationOnline: Boolean): Boolean {
        return if ((isOrganizationOnline && isEnabled)
            || (!isOrganizationOnline && isEnabledOffline)
        ) {
            // Even with the matching flag on, a null or blank url such as " " gives false.
            !url.isNullOrBlank()
        } else {
            false
        }
    }
}
