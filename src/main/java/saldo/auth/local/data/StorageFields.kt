/*
 * Preference key names grouped by purpose. Changing a value makes data saved under the old key
 * unreachable.
 */
package saldo.auth.local.data

object StorageFields {

    /**
     * SSO tokens
     */
    const val SSO_ACCESS_TOKEN = "sso_access_token"
    const val SSO_REFRESH_TOKEN = "sso_refresh_token"

    /**
     * User profile
     */
    const val SSO_IS_NEW = "sso_is_new"
    const val SSO_USER = "sso_user"

    /**
     * Authorization with email
     */
    const val SSO_AUTH_SESSION = "sso_auth_session"
    const val SSO_AUTH_EMAIL = "sso_auth_email"
    /**
     * The stored key string differs from the constant's name.
     */
    const val SSO_CONFIRM_CODE_TIME = "sso_confirm_code_request_time"
}
