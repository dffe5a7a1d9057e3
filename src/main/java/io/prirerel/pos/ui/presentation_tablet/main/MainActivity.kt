/*
 * Runs the two-pane main screen of the point-of-sale app. It wires a left navigation rail, two
 * fragment containers (leftFrame and rightFrame), a bottom cancel bar and a set of dialogs.
 * MainPresenter decides what to show and calls the MainView methods here, which swap fragments,
 * resize the left pane or open dialogs. Child fragments and dialogs report back through the many
 * parent-view interfaces this activity implements, and nearly every such callback is forwarded
 * straight to the presenter. The activity keeps one tracked instance per dialog kind and dismisses
 * the old one before showing a new one. initView wires the listeners, onStart checks whether to
 * prompt for an update, and onResume notifies the presenter.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaRouter
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.tbruyelle.rxpermissions2.RxPermissions
import io.prirerel.pos.R
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_LAST_SUPPORTED_APP_VERSION
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_LATEST_APP_VERSION
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingType
import io.prirerel.pos.services.delta.DeltaConsumingService
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.base.LayoutWrapperFragment
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorFragment
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorParentView
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementDialog
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditFragment
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditParentView
import io.prirerel.pos.ui.presentation.dashboard.DashboardFragment
import io.prirerel.pos.ui.presentation.devices.DevicesFragment
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialogParentView
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationDialog
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationParentView
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupParentView
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalanceDialog
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.lock.LockActivity
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.main.entities.MenuItemState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderFragment
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderParentView
import io.prirerel.pos.ui.presentation.navigation.NavigationFragment
import io.prirerel.pos.ui.presentation.navigation.NavigationParentView
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingParentView
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryParentView
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedFragment
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedParentView
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerFragment
import io.prirerel.pos.ui.presentation.orders.OrdersFragment
import io.prirerel.pos.ui.presentation.orders.OrdersParentView
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoFragment
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoParentView
import io.prirerel.pos.ui.presentation.payment.PaymentFragment
import io.prirerel.pos.ui.presentation.payment.PaymentParentView
import io.prirerel.pos.ui.presentation.paywall.PaywallActivity
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderFragment
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderParentView
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersFragment
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersParentView
import io.prirerel.pos.ui.presentation.products.ProductsFragment
import io.prirerel.pos.ui.presentation.products.ProductsParentView
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditFragment
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditParentView
import io.prirerel.pos.ui.presentation.receipts.ReceiptsFragment
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditActivity
import io.prirerel.pos.ui.presentation.settings.SettingsFragment
import io.prirerel.pos.ui.presentation.split_order.SplitOrderFragment
import io.prirerel.pos.ui.presentation.split_order.SplitOrderParentView
import io.prirerel.pos.ui.presentation.tables.TablesFragment
import io.prirerel.pos.ui.presentation.tables.table_list.TableListParent
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity
import io.prirerel.pos.ui.presentation.unsynchedorders.LocalOrdersParentView
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsynchedOrdersFragment
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedFragment
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedParentView
import io.prirerel.pos.ui.presentation.update.UpdateDialog
import io.prirerel.pos.ui.presentation.update.UpdateParentView
import io.prirerel.pos.ui.presentation.users.UsersFragment
import io.prirerel.pos.ui.presentation.x_report.XReportFragment
import io.prirerel.pos.ui.presentation.x_report.XReportParentView
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedFragment
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedParentView
import io.prirerel.pos.ui.presentation.z_report.ZReportFragment
import io.prirerel.pos.ui.presentation.z_report.ZReportParentView
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedFragment
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedParentView
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperFragment
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderFragment
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderParentView
import io.prirerel.pos.ui.presentation_tablet.keyboard.KeyboardFragment
import io.prirerel.pos.ui.presentation_tablet.no_order_selected.NoOrderSelectedFragment
import io.prirerel.pos.ui.presentation_tablet.no_table_selected.NoTableSelectedFragment
import io.prirerel.pos.ui.second_screen.current_order.CurrentOrderPresentation
import io.prirerel.pos.ui.views.LeftNavigationMenuItemView
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements each parent-view contract itself, so child fragments can be handed `this` as their
 * callback target and their events reach the presenter without extra adapter objects.
 */
