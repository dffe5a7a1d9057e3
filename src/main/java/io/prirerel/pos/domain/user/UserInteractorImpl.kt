/*
 * Connects user-related screens to three stores: the API, the local database of offline users, and
 * shared preferences. Shared preferences hold the active user's role, username, inventory access
 * level, serialized profile and tokens. Network calls either write their results into preferences
 * or the database, or turn an unsuccessful response into an error carrying the first server error
 * message or a fixed text. Readers such as getUserInfo, inventoryIsAvailable and the link builders
 * read those same keys, so they reflect whatever downloadUserInfo, setCurrentSession or
 * setCurrentMerchant last saved. The ids of users switched to during the session live in
 * LocalStorage and are reconciled against the saved profile, and most streams deliver results on
 * the Android main thread.
 */
package io.prirerel.pos.domain.user

import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.CurrentMerchantDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.user.UserPermissionResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.ExternalLinksFactory
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_CURRENT_USER_ID
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_INVENTORY_ACCESS
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_REFRESH_TOKEN
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_TOKEN
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_USER
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_USER_INVENTORY_ACCESS
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_USER_ROLE
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_USER_USERNAME
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys.KEY_DISTRIBUTION_CENTER_RESTAURANT
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_ID
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys.KEY_ONLY_DAY_REPORT
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.domain.data.lkUser
import io.prirerel.pos.domain.data.paidLkUser
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.ui.INVENTORY_ACCESS_ENABLED_VALUES
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import saldo.auth.entities.PurchaseState
import saldo.auth.modules.PurchaseModule
import java.util.LinkedList

class UserInteractorImpl : UserInteractor {

    /**
     * Each dependency is resolved lazily through Koin on first access, not while the object is
     * constructed.
     */
    private val apiManager: APIManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val dbManager: DBManager by inject()
    private val eventTrackingManager: EventTrackingManager by inject()
    private val firebaseInteractor: FirebaseInteractor by inject()
    private val localStorage: LocalStorage by inject()

    /**
     * One Gson instance both writes UserInfoResponse into KEY_USER and reads it back in
     * getUserInfo, so both directions share the same mapping.
     */
    private val gson = Gson()

    override fun getUsername() = sharedPrefs.getString(KEY_USER_USERNAME.name)
    override fun getUserRole() = sharedPrefs.getString(KEY_USER_ROLE.name)

    override fun onlyDayReport() = sharedPrefs.getBool(KEY_ONLY_DAY_REPORT.name)

    override fun distributionCenterRestaurant() =
        sharedPrefs.getBool(KEY_DISTRIBUTION_CENTER_RESTAURANT.name)

    /**
     * Two separately stored flags must agree: the merchant flag saved by
     * downloadInventoryAccessLevel and the user level saved by setCurrentSession or
     * downloadUserInfo. For example, a true merchant flag with a user level outside
     * INVENTORY_ACCESS_ENABLED_VALUES yields false.
     */
    override fun inventoryIsAvailable() =
        sharedPrefs.getBool(KEY_INVENTORY_ACCESS.name) && INVENTORY_ACCESS_ENABLED_VALUES.contains(
            sharedPrefs.getString(KEY_USER_INVENTORY_ACCESS.name)
        )

    override fun lkUser(): Boolean {
        val registrationTimestamp = sharedPrefs.getLong(KEY_MERCHANT_REGISTRATION_TIMESTAMP.name)
        return lkUser(registrationTimestamp)
    }

