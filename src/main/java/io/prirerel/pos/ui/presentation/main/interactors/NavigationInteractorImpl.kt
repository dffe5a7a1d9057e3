/*
 * Decides what the main screen's navigation menu and toolbar show, using values stored in shared
 * preferences and the orders database. Most checks read the current user as JSON from preferences
 * and compare its role string with UserRole names, so every call sees the latest stored values
 * rather than a cached snapshot. getNavigationItems builds the menu by appending items in a fixed
 * order, each behind its own availability check. getBurgerState and getSettingsMenuItemState turn
 * the stored app version numbers and the pending-orders query into badge states. Only
 * getBurgerState is asynchronous; getPendingOrdersMenuItemState waits on the same database query
 * synchronously.
 */
package io.prirerel.pos.ui.presentation.main.interactors

import android.content.Context
import com.google.gson.Gson
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.user.UserInfoResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.domain.data.lkUser
import io.prirerel.pos.ui.INVENTORY_ACCESS_ENABLED_VALUES
import io.prirerel.pos.ui.presentation.main.MainView
import io.prirerel.pos.ui.presentation.main.entities.MenuItemState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemRelativePosition
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList
import org.koin.core.component.inject

class NavigationInteractorImpl : NavigationInteractor {

    /**
     * These dependencies are resolved lazily through Koin on first access, so each must be
     * registered by the time a method that touches it runs.
     */
    private val dbManager: DBManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    /**
     * Used only by getUserInfo, which parses the stored user JSON again on every call.
     */
    private val gson: Gson = Gson()
    private val context: Context by inject()
    /**
     * Holds role names rather than enum values because they are matched against the role string
     * parsed from preferences; usersCRUDIsAvailable checks membership here.
     */
    private val userRolesWhoCanAccessUsersMenuItem = listOf(
            UserRole.POS_ADMIN.name,
            UserRole.POS_MANAGER.name,
            UserRole.POS_MARKETING_MANAGER.name,
            UserRole.POS_EXECUTIVE.name,
            UserRole.BRIRAREN_ADMIN.name
    )

    override fun isNetworkOn(): Boolean = io.prirerel.pos.data.api.isNetworkOn(context)