class MainActivity :

    BaseActivity<MainView, MainPresenter>(),
    MainView,
    XReportParentView,
    XReportDetailedParentView,
    ZReportParentView,
    ZReportDetailedParentView,
    OrderHistoryParentView,
    OrderDetailedParentView,
    PaymentParentView,
    OrdersParentView,
    ProductsParentView,
    CurrentOrderParentView,
    SplitOrderParentView,
    PendingOrdersParentView,
    PendingOrderParentView,
    LocalOrdersParentView,
    FeaturesOnboardingParentView,
    KoinComponent {

    companion object {

        /**
         * Intent extra key. Only the key's presence is checked, not its value, when deciding to
         * open orders in progress after launch.
         */
        val OPEN_ORDERS_IN_PROGRESS = "OPEN_ORDERS_IN_PROGRESS"
        /**
         * Request code passed to startActivityForResult for LockActivity and matched again in
         * onActivityResult.
         */
        val LOCK_ACTIVITY_RESULT_CODE = 17

    }

    @InjectPresenter
    lateinit var presenter: MainPresenter
    /**
     * Lets BaseActivity and the listeners below reach the injected presenter.
     */
    override fun findPresenter() = presenter

    /**
     * Each dialog field holds the last shown instance of its kind. The show methods dismiss that
     * instance before creating a new one, so repeated calls replace the dialog instead of stacking
     * copies.
     */
    private var paymentSuccessfulDialog: PaymentSuccessfulDialog? = null
    private var progressbarDialog: ProgressDialog? = null
    private var confirmationDialog: ConfirmationDialog? = null
    private var guestsDialog: GuestsDialog? = null
    private var cashmovementDialog: CashMovementDialog? = null
    private var orderCreatedDialog: OrderCreatedDialog? = null
    /**
     * Kept apart from confirmationDialog, so a reprint prompt and a logout prompt do not dismiss
     * each other.
     */
    private var reprintingConfirmationDialog: ConfirmationDialog? = null
    private var browserOrQRDialog: BrowserOrQRDialog? = null
    private var pickupReadyDialog: PickupReadyDialog? = null
    private var notificationDialog: NotificationDialog? = null
    private var updateDialog: UpdateDialog? = null
    private var shiftStartingBalanceDialog: ShiftStartingBalanceDialog? = null
    private var featuresOnboardingDialog: FeaturesOnboardingDialog? = null

    /**
     * Presentation shown on an external display. It is replaced, not stacked, by
     * showCurrentOrderOnSecondScreen.
     */
    private var currentOrderPresentation: CurrentOrderPresentation? = null

    /**
     * Holds the runtime-permission subscription from openWebBrowser. It is cleared in onDestroy so
     * the callback cannot reach a destroyed activity.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first use, which here is handleUpdate in onStart.
     */
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Layout inflated by BaseActivity. It must contain leftFrame, rightFrame, tabletBottomButtons
     * and the navigation item views looked up below.
     */
    override fun getViewID() = R.layout.tablet_main

    /**
     * Called by BaseActivity after the layout is set. The listeners only forward clicks, so the
     * presenter alone decides what each tap shows.
     */
    override fun initView() {
        setupNavigationView()

        findViewById<RobotoBoldTextView>(R.id.tabletBottomButtonsCancel)
            .setOnClickListener { presenter.onRightCancelClicked() }

        // Runs last so the navigation listeners are in place before the delayed check fires.
        handleInProgressMenuOpening()
    }

    /**
     * Maps each rail item to a presenter call. The lock item uses its own call instead of a
     * NavigationItemType, so updateTopNavigationView never marks it selected.
     */
    private fun setupNavigationView() {
        findViewById<LeftNavigationMenuItemView>(R.id.tablesView).setOnClickListener {
            findPresenter().onNavigationItemClicked(NavigationItemType.TABLES)
        }
        findViewById<LeftNavigationMenuItemView>(R.id.ordersView).setOnClickListener {
            findPresenter().onNavigationItemClicked(NavigationItemType.PENDING_ORDERS)
        }
        findViewById<LeftNavigationMenuItemView>(R.id.checkoutView).setOnClickListener {
            findPresenter().onNavigationItemClicked(NavigationItemType.NEW_ORDER)
        }
        findViewById<LeftNavigationMenuItemView>(R.id.lockView).setOnClickListener {
            findPresenter().onLockScreenClicked()
        }
        findViewById<LeftNavigationMenuItemView>(R.id.moreView).setOnClickListener {
            findPresenter().onNavigationItemClicked(NavigationItemType.MORE)
        }
    }

    /**
     * Delays the check by 350 ms by posting on the window's decor view, which lets the first
     * layout and presenter attach settle. If the window or decor view is null, nothing is posted
     * and the orders-in-progress screen is not opened.
     */
    private fun handleInProgressMenuOpening() {
        this.window?.decorView?.postDelayed({
            if (requiresOpeningOrdersInProgress()) {
                presenter.onOrdersInProgressOpeningRequested()
            }
        }, 350)
    }

    /**
     * Clearing after super.onDestroy disposes a pending permission request, so its callback never
     * runs on a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Checked on every start, not only on create. Returning from another app can therefore show
     * the prompt once new version values are stored.
     */
    override fun onStart() {
        super.onStart()
        handleUpdate()
    }

    /**
     * Lets the presenter refresh state each time the screen returns to the foreground, for example
     * after LockActivity or RestaurantEditActivity finish.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResumeState()
    }

    /**
     * Reads three version numbers from SharedPrefs, where a missing key is assumed to read as 0.
     * The dialog appears only when the running version is below the last supported one and the
     * stored "shown for" version is 0 or differs from the latest. Example: supported 30000, latest
     * 30100, shown 0 → the dialog opens and 30100 is saved; on the next start shown equals latest,
     * so it stays hidden until the latest value changes. Any exception skips the check silently.
     */
    private fun handleUpdate() {
        try {
            val latestAppVersion = sharedPrefs.getLong(KEY_LATEST_APP_VERSION.name)
            val lastSupportedAppVersion = sharedPrefs.getLong(KEY_LAST_SUPPORTED_APP_VERSION.name)
            val lastVersionForUpdateDialog = sharedPrefs.getLong(KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN.name)
            // Fixed value compared against the stored versions. Changing it changes which
            // supported-version values trigger the prompt.
            val currentVersion = 21902L


            if (currentVersion < lastSupportedAppVersion) {
                // The 0L branch covers the first run, before any dialog has been recorded.
                if (lastVersionForUpdateDialog == 0L || lastVersionForUpdateDialog != latestAppVersion) {
                    showUpdateDialog(latestAppVersion)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves latestAppVersion before showing, so the record is written even if the user never
     * dismisses the dialog. That is what stops handleUpdate from repeating the prompt for the same
     * version.
     */
    private fun showUpdateDialog(latestAppVersion: Long) {
        updateDialog?.dismiss()

        sharedPrefs.save(
            KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN.name,
            latestAppVersion
        )

        updateDialog = UpdateDialog()
        // Cancel only closes the dialog. No other action is wired from this screen.
        updateDialog?.parentView = object : UpdateParentView {
            override fun onCancelClicked() {
                updateDialog?.dismiss()
            }
        }
        updateDialog?.show(supportFragmentManager, UpdateDialog::class.java.name)
    }

    /**
     * shiftNotes is handed to the dialog's factory. The dialog's result does not come back through
     * this activity.
     */
    override fun showShiftStartingBalanceDialog(shiftNotes: String) {
        shiftStartingBalanceDialog?.dismiss()

        shiftStartingBalanceDialog = ShiftStartingBalanceDialog.createInstance(shiftNotes)
        shiftStartingBalanceDialog?.show(supportFragmentManager, ShiftStartingBalanceDialog::class.java.name)
    }

    /**
     * Returns false when the activity has no intent, thanks to the safe call and elvis fallback.
     */
    private fun requiresOpeningOrdersInProgress() =
        intent?.hasExtra(OPEN_ORDERS_IN_PROGRESS) ?: false

    /**
     * Both service calls use the application context, so the service does not hold a reference to
     * this activity.
     */
    override fun startDeltas() = DeltaConsumingService.start(applicationContext)
    override fun stopDeltas() = DeltaConsumingService.stop(applicationContext)

    /**
     * Marks at most one of the four rail items as selected; the lock item is left untouched.
     * Passing a type none of them matches clears all four.
     */
    override fun updateTopNavigationView(currentPickedNavigationItem: NavigationItemType) {
        findViewById<LeftNavigationMenuItemView>(R.id.tablesView).isSelected =
            NavigationItemType.TABLES == currentPickedNavigationItem
        findViewById<LeftNavigationMenuItemView>(R.id.ordersView).isSelected =
            NavigationItemType.PENDING_ORDERS == currentPickedNavigationItem
        findViewById<LeftNavigationMenuItemView>(R.id.checkoutView).isSelected =
            NavigationItemType.NEW_ORDER == currentPickedNavigationItem
        findViewById<LeftNavigationMenuItemView>(R.id.moreView).isSelected =
            NavigationItemType.MORE == currentPickedNavigationItem
    }

    /**
     * Shows the table grid on the left at the wider 60% width. blockedTableId is passed to the
     * fragment. orderIdToSwapTable travels with each tap so the presenter can tell a table swap
     * from a normal pick; null means a normal pick.
     */
    override fun showTablesOnRight(
        enableSwipeToRefresh: Boolean,
        blockedTableId: Long?,
        orderIdToSwapTable: String?
    ) {
        val fragment = TablesFragment()
        fragment.blockedTableId = blockedTableId
        fragment.tableListViewParent = object : TableListParent {
            // A page change clears the presenter's current table pick, so a selection from another
            // page does not stay active.
            override fun onTablesListPageChanged() {
                presenter.onTablePickCleared()
            }

            override fun onTableClick(table: TableDB) {
                presenter.onTableClick(table, orderIdToSwapTable)
            }
        }
        fragment.isSwipeToRefreshEnabled = enableSwipeToRefresh
        replaceFragment(fragment, R.id.leftFrame)
        // Tables take the wide left layout; the right pane keeps whatever the presenter put there.
        setupLeftContainerWidth(true)
    }

    /**
     * The same activity serves as both order-history and local-orders parent, so events from
     * either tab reach the presenter.
     */
    override fun showOrderHistoryContainer() {
        val fragment = OrderHistoryContainerFragment()
        fragment.orderHistoryParentView = this
        fragment.localOrdersParentView = this
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * Uses addParentView, while showUnsynchedOrders below assigns parentView. Both register this
     * activity for callbacks from the same fragment type.
     */
    override fun showUnsyncedOrdersView() {
        val fragment = UnsynchedOrdersFragment()
        fragment.addParentView(this)
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    override fun showXReportsHistory() {
        val fragment = XReportFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * The wrapper gets this activity through its factory instead of a property, so the Z-report
     * callbacks come back here.
     */
    override fun showZReportsHistory() {
        val fragment = ZReportWrapperFragment.createInstance(this)
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * Right-pane screens such as this one leave the left pane's content and width unchanged.
     */
    override fun showDashboard() {
        val fragment = DashboardFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showDevices() {
        val fragment = DevicesFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showReceiptSettings() {
        val fragment = ReceiptsFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showUsers() {
        val fragment = UsersFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    /**
     * Opened as a separate activity without finishing this one. onResume lets the presenter
     * refresh when the user returns.
     */
    override fun showRestaurantSettings() {
        val intent = Intent(this, RestaurantEditActivity::class.java)
        startActivity(intent)
    }

    /**
     * Detail screens go into the right pane so the history list on the left stays visible.
     */
    override fun showDetailedOrderReport() {
        val fragment = OrderDetailedFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showDetailedXReport() {
        val fragment = XReportDetailedFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showDetailedZReport() {
        val fragment = ZReportDetailedFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.rightFrame)
    }

    /**
     * Removes the left fragment synchronously and does nothing when the frame is empty. Unlike
     * replaceFragment, exceptions are not caught here.
     */
    override fun clearLeftContainer() {
        supportFragmentManager.findFragmentById(R.id.leftFrame)
            ?.let { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNow()
            }
    }

    /**
     * Same as clearLeftContainer but for the right pane.
     */
    override fun clearRightContainer() {
        supportFragmentManager.findFragmentById(R.id.rightFrame)
            ?.let { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNow()
            }
    }

    /**
     * commitNow applies the change at once, so the update methods below find the new fragment with
     * findFragmentById straight after a show call. Any exception is swallowed, including the one
     * the fragment manager throws after state has been saved, and the container then keeps its old
     * content.
     */
    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        try {
            supportFragmentManager
                .beginTransaction()
                .replace(containerId, fragment)
                .commitNow()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Switches the left frame's percent width between 0.30 and 0.60. Example: at 0.3 with true it
     * becomes 0.6; at 0.6 with false it becomes 0.3. At 0.6 with true, or 0.3 with false, nothing
     * changes, which avoids needless relayouts. Any other value is only reset when false is
     * passed.
     */
    private fun setupLeftContainerWidth(biggerThenRight: Boolean) {
        val leftFrame = findViewById<FrameLayout>(R.id.leftFrame)

        val layoutParams: ConstraintLayout.LayoutParams =
            leftFrame.layoutParams as ConstraintLayout.LayoutParams

        // Reassigning layoutParams is what triggers the relayout. Only changing the field on the
        // existing object would not.
        if (biggerThenRight && layoutParams.matchConstraintPercentWidth == 0.3F) {
            layoutParams.matchConstraintPercentWidth = 0.60F
            leftFrame.layoutParams = layoutParams
        } else if (!biggerThenRight && layoutParams.matchConstraintPercentWidth != 0.3F) {
            layoutParams.matchConstraintPercentWidth = 0.30F
            leftFrame.layoutParams = layoutParams
        }
    }

    /**
     * Finishing removes this screen from the back stack, so back from login cannot return to a
     * logged-out main screen.
     */
    override fun showLoginView() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The X-report callbacks only notify the presenter; the presenter then calls the show methods
     * to change panes.
     */
    override fun openDetailedXReport() {
        presenter.onXReportHistoryReportPicked()
    }

    override fun closeXReportWithSuccessfulResult() {
        presenter.onXReportClosed()
    }

    /**
     * Refreshes only when the left pane currently holds an XReportFragment. Otherwise the call is
     * silently ignored.
     */
    override fun updateXReportHistoryView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.leftFrame)
        if (fragment != null && fragment is XReportFragment) {
            fragment.onReportSubmitted()
        }
    }

    /**
     * Either the plain Z-report list or its wrapper may sit in the left pane, so both types are
     * checked.
     */
    override fun updateZReportHistoryView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.leftFrame)
        if (fragment != null && fragment is ZReportFragment) {
            fragment.onReportSubmitted()
        } else if (fragment != null && fragment is ZReportWrapperFragment) {
            fragment.onReportSubmitted()
        }
    }

    /**
     * Only a bare OrderHistoryFragment is refreshed. The call does nothing if the left pane holds
     * OrderHistoryContainerFragment.
     */
    override fun updateOrderHistoryView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.leftFrame)
        if (fragment != null && fragment is OrderHistoryFragment) {
            fragment.updateOrdersList()
        }
    }

    override fun onDetailedZReportClicked() {
        presenter.onZReportHistoryReportPicked()
    }

    override fun closeZReportWithSuccessResult() {
        presenter.onZReportClosed()
    }

    override fun onDetailedOrderPicked() {
        presenter.onOrderHistoryOrderPicked()
    }

    /**
     * The presenter is notified the same way whichever result value arrives.
     */
    override fun onCloseDetailedOrderWithResult(result: Boolean) {
        presenter.onDetailedOrderUpdate()
    }

    /**
     * Builds the product picker for the given order, or null when none is selected, and shows it
     * wide on the left. The order is set before the commit, so the fragment has it from its first
     * lifecycle step.
     */
    override fun showProducts(order: Order?) {
        val fragment = ProductsFragment()
        fragment.parent = this
        fragment.setCurrentOrder(order)
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(true)
    }

    /**
     * Like the other list screens, this one uses the wide left layout.
     */
    override fun showOrdersView() {
        val fragment = OrdersFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(true)
    }

    /**
     * Animates the bottom cancel bar. HIDDEN slides it out over 300 ms and then sets it GONE, but
     * only if it is visible. CANCEL first slides a visible bar out and then back in, 600 ms in
     * total, or shows and slides it in at once if hidden. Any other state leaves the bar as it is;
     * tableIdForCreateNewOrderState is not read here.
     */
    override fun setOrderSummaryState(
        state: MainView.OrderSummaryState,
        tableIdForCreateNewOrderState: Long?
    ) {
        when (state) {
            MainView.OrderSummaryState.HIDDEN -> {
                if (findViewById<ConstraintLayout>(R.id.tabletBottomButtons).visibility == View.VISIBLE) {
                    slideDownOrderSummary(Runnable {
                        findViewById<ConstraintLayout>(R.id.tabletBottomButtons).visibility =
                            View.GONE
                    }, 300L)
                }
            }
            // The Runnable lets the same show-and-slide-in steps run either right away or as the
            // end callback of the slide-out.
            MainView.OrderSummaryState.CANCEL -> {
                val showCancelRunnable = Runnable {
                    findViewById<ConstraintLayout>(R.id.tabletBottomButtons).visibility = View.VISIBLE
                    findViewById<RobotoBoldTextView>(R.id.tabletBottomButtonsCancel).visibility =
                        View.VISIBLE
                    slideUpOrderSummary(Runnable {

                    }, 300L)
                }
                if (findViewById<ConstraintLayout>(R.id.tabletBottomButtons).visibility == View.VISIBLE) {
                    slideDownOrderSummary(showCancelRunnable, 300L)
                } else {
                    showCancelRunnable.run()
                }
            }
            else -> {
            }
        }
    }

    /**
     * YoYo plays the animation on the bottom bar and calls onFinish when it ends. The callers rely
     * on this to change visibility only after the motion completes.
     */
    private fun slideUpOrderSummary(onFinish: Runnable, duration: Long) {
        YoYo
            .with(Techniques.SlideInUp)
            .duration(duration)
            .onEnd { onFinish.run() }
            .playOn(findViewById(R.id.tabletBottomButtons))
    }

    private fun slideDownOrderSummary(onFinish: Runnable, duration: Long) {
        YoYo
            .with(Techniques.SlideOutDown)
            .duration(duration)
            .onEnd { onFinish.run() }
            .playOn(findViewById(R.id.tabletBottomButtons))
    }

    /**
     * Payment requests from several parents (products, current order, pending order, legal-info
     * orders) all meet at the same presenter call.
     */
    override fun onPaymentViewRequest() {
        presenter.onPaymentViewRequested()
    }

    override fun onPaymentSuccess() {
        presenter.onPaymentSuccess()
    }

    /**
     * Dismisses any earlier success dialog first, so quick consecutive payments leave a single
     * dialog.
     */
    override fun showPaymentSuccessView() {
        paymentSuccessfulDialog?.dismiss()
        paymentSuccessfulDialog = PaymentSuccessfulDialog()
        paymentSuccessfulDialog?.show(
            supportFragmentManager,
            PaymentSuccessfulDialog::class.java.name
        )
    }

    /**
     * Payment takes the narrow left layout, leaving more room on the right.
     */
    override fun showPaymentView() {
        val fragment = PaymentFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * The order is set on the fragment before the commit, so it is present when the fragment is
     * created.
     */
    override fun showCurrentOrder(order: Order) {
        val fragment = CurrentOrderFragment()
        fragment.parentView = this
        fragment.order = order
        replaceFragment(fragment, R.id.rightFrame)
    }

    /**
     * Items picked in ProductsFragment go through the presenter instead of straight to the right
     * pane. The presenter then calls updateCurrentOrder to refresh the fragment.
     */
    override fun addOrderItem(orderItemDB: OrderItemDB) {
        presenter.onAddOrderItemToCurrentOrder(orderItemDB)
    }

    /**
     * Does nothing unless the right pane holds a CurrentOrderFragment, for example after it was
     * replaced by a placeholder.
     */
    override fun updateCurrentOrder() {
        val fragment = supportFragmentManager.findFragmentById(R.id.rightFrame)
        if (fragment != null && fragment is CurrentOrderFragment) {
            fragment.onOrderUpdated()
        }
    }

    /**
     * Same guard as updateCurrentOrder, but for the pending-order detail view.
     */
    override fun updateOrderInProgress() {
        val fragment = supportFragmentManager.findFragmentById(R.id.rightFrame)
        if (fragment != null && fragment is PendingOrderFragment) {
            fragment.onOrderUpdated()
        }
    }

    override fun onCurrentOrderPayClicked() {
        presenter.onPaymentViewRequested()
    }

    override fun onCurrentOrderHoldClicked() {
        presenter.onHoldCurrentOrderClicked()
    }

    override fun onCurrentOrderUpdated() {
        presenter.onCurrentOrderUpdated()
    }

    override fun onCloseCurrentOrderView() {
        presenter.onCurrentOrderDeleted()
    }

    override fun closePaymentView() {
        presenter.onClosePaymentViewClicked()
    }

    /**
     * Only refreshes when ProductsFragment is in the left pane; after navigating elsewhere the
     * call has no effect.
     */
    override fun updateCurrentOrderProductsView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.leftFrame)
        if (fragment != null && fragment is ProductsFragment) {
            fragment.onOrderForPresenterUpdated()
        }
    }

    /**
     * Has no effect unless the right pane shows a CurrentOrderFragment.
     */
    override fun setCurrentOrderEditability(editable: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.rightFrame)
        if (fragment != null && fragment is CurrentOrderFragment) {
            fragment.setOrderEditability(editable)
        }
    }

    /**
     * Always dismisses the current progress dialog first. Calling it with true twice therefore
     * leaves one dialog, and false only hides.
     */
    override fun setFullscreenProgressbarVisibility(visible: Boolean) {
        progressbarDialog?.dismiss()

        if (visible) {
            progressbarDialog = ProgressDialog()
            progressbarDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun onEditViewRequested(orderId: String) {
        presenter.onEditOrderViewRequested(orderId)
    }

    /**
     * The placeholder replaces whatever detail view was on the right, which clears any stale
     * order.
     */
    override fun showNoTableSelectedView() {
        val fragment = NoTableSelectedFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun showNoOrderSelectedView() {
        val fragment = NoOrderSelectedFragment()
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun setInProgressNavigationState(state: MenuItemState) {
    }

    override fun showHeldOrders() {
    }

    /**
     * Pending orders use the wide left layout, like tables and products.
     */
    override fun showPendingOrders() {
        val fragment = PendingOrdersFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(true)
    }

    /**
     * Unlike most left-pane screens, this does not call setupLeftContainerWidth, so the split view
     * keeps whatever width the previous screen left.
     */
    override fun showOrderSplit() {
        val fragment = SplitOrderFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
    }

    override fun onSplitOrderClosed() {
        presenter.onSplitOrderCloseRequest()
    }

    override fun onSplitOrderClicked(orderId: String) {
        presenter.onSplitOrderClicked(orderId)
    }

    override fun openDetailedPendingOrderPage() {
        presenter.onOpenDetailedPendingOrderPage()
    }

    /**
     * The fragment gets this activity as its parent; which order it shows is not passed here.
     */
    override fun openDetailedPendingOrder() {
        val fragment = PendingOrderFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.rightFrame)
    }

    override fun onClosePendingOrder() {
        presenter.onClosePendingOrder()
    }

    override fun onPayPendingOrder() {
        presenter.onPaymentViewRequested()
    }

    override fun onEditPendingOrder(orderUID: String) {
        presenter.onEditOrderViewRequested(orderUID)
    }

    override fun onCloseOrdersView() {
        presenter.onCloseOrdersView()
    }

    override fun openDetailedUnsynchedOrder() {
        presenter.onUnsyncedOrderIsRequiredToBeOpened()
    }

    /**
     * The chosen table is captured in the callback so the guest count is sent back with it. The
     * dialog closes itself only after a value is picked.
     */
    override fun showGuestsAmountViewForTable(table: TableDB) {
        guestsDialog?.dismiss()
        guestsDialog = GuestsDialog()
        guestsDialog?.parentView = object : GuestsDialogParentView {
            override fun onGuestsAmountPicked(guestsAmount: Int) {
                presenter.onGuestsAmountForTablePicked(guestsAmount, table)
                guestsDialog?.dismiss()
            }
        }
        guestsDialog?.show(supportFragmentManager, GuestsDialog::class.java.name)
    }

    override fun showUnsynchedOrders() {
        val fragment = UnsynchedOrdersFragment()
        fragment.parentView = this
        replaceFragment(fragment, R.id.leftFrame)
    }

    /**
     * Opened for a result; onActivityResult tells the presenter when it returns with RESULT_OK.
     */
    override fun showLockDialog() {
        val intent = Intent(this, LockActivity::class.java)
        startActivityForResult(intent, LOCK_ACTIVITY_RESULT_CODE)
    }

    /**
     * No parent view is set, so settings events do not come back through this activity.
     */
    override fun showSettings() {
        val fragment = SettingsFragment()
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * The "more" menu sits in the narrow left pane. Its item clicks feed the same presenter call
     * as the rail buttons.
     */
    override fun showNavigationView() {
        val fragment = NavigationFragment.createInstance(object : NavigationParentView {
            override fun onNavigationItemClicked(navigationItem: NavigationItemType) {
                findPresenter().onNavigationItemClicked(navigationItem)
            }

        })
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * Asks for storage permission and then opens the link on grant, denial or error alike, so the
     * browser opens whatever the outcome. The subscription is kept in disposables so onDestroy can
     * cancel it.
     */
    override fun openWebBrowser(url: String) {
        disposables.add(
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                    { super.openWebBrowser(url) },
                    { super.openWebBrowser(url) }
                )
        )
    }

    /**
     * Any earlier cash-movement dialog is dismissed first. Results are handled inside the dialog,
     * not here.
     */
    override fun showCashmovementDialog() {
        cashmovementDialog?.dismiss()
        cashmovementDialog = CashMovementDialog()
        cashmovementDialog?.show(supportFragmentManager, CashMovementDialog::class.java.name)
    }

    /**
     * The two callbacks separate a completed count from a plain close, so the presenter can react
     * differently to each.
     */
    override fun showCashCalculator() {
        val fragment = CashCalculatorFragment()
        fragment.parentView = object : CashCalculatorParentView {
            override fun closeViewWithSuccessfulResult() {
                presenter.onCloseCashCalculatorWithSuccessfulResult()
            }

            override fun closeView() {
                presenter.onCloseCashCalculatorClicked()
            }
        }
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * Acts only on RESULT_OK. A cancelled lock screen or table pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The table-pick request code is the ordinal of the enum constant. Reordering that enum
        // changes the code matched here, and it must still match the code used when the table
        // picker is launched.
        if (RESULT_OK == resultCode) {
            if (requestCode == LOCK_ACTIVITY_RESULT_CODE) {
                presenter.onCurrentUserChanged()
            } else if (requestCode == EditableOrderActivity.ActivityForResultRequestCodes.TABLEPICK_ORDERINFO.ordinal) {
                handleTablePick(data)
            }
        }
    }

    /**
     * Forwards a table pick to the OrderTypeDialog that is open, found by its class-name tag. If
     * the dialog has been dismissed the result is dropped.
     */
    private fun handleTablePick(data: Intent?) {
        // Missing extras or null data fall back to table 0 and 1 guest, so the dialog always gets
        // numbers.
        val tableId: Long =
            data?.getLongExtra(TablePickActivity.KEYS.TABLE_ID.name, 0L)
                ?: 0L
        val guestsAmount: Int =
            data?.getIntExtra(TablePickActivity.KEYS.GUESTS.name, 1) ?: 1

        // The lookup depends on OrderTypeDialog having been shown with its class name as tag.
        val orderTypeDialog =
            supportFragmentManager.findFragmentByTag(OrderTypeDialog::class.java.name)
        if (orderTypeDialog != null) {
            (orderTypeDialog as OrderTypeDialog).onTableDataReceived(tableId, guestsAmount)
        }
    }

    /**
     * The detail view can only ask to close. The presenter decides what replaces it on the right.
     */
    override fun showDetailedUnsyncedOrder() {
        val fragment = UnsyncedDetailedFragment()
        fragment.parentView = object : UnsyncedDetailedParentView {
            override fun closeView() {
                presenter.onUnsyncedOrderIsRequiredToBeClosed()
            }
        }
        replaceFragment(fragment, R.id.rightFrame)
    }

    /**
     * Shows the current order on an external display only when the live-video media route has a
     * presentation display. Otherwise nothing happens and an earlier presentation stays as it is.
     */
    override fun showCurrentOrderOnSecondScreen() {
        val mediaRouteManager = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        val mediaRouteInfo = mediaRouteManager.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
        if (mediaRouteInfo != null) {
            val presentationDisplay = mediaRouteInfo.presentationDisplay
            if (presentationDisplay != null) {
                // The old presentation is dismissed before the new one, so at most one runs per
                // display.
                currentOrderPresentation?.dismiss()
                currentOrderPresentation = CurrentOrderPresentation(this, presentationDisplay)
                currentOrderPresentation?.show()
            }
        }
    }

    override fun onSwapTableClicked(orderId: String) {
        presenter.onSwapTableClicked(orderId)
    }

    /**
     * GONE rather than INVISIBLE, so the label takes no space when connected.
     */
    override fun setNoInternetLabelViewVisibility(visible: Boolean) {
        val view = findViewById<View>(R.id.noInternetConnectionLabelView)
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onPendingOrdersPageChanged() {
        presenter.onSelectedPendingOrdersTabChanged()
    }

    /**
     * Same dialog as showGuestsAmountViewForTable, but the count goes to order creation with the
     * given table id.
     */
    override fun showGuestsAmountViewCreateNewOrder(tableId: Long) {
        guestsDialog?.dismiss()
        guestsDialog = GuestsDialog()
        guestsDialog?.parentView = object : GuestsDialogParentView {
            override fun onGuestsAmountPicked(guestsAmount: Int) {
                presenter.onGuestsAmountEnteredForCreateNewOrder(guestsAmount, tableId)
                guestsDialog?.dismiss()
            }
        }
        guestsDialog?.show(supportFragmentManager, GuestsDialog::class.java.name)
    }

    /**
     * Only Yes triggers logout. The No callback is empty, so the dialog simply closes.
     */
    override fun showLogoutConfirmationDialog() {
        confirmationDialog?.dismiss()

        val text = getString(R.string.are_you_sure_you_want_to_logout)

        confirmationDialog = ConfirmationDialog.newInstance(
            text,
            getString(R.string.yes),
            getString(R.string.no),
            R.drawable.ic_logout_grey,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    presenter.onLogoutConfirmed()
                }

                override fun onCancelAction() {

                }
            })
        confirmationDialog?.show(supportFragmentManager, ConfirmationDialog::class.java.name)
    }

    /**
     * Both legal-info entry points lead to the same presenter call, as does
     * onPickOrderByLegalInfoForPendingOrder.
     */
    override fun onOrdersByLegalInfoPickingViewRequested() {
        presenter.onOrdersByLegalInfoRequested()
    }

    override fun onOrdersByLegalInfoViewRequested() {
        presenter.onOrdersByLegalInfoRequested()
    }

    /**
     * The factory receives the callbacks directly. Payment joins the shared payment path, and
     * cancel lets the presenter restore the previous screen.
     */
    override fun showOrdersByLegalEntityPickingView() {
        val fragment = OrdersByLegalInfoFragment.newInstance(object :
            OrdersByLegalInfoParentView {
            override fun onPaymentViewRequest() {
                presenter.onPaymentViewRequested()
            }

            override fun onCloseOrdersByLegalInfoView() {
                presenter.onOrdersByLegalInfoCancelationRequested()
            }
        })
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    override fun onPickOrderByLegalInfoForPendingOrder() {
        presenter.onOrdersByLegalInfoRequested()
    }

    override fun openMergeOrdersView() {
        presenter.onMergeOrdersClicked()
    }

    /**
     * Merge takes the narrow left layout; closing goes back through the presenter.
     */
    override fun showOrdersMerge() {
        val fragment = MergeOrderFragment.createInstance(object : MergeOrderParentView {
            override fun onCloseView() {
                presenter.onMergeOrdersRequiresClosing()
            }
        })
        replaceFragment(fragment, R.id.leftFrame)
        setupLeftContainerWidth(false)
    }

    /**
     * A new success dialog replaces any still open from an earlier order.
     */
    override fun showOrderSuccessfullyCreatedDialog() {
        orderCreatedDialog?.dismiss()
        orderCreatedDialog = OrderCreatedDialog()
        orderCreatedDialog?.show(supportFragmentManager, OrderCreatedDialog::class.java.name)
    }

    /**
     * Builds the reprint prompt from the issue type, the order identifier and the printer names.
     * Example: a kitchen issue for "A12" with printers ["Bar", "Grill"] gives the kitchen warning,
     * a newline, "(A12)", plus the detail "(Bar, Grill)". An empty printer list gives an empty
     * detail, and an unknown printing type leaves only the "\n(A12)" line.
     */
    override fun showReprintingConfirmationDialog(
        printingIssueDB: PrintingIssueDB,
        orderIdentifier: String,
        printersNames: List<String>
    ) {
        reprintingConfirmationDialog?.dismiss()

        // printingType is stored as a String, so it is matched against the enum constants' names,
        // not the enum values.
        val warningText = when (printingIssueDB.printingType) {
            PrintingType.KITCHEN_PRINTER.name ->
                getString(R.string.warning_order_has_not_been_printed_on_kitchen)
            PrintingType.FISCAL_PRINTER.name ->
                getString(R.string.warning_order_has_not_been_printed_on_fiscal)
            else -> ""
        } + "\n($orderIdentifier)"

        // The confirm callback captures the issue, identifier and printer list, so the presenter
        // gets the exact job to retry. Snooze does nothing here.
        reprintingConfirmationDialog = ConfirmationDialog.newInstance(warningText,
            getString(R.string.reprint),
            getString(R.string.snooze),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    presenter.onPrintingIssueReprintingConfirmed(
                        printingIssueDB,
                        orderIdentifier,
                        printersNames
                    )
                }

                override fun onCancelAction() {

                }
            }, if (printersNames.isNotEmpty()) printersNames.joinToString(", ", "(", ")") else "")
        reprintingConfirmationDialog?.show(
            supportFragmentManager,
            ConfirmationDialog::class.java.name
        )
    }

    override fun onOrderUpdatedInPaymentView() {
        presenter.onCurrentOrderUpdatedOnPaymentView()
    }

    /**
     * The link is set on the new dialog before it is shown, so it is there when the dialog builds
     * its view.
     */
    override fun showBrowserOrQRDialog(link: String) {
        browserOrQRDialog?.dismiss()

        browserOrQRDialog = BrowserOrQRDialog()
            .apply { this.link = link }
        browserOrQRDialog?.show(supportFragmentManager, BrowserOrQRDialog::class.java.name)
    }

    /**
     * A blank name, including an empty or whitespace-only one, falls back to the plain lock label.
     */
    override fun showCurrentUserName(name: String) {
        val titleText = if (name.isBlank()) getString(R.string.lock) else name
        findViewById<LeftNavigationMenuItemView>(R.id.lockView).setTitleText(titleText)
    }

    /**
     * Tapping an order in the dialog sends its uid to the presenter to open it.
     */
    override fun showPickupReadyDialog() {
        pickupReadyDialog?.dismiss()

        pickupReadyDialog =
            PickupReadyDialog.createInstance(object : PickupParentView {
                override fun onOpenOrderClicked(orderUid: String) {
                    presenter.onOpenOrderClicked(orderUid)
                }
            })
        pickupReadyDialog?.show(supportFragmentManager, PickupReadyDialog::class.java.name)
    }

    /**
     * Opening a draft and the products screen's create-new-order request use the same presenter
     * call.
     */
    override fun openDraftOrder() {
        findPresenter().onOrderDraftForNewMenuCreated()
    }

    /**
     * Plain message with a fixed OK label and no callback, so closing it tells the presenter
     * nothing.
     */
    override fun showNotificationDialog(message: String) {
        notificationDialog?.dismiss()

        notificationDialog = NotificationDialog.newInstance(message, "OK", null, null)
        notificationDialog?.show(supportFragmentManager, NotificationDialog::class.java.name)
    }

    /**
     * Shares the notificationDialog field with the string overload, so one kind of notification
     * replaces the other. OK passes the event back to the presenter.
     */
    override fun showNotificationDialog(notificationEvent: NotificationEvent) {
        notificationDialog?.dismiss()

        notificationDialog = NotificationDialog.newInstance(notificationEvent,
            object : NotificationParentView {
                override fun onOkClicked(notificationEvent: NotificationEvent?) {
                    findPresenter().onOkNotificationClicked(notificationEvent)
                }
            })
        notificationDialog?.show(supportFragmentManager, NotificationDialog::class.java.name)
    }

    override fun onCreateNewOrderRequested() {
        findPresenter().onOrderDraftForNewMenuCreated()
    }

    /**
     * Passes the product id so the presenter can remove the most recently added item of that
     * product.
     */
    override fun onRemoveLastAddedOrderItemProductId(productId: Long) {
        findPresenter().onRemoveLastOrderItemByProductId(productId)
    }

    /**
     * Hiding the new-order item with GONE lets the other rail items close up the space.
     */
    override fun setNewOrderNavigationVisibility(visible: Boolean) {
        findViewById<LeftNavigationMenuItemView>(R.id.checkoutView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setTablesNavigationVisibility(visible: Boolean) {
        findViewById<LeftNavigationMenuItemView>(R.id.tablesView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The keyboard fills the right pane and replaces any order view there.
     */
    override fun showKeyboardOnRight() {
        val keyboardFragment = KeyboardFragment()
        replaceFragment(keyboardFragment, R.id.rightFrame)
    }

    override fun onMenuEditOpeningRequested() {
        findPresenter().onMenuEditOpeningRequested()
    }

    /**
     * Menu editing uses the wide left pane for the editor and a static layout on the right. Both
     * panes are replaced, so no order view stays visible while editing.
     */
    override fun showMenuEditView() {
        val fragment = ProductsEditFragment()
        fragment.parentView = object : ProductsEditParentView {
            override fun openCategoriesEditView() {
                findPresenter().onCategoriesEditClicked()
            }

            override fun closeView() {
                findPresenter().onCloseMenuEditClicked()
            }
        }
        replaceFragment(fragment, R.id.leftFrame)
        // Placed after the left replace so both panes change in consecutive synchronous commits.
        replaceFragment(LayoutWrapperFragment(R.layout.view_editmenumode), R.id.rightFrame)
        setupLeftContainerWidth(true)
    }

    /**
     * Same two-pane setup as menu editing, but with the categories editor on the left.
     */
    override fun showCategoriesEditView() {
        val fragment = CategoriesEditFragment()
        fragment.parentView = object : CategoriesEditParentView {
            override fun closeCategoriesView() {
                findPresenter().onCloseCategoriesEditClicked()
            }
        }
        replaceFragment(fragment, R.id.leftFrame)
        replaceFragment(LayoutWrapperFragment(R.layout.view_editmenumode), R.id.rightFrame)
        setupLeftContainerWidth(true)
    }

    /**
     * The dialog is built with this activity as its parent, so its three buttons come back through
     * the onboarding callbacks below.
     */
    override fun showFeaturesOnboardingView() {
        featuresOnboardingDialog?.dismiss()
        featuresOnboardingDialog =
            FeaturesOnboardingDialog(this).apply {
                show(
                    supportFragmentManager,
                    FeaturesOnboardingDialog::class.java.name
                )
            }
    }

    /**
     * Each onboarding choice goes to its own presenter entry point; menu edit reuses the rail's
     * menu-edit path.
     */
    override fun onShowDashboardClicked() {
        findPresenter().onFeatureOnboardingRequestedDashboardOpening()
    }

    override fun onShowMenuEditClicked() {
        findPresenter().onMenuEditOpeningRequested()
    }

    override fun onFirstSaleClicked() {
        findPresenter().onSaleViewRequestedFromOnboarding()
    }

    /**
     * Placeholder asking the user to pick an item from the navigation, shown when the right pane
     * has nothing selected.
     */
    override fun showPickNavigationItemOnRightContainer() {
        val layoutWrapperFragment = LayoutWrapperFragment(R.layout.view_pick_menuitem)
        replaceFragment(layoutWrapperFragment, R.id.rightFrame)
    }

    /**
     * Finishing means back from the paywall does not return to the main screen.
     */
    override fun showPaywall() {
        startActivity(Intent(this, PaywallActivity::class.java))
        finish()
    }

}
