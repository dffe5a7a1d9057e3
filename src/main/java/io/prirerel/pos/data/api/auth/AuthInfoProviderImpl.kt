/*
 * Keeps the access and refresh tokens in SharedPrefs under the names of the SharedPrefs.Keys enum
 * constants.
 */
package io.prirerel.pos.data.api.auth

import com.briraren.mpos.dto.user.TokenDto

import io.prirerel.pos.data.db.SharedPrefs

class AuthInfoProviderImpl(val sharedPrefs: SharedPrefs) : AuthInfoProvider {

  override fun getToken(): String? {
    return sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name)
  }

  override fun getRefreshToken(): String? {
    return sharedPrefs.getString(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name)
  }

  override fun updateTokens(newToken: TokenDto?) {
    // A null DTO leaves both stored values unchanged; otherwise both are overwritten together.
    newToken?.apply {
      sharedPrefs.save(SharedPrefs.Keys.KEY_TOKEN.name, token)
      sharedPrefs.save(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name, refreshToken)
    }
  }

}
