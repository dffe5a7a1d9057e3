/*
 * Declares user and session operations: downloading and reading user info, offline users,
 * merchants and access flags, and setting the current session or merchant.
 */
package io.prirerel.pos.domain.user

import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.user.UserPermissionResponse
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface UserInteractor : BaseInteractor {
    /**
     * Operations returning Completable or Single report results or errors through RxJava, while
     * the plain Boolean, String and Int getters answer synchronously.
     */
    fun downloadUserInfo(): Completable
    fun distributionCenterRestaurant(): Boolean
    fun downloadInventoryAccessLevel(): Completable
    fun downloadOfflineUsers(): Completable
    fun getCurrentSessionUsers(): Single<List<OfflineUserDB>>
    /**
     * getCurrentSessionUsersAmount returns the session user count directly, unlike
     * getCurrentSessionUsers, which delivers the list through a Single.
     */
    fun setCurrentSession(userId: Long): Completable
    fun getCurrentSessionUsersAmount(): Int
    fun getUserInfo(): Single<UserInfoResponse>
    fun getOfflineUser(usernameOrMobile: String): Single<OfflineUserDB>
    fun getOfflineUsers(): Single<List<OfflineUserDB>>
    fun getUserByUsername(username: String): Single<OfflineUserDB>
    fun getAvailableMerchants(): Single<List<UserPermissionResponse>>
    fun setCurrentMerchant(preliminaryToken: String, merchantId: Long, deviceId: String): Completable
    fun getUserRole(): String
    fun getUsername(): String
    fun inventoryIsAvailable(): Boolean
    fun lkUser(): Boolean
    fun onlyDayReport(): Boolean
    fun getInventoryLink(): String
    fun getOnlineOrderingLink(): String
    fun paywallHasToBeShown(): Single<Boolean>
    fun getWebAdminLink(): String
    fun getYourUserRoleDoesNotHaveAccessRes(): Int
    fun getWrongPinErrorRes(): Int
}
