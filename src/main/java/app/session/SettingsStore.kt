/*
 * Declares how access and refresh tokens are saved per URL, read back for the current session and
 * cleared, alongside one stored init model.
 */
package app.session

import com.synevik.library.repository.models.local.InitModel

interface SettingsStore {
    fun saveToken(url: String, token: AuthToken)
    fun getAccessToken(): AuthToken?
    fun clearSession(url: String?)
    fun clearCurrentSession()

    fun saveInitModel(initModel: InitModel?)
    fun getInitModel(): InitModel?

    fun getRefreshToken(): AuthToken?
    fun saveRefreshToken(url: String?, token: AuthToken)

}