    /**
     * The merchant id is read when this method is called, not when the Single is subscribed. Users
     * whose merchantIdsAccess is null are dropped, because null == true is false.
     */
    override fun getOfflineUsers(): Single<List<OfflineUserDB>> {
        val currentMerchantId = sharedPrefs.getLong(KEY_MERCHANT_ID.name)
        return dbManager.getOfflineUsers()
            .map { offlineUsers ->
                offlineUsers.filter { offlineUser ->
                    offlineUser.merchantIdsAccess?.contains(currentMerchantId) == true
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The argument id goes into the session set, while KEY_CURRENT_USER_ID gets the record's own
     * id. A null role, username or access level is stored as an empty string, and a null id as 0.
     */
    override fun setCurrentSession(userId: Long): Completable =
        dbManager.getOfflineUserById(userId)
            .flatMapCompletable {
                localStorage.currentSessionUsers.add(userId)
                sharedPrefs.save(KEY_USER_ROLE.name, it.role ?: "")
                sharedPrefs.save(KEY_USER_USERNAME.name, it.username ?: "")
                // The stored profile is rebuilt from the offline record, not fetched from the
                // server, so fields the record lacks are filled with null, zero, false or an empty
                // list.
                sharedPrefs.save(KEY_USER.name, gson.toJson(it.getUserInfoResponse()))
                sharedPrefs.save(KEY_CURRENT_USER_ID.name, it.id ?: 0L)
                sharedPrefs.save(KEY_USER_INVENTORY_ACCESS.name, it.inventoryAccessLevel ?: "")
                Completable.complete()
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Arguments are positional, so their order must match the UserInfoResponse constructor
     * exactly; reordering would silently put values into the wrong fields.
     */
    private fun OfflineUserDB.getUserInfoResponse() =
        UserInfoResponse(
            id,
            username,
            null,
            firstName,
            lastName,
            merchantId,
            null,
            null,
            mobile,
            null,
            pin,
            null,
            role,
            0L,
            0L,
            false,
            false,
            false,
            emptyList(),
            inventoryAccessLevel
        )

    /**
     * getUserInfo is resolved with blockingGet on the calling thread before the database query is
     * built. For example, stored ids {5, 7} with a logged-in user 9 become {9}, and only user 9 is
     * loaded.
     */
    override fun getCurrentSessionUsers(): Single<List<OfflineUserDB>> {
        val idsFromStorage = localStorage.currentSessionUsers.toList()
        val loggedInUserInfo = getUserInfo().blockingGet()
        // A session list without the logged-in user is stale, so it starts over with that user only
        if (!idsFromStorage.contains(loggedInUserInfo.id)) {
            localStorage.currentSessionUsers.clear()
            localStorage.currentSessionUsers.add(loggedInUserInfo.id)
        }
        return dbManager.getOfflineUsersByIds(localStorage.currentSessionUsers.toList())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Counts the raw stored ids without the reconciliation done in getCurrentSessionUsers, so it
     * can include ids from a stale list.
     */
    override fun getCurrentSessionUsersAmount() = localStorage.currentSessionUsers.size

    override fun getOfflineUser(usernameOrMobile: String): Single<OfflineUserDB> =
        dbManager.getOfflineUser(usernameOrMobile).observeOn(AndroidSchedulers.mainThread())

    /**
     * On success, the lambda's last expression is the Completable from
     * eventTrackingManager.loginUser, so completion waits on that tracking call. The profile, role
     * and access level are already saved by then.
     */
    override fun downloadUserInfo(): Completable {
        return apiManager.getUserInfo()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val data = it.body()?.response?.data
                    sharedPrefs.save(KEY_USER.name, gson.toJson(data))

                    val currentUserRole = it.body()?.response?.data?.role.orEmpty()
                    sharedPrefs.save(KEY_USER_ROLE.name, currentUserRole)

                    val currentUserInventoryAccess =
                        it.body()?.response?.data?.inventoryAccessLevel.orEmpty()
                    sharedPrefs.save(KEY_USER_INVENTORY_ACCESS.name, currentUserInventoryAccess)
                    val userEmail = it.body()?.response?.data?.email.orEmpty()
                    eventTrackingManager.loginUser(userEmail)
                } else {
                    // Only the first server error message is kept; any further ones are dropped.
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("unsuccessful userInfo request"))
                    }
                }
            }
    }

    /**
     * All three link builders embed the access token currently in preferences, which
     * setCurrentMerchant replaces.
     */
    override fun getWebAdminLink() =
        ExternalLinksFactory.getWebAdminLink(sharedPrefs.getString(KEY_TOKEN.name))

    override fun getInventoryLink() =
        ExternalLinksFactory.getInventoryLink(sharedPrefs.getString(KEY_TOKEN.name))

    override fun getOnlineOrderingLink() =
        ExternalLinksFactory.getHqLink(
            ExternalLinksFactory.HqPage.OnlineOrdering,
            sharedPrefs.getString(KEY_TOKEN.name)
        )

    /**
     * Single.create defers the preference read until subscription, so each subscriber sees the
     * profile stored at that moment.
     */
    override fun getUserInfo(): Single<UserInfoResponse> {
        return Single.create {
            val userInfoJson = sharedPrefs.getString(KEY_USER.name)
            val userInfo = gson.fromJson(userInfoJson, UserInfoResponse::class.java)
            it.onSuccess(userInfo)
        }
    }

    /**
     * Permissions always come from a fresh server call rather than the cached KEY_USER profile,
     * and they are not saved.
     */
    override fun getAvailableMerchants(): Single<List<UserPermissionResponse>> =
        apiManager.getUserInfo()
            .flatMap {
                if (it.isSuccessful) {
                    Single.just(it.body()?.response?.data?.permissions)
                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Single.error(Throwable(errors[0].message))
                    } else {
                        Single.error(Throwable("unsuccessful userInfo request"))
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * The result is true only when paidLkUser accepts the stored registration timestamp and the
     * purchase state is PurchaseState.Free. A null purchase state gives false, and the check runs
     * on the computation scheduler.
     */
    override fun paywallHasToBeShown() = Single.create<Boolean> {
        val registrationTimestamp = sharedPrefs.getLong(KEY_MERCHANT_REGISTRATION_TIMESTAMP.name)
        val lkUser = paidLkUser(registrationTimestamp)
        val purchaseState = PurchaseModule.getInstance().purchaseState
        it.onSuccess(lkUser && purchaseState?.let {
            it is PurchaseState.Free
        } ?: false)
    }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

    /**
     * A response without data is an error, but data without items becomes an empty list. The
     * result is whatever Completable dbManager.setOfflineUsers returns.
     */
    override fun downloadOfflineUsers(): Completable {
        return apiManager.getOfflineUsers()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val data = it.body()?.response?.data
                    if (data != null) {
                        val offlineUsers =
                            data.items?.map { OfflineUserDB(it) } ?: LinkedList<OfflineUserDB>()
                        dbManager.setOfflineUsers(offlineUsers)
                    } else {
                        Completable.error(Throwable("no merchants data received"))
                    }
                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("unsuccessful merchants request"))
                    }
                }
            }
    }

    /**
     * The preliminary token authorizes the merchant choice. On success, the returned access and
     * refresh tokens overwrite KEY_TOKEN and KEY_REFRESH_TOKEN, and missing values are stored as
     * empty strings.
     */
    override fun setCurrentMerchant(
        preliminaryToken: String,
        merchantId: Long,
        deviceId: String
    ): Completable {
        // Clearing is stopped and the FCM token is read synchronously at call time, so the request
        // carries the token stored at that moment.
        firebaseInteractor.stopFirebaseMessagingTokenClearing()
        val fcmToken = sharedPrefs.getString(KEY_FIREBASE_MESSAGING_TOKEN.name)
        return apiManager.setCurrentSessionMerchant(
            preliminaryToken,
            CurrentMerchantDto.builder()
                .id(merchantId)
                .device(deviceId)
                .fcmToken(fcmToken)
                .build()
        )
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val data = it.body()?.response?.data
                    if (data != null) {
                        val token = it.body()?.response?.data?.token.orEmpty()
                        val refreshToken = it.body()?.response?.data?.refreshToken.orEmpty()
                        sharedPrefs.save(KEY_TOKEN.name, token)
                        sharedPrefs.save(KEY_REFRESH_TOKEN.name, refreshToken)
                        Completable.complete()
                    } else {
                        Completable.error(Throwable("no merchants data received"))
                    }
                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("unsuccessful merchants request"))
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same lookup as getOfflineUser, so a username behaves the same here as there.
     */
    override fun getUserByUsername(username: String): Single<OfflineUserDB> =
        dbManager.getOfflineUser(username).observeOn(AndroidSchedulers.mainThread())

    /**
     * This Completable never fails. A successful response stores its hasInventory value, with null
     * treated as false, and an unsuccessful one stores false. A transport error is swallowed by
     * onErrorComplete, which leaves the previously stored value unchanged.
     */
    override fun downloadInventoryAccessLevel(): Completable =
        apiManager.hasInventory()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val hasInventory = it.body()?.response?.data?.hasInventory ?: false
                    sharedPrefs.save(SharedPrefs.Keys.KEY_INVENTORY_ACCESS.name, hasInventory)
                } else {
                    sharedPrefs.save(SharedPrefs.Keys.KEY_INVENTORY_ACCESS.name, false)
                }
                Completable.complete()
            }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Both methods return string resource ids, which callers resolve against their own context.
     */
    override fun getWrongPinErrorRes() = R.string.wrong_pin

    override fun getYourUserRoleDoesNotHaveAccessRes() = R.string.your_role_cant_access_it
}