    /**
     * The version preferences are read inside map, so those checks run when the orders query
     * emits. ALERT wins over NOTIFICATION, which wins over USUAL. For example, a last supported
     * version of 0, a latest version of 22000 and no orders in progress give NOTIFICATION, while a
     * last supported version of 22000 gives ALERT whatever the other inputs are. Results are
     * delivered on the Android main thread.
     */
    override fun getBurgerState(): Single<MainView.ToolbarBurgerState> {

        return containsOrdersInProgress().map {

            if (currentAppVersionIsNotSupported()) MainView.ToolbarBurgerState.ALERT
            else if (updateIsAvailable() || it) MainView.ToolbarBurgerState.NOTIFICATION
            else MainView.ToolbarBurgerState.USUAL
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Riders are the only role denied new orders; any other role string passes.
     */
    override fun newOrderIsAvailable(): Boolean {
        val userInfo = getUserInfo()
        return UserRole.POS_RIDER.name != userInfo.role
    }

    /**
     * Tables need all of the following: not a distribution-center restaurant, not quick-service, a
     * role other than rider, and the FoodAndBusiness business type.
     */
    override fun tablesIsAvailable(): Boolean {

        val userInfo = getUserInfo()
        val isDistributionCenterRestaurant = distributionCenterRestaurant()
        val businessType = getMerchantBusinessType()

        return tablesViewIsAvailable(
                isDistributionCenterRestaurant,
                userInfo,
                businessType
        )
    }

    /**
     * A blank stored value falls back to FoodAndBusiness, so a merchant with no saved business
     * type can still get tables if the other conditions hold.
     */
    private fun getMerchantBusinessType(): String {
        val uncheckedBusinessType = sharedPrefs.getString(PrivateSetterKeys.KEY_BUSINESS_TYPE.name)
        return if (uncheckedBusinessType.isBlank()) BusinessType.FoodAndBusiness.name
        else uncheckedBusinessType
    }

    /**
     * Items come back in the order they are appended below. Top, Center and Bottom mark runs of
     * consecutive items, while Singleton items stand alone. For example, isLK with POS_ADMIN
     * yields RESTAURANT_SETTINGS, ONLINE_ORDERING, USERS, DASHBOARD, DEVICES, RECEIPTS and
     * UNSYNCED. Then come X_REPORT when onlyDayReport is off, Z_REPORT with legal entities,
     * INVENTORY when granted, CASHDRAWER and LOGOUT, but neither ADMIN_PANEL nor SETTINGS.
     */
    override fun getNavigationItems(): List<NavigationItem> {

        val navigationItems = LinkedList<NavigationItem>()

        val userInfo = getUserInfo()
        val onlyDayReport = onlyDayReport()
        val isDistributionCenterRestaurant = distributionCenterRestaurant()
        // isLK comes from the merchant registration timestamp in preferences and switches between
        // two layouts: when true it adds the dashboard group and hides ADMIN_PANEL and SETTINGS.
        val isLK = lkUser(sharedPrefs.getLong(PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name))

        if (isLK && UserRole.POS_ADMIN.name == userInfo.role) {
            navigationItems += NavigationItem(type = NavigationItemType.RESTAURANT_SETTINGS, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Top)
            navigationItems += NavigationItem(type = NavigationItemType.ONLINE_ORDERING, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Bottom)
        }

        // A missing role becomes an empty string, which is never in the allowed list.
        val userRole = userInfo.role.orEmpty()
        if (usersCRUDIsAvailable(userRole)) {
            navigationItems += NavigationItem(type = NavigationItemType.USERS, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (isLK) {
            navigationItems += NavigationItem(type = NavigationItemType.DASHBOARD, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Top)
            navigationItems += NavigationItem(type = NavigationItemType.DEVICES, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Center)
            navigationItems += NavigationItem(type = NavigationItemType.RECEIPTS, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Bottom)
        }

        // UNSYNCED is the only item added unconditionally.
        navigationItems += NavigationItem(type = NavigationItemType.UNSYNCED, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)

        // Cashiers get handover only when onlyDayReport is off, and riders always do. For cashiers
        // logoutIsAvailable is the reverse, so a cashier outside a distribution-center restaurant
        // sees exactly one of HANDOVER and LOGOUT.
        val handoverIsAvailable = (!onlyDayReport && UserRole.POS_CASHIER.name == userInfo.role)
                || UserRole.POS_RIDER.name == userInfo.role
        if (handoverIsAvailable) {
            navigationItems += NavigationItem(type = NavigationItemType.HANDOVER, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (xReportIsAvailable(onlyDayReport, userInfo)) {
            navigationItems += NavigationItem(type = NavigationItemType.X_REPORT, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (zReportIsAvailable(userInfo)) {
            navigationItems += NavigationItem(type = NavigationItemType.Z_REPORT, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (adminPanelIsAvailable(isLK, userInfo)) {
            navigationItems += NavigationItem(type = NavigationItemType.ADMIN_PANEL, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (inventoryIsAvailable()) {
            navigationItems += NavigationItem(type = NavigationItemType.INVENTORY, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (cashdrawerIsAvailable(userInfo)) {
            navigationItems += NavigationItem(type = NavigationItemType.CASHDRAWER, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (!isLK) {
            // Settings carries a badge computed from the stored version numbers instead of a fixed
            // USUAL.
            navigationItems += NavigationItem(type = NavigationItemType.SETTINGS, selected = false, blocked = false, state = getSettingsMenuItemState(), relativePosition = NavigationItemRelativePosition.Singleton)
        }

        if (logoutIsAvailable(onlyDayReport, userInfo, isDistributionCenterRestaurant)) {
            navigationItems += NavigationItem(type = NavigationItemType.LOGOUT, selected = false, blocked = false, state = MenuItemState.USUAL, relativePosition = NavigationItemRelativePosition.Singleton)
        }

        return navigationItems
    }

    private fun tablesViewIsAvailable(
            distributionCenterRestaurant: Boolean,
            userInfo: UserInfoResponse,
            businessType: String
            ) = !distributionCenterRestaurant
            && !sharedPrefs.getBool(PrivateSetterKeys.KEY_QUICK_SERVICE_RESTAURANT.name)
            && UserRole.POS_RIDER.name != userInfo.role
            && BusinessType.FoodAndBusiness.name == businessType

    /**
     * Requires onlyDayReport to be off and a role other than cashier, waiter or rider.
     */
    private fun xReportIsAvailable(onlyDayReport: Boolean, userInfo: UserInfoResponse): Boolean {
        return (!onlyDayReport && UserRole.POS_CASHIER.name != userInfo.role)
                && UserRole.POS_WAITER.name != userInfo.role
                && UserRole.POS_RIDER.name != userInfo.role
    }

    /**
     * Uses the same role exclusions as the X report, but ignores onlyDayReport and is gated on the
     * KEY_HAS_LEGALENTITIES flag instead.
     */
    private fun zReportIsAvailable(userInfo: UserInfoResponse): Boolean {
        val baseRequirements = UserRole.POS_CASHIER.name != userInfo.role
                && UserRole.POS_WAITER.name != userInfo.role
                && UserRole.POS_RIDER.name != userInfo.role
        val taxPrinterRequirements = sharedPrefs.getBool(SharedPrefs.Keys.KEY_HAS_LEGALENTITIES.name)

        return baseRequirements && taxPrinterRequirements
    }

    /**
     * Shown only when isLK is false, for roles other than cashier, waiter and rider.
     */
    private fun adminPanelIsAvailable(isLK: Boolean, userInfo: UserInfoResponse): Boolean {
        return !isLK && UserRole.POS_CASHIER.name != userInfo.role
                && UserRole.POS_WAITER.name != userInfo.role
                && UserRole.POS_RIDER.name != userInfo.role
    }

    private fun cashdrawerIsAvailable(userInfo: UserInfoResponse): Boolean {
        return UserRole.POS_RIDER.name != userInfo.role
    }

    /**
     * Needs both the inventory access flag and a per-user access string that appears in
     * INVENTORY_ACCESS_ENABLED_VALUES.
     */
    private fun inventoryIsAvailable(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.Keys.KEY_INVENTORY_ACCESS.name) && INVENTORY_ACCESS_ENABLED_VALUES.contains(sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_INVENTORY_ACCESS.name))
    }

    private fun usersCRUDIsAvailable(userRole: String): Boolean {
        return userRolesWhoCanAccessUsersMenuItem.contains(userRole)
    }

    private fun logoutIsAvailable(onlyDayReport: Boolean, userInfo: UserInfoResponse, isDistributionCenterRestaurant: Boolean): Boolean {
        return isDistributionCenterRestaurant || onlyDayReport || UserRole.POS_CASHIER.name != userInfo.role
    }

    /**
     * Reads the user JSON stored under KEY_USER and parses it on each call; callers in this class
     * use only its role.
     */
    private fun getUserInfo(): UserInfoResponse = gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name), UserInfoResponse::class.java)

    private fun onlyDayReport(): Boolean = sharedPrefs.getBool(PrivateSetterKeys.KEY_ONLY_DAY_REPORT.name)

    private fun distributionCenterRestaurant(): Boolean = sharedPrefs.getBool(PrivateSetterKeys.KEY_DISTRIBUTION_CENTER_RESTAURANT.name)

    private fun getOrderHistoryMenuItemState(): MenuItemState {
        return MenuItemState.USUAL
    }

    /**
     * Blocks the calling thread until the database query emits, and rethrows the query's error if
     * it fails; the result is RED_DOT only when the query reports true.
     */
    override fun getPendingOrdersMenuItemState(): MenuItemState {
        return if (containsOrdersInProgress().blockingGet()) MenuItemState.RED_DOT
        else MenuItemState.USUAL
    }

    // 21902 is the version code of this build
    private fun currentAppVersionIsNotSupported(): Boolean {
        // A stored minimum supported version above this build's code marks the build unsupported.
        // For example, 22000 is above 21902, while a stored 21902 is still supported.
        return sharedPrefs.getLong(SharedPrefs.Keys.KEY_LAST_SUPPORTED_APP_VERSION.name) > 21902
    }

    /**
     * Uses the same priority as the burger: an unsupported build shows EXCLAMATION_POINT even when
     * a newer version is also available.
     */
    private fun getSettingsMenuItemState(): MenuItemState {
        return if (currentAppVersionIsNotSupported()) MenuItemState.EXCLAMATION_POINT
        else if (updateIsAvailable()) MenuItemState.RED_DOT
        else MenuItemState.USUAL
    }

    private fun updateIsAvailable(): Boolean {
        // Uses the same build constant as currentAppVersionIsNotSupported; a stored latest version
        // of 21902 or less, including 0, means no update.
        return sharedPrefs.getLong(SharedPrefs.Keys.KEY_LATEST_APP_VERSION.name) > 21902
    }

    private fun containsOrdersInProgress(): Single<Boolean> = dbManager.containsOrdersInProgress()

    override fun getMessageResourceNoInternetConnection(): Int = R.string.no_internet_connection
}
