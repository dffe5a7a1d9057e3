/*
 * Contract for reading the current token pair and storing a refreshed one.
 */
package io.prirerel.pos.data.api.auth

import com.briraren.mpos.dto.user.TokenDto

interface AuthInfoProvider {
  fun getToken(): String?
  fun getRefreshToken(): String?
  fun updateTokens(newToken: TokenDto?)
}
