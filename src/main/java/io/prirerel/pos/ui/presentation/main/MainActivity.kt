/*
 * Acts as the main point-of-sale screen and as the passive view for MainPresenter: the presenter
 * makes the decisions, and this activity draws the bottom-bar tabs, opens dialogs and child
 * activities, and reports user actions back. Tabs are fragments swapped into contentFrameLayout,
 * and the fragment placed there is also how the activity later works out which tab is active. Most
 * dialogs sit in a nullable field and are dismissed before a new instance is shown. Child
 * activities are started with the ordinal of an ActivityForResultRequestCodes entry, and
 * onActivityResult turns the same ordinal back into a presenter call. initView wires the clicks,
 * onStart checks for an update prompt and onResume tells the presenter the screen is active again.
 */
package io.prirerel.pos.ui.presentation.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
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
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingType
import io.prirerel.pos.services.delta.DeltaConsumingService
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorActivity
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementDialog
import io.prirerel.pos.ui.presentation.dashboard.DashboardActivity
import io.prirerel.pos.ui.presentation.devices.DevicesActivity
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealDialog
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealParentView
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialogParentView
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationDialog
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationParentView
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingDialog
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksParentView
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalanceDialog
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsActivity
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.main.MainActivity.ActivityForResultRequestCodes.*
import io.prirerel.pos.ui.presentation.main.MainView.OrderSummaryState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.prirerel.pos.ui.presentation.navigation.NavigationFragment
import io.prirerel.pos.ui.presentation.navigation.NavigationParentView
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerActivity
import io.prirerel.pos.ui.presentation.orders.OrdersActivity
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoActivity
import io.prirerel.pos.ui.presentation.payment.PaymentActivity
import io.prirerel.pos.ui.presentation.paywall.PaywallActivity
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderFragment
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersFragment
import io.prirerel.pos.ui.presentation.products.ProductsFragment
import io.prirerel.pos.ui.presentation.products.ProductsParentView
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditActivity
import io.prirerel.pos.ui.presentation.products_edit.StopListActivity
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity
import io.prirerel.pos.ui.presentation.receipts.ReceiptsActivity
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditActivity
import io.prirerel.pos.ui.presentation.review.ReviewDialog
import io.prirerel.pos.ui.presentation.search.SearchActivity
import io.prirerel.pos.ui.presentation.settings.SettingsActivity
import io.prirerel.pos.ui.presentation.stock.StockActivity
import io.prirerel.pos.ui.presentation.tables.TablesFragment
import io.prirerel.pos.ui.presentation.tables.table_list.TableListParent
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsyncedOrdersActivity
import io.prirerel.pos.ui.presentation.update.UpdateDialog
import io.prirerel.pos.ui.presentation.update.UpdateParentView
import io.prirerel.pos.ui.presentation.users.UsersActivity
import io.prirerel.pos.ui.presentation.x_report.XReportActivity
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedActivity
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import saldo.ui_utils.extensions.setOnSafeClickListener

class MainActivity: BaseActivity<MainView, MainPresenter>(), MainView,
	TableListParent, ProductsParentView, KoinComponent {

	companion object {
		/**
		 * Intent extra key. Only its presence is checked, by requiresOpeningOrdersInProgress; any
		 * value attached to it is ignored.
		 */
		val OPEN_ORDERS_IN_PROGRESS = "OPEN_ORDERS_IN_PROGRESS"
	}

	/**
	 * Filled in by the annotation processor. findPresenter returns this same instance, so the base
	 * class and every click handler talk to one presenter.
	 */
	@InjectPresenter
	lateinit var presenter: MainPresenter
	override fun getViewID(): Int = R.layout.activity_main
	override fun findPresenter(): MainPresenter = presenter
	/**
	 * Resolved through Koin because the activity implements KoinComponent; the delegate fetches it
	 * on first use in handleUpdate or showUpdateDialog.
	 */
	private val sharedPrefs: SharedPrefs by inject()

	/**
	 * Each dialog field keeps the last instance its show method created, so the next call can
	 * dismiss it before making a new one. confirmationDialog and reprintingConfirmationDialog are
	 * shown under the same fragment tag.
	 */
	private var progressDialog: ProgressDialog? = null
	private var paymentProcessingDialog: PaymentProcessingDialog? = null
	private var paymentSuccessfulDialog: PaymentSuccessfulDialog? = null
	private var paymentFailedDialog: PaymentFailedDialog? = null
	private var optionsDialog: MaterialDialog? = null
	/**
	 * Cleared in onDestroy. openWebBrowser is the only method that adds to it.
	 */
	private var disposables = CompositeDisposable()
	private var guestsAmountDialog: GuestsDialog? = null
	private var confirmationDialog: ConfirmationDialog? = null
	private var applySetMealDialog: ApplySetMealDialog? = null
	private var orderCreatedDialog: OrderCreatedDialog? = null
	private var cashmovementDialog: CashMovementDialog? = null
	private var reprintingConfirmationDialog: ConfirmationDialog? = null
	private var browserOrQRDialog: BrowserOrQRDialog? = null
	private var shiftStartingBalanceDialog: ShiftStartingBalanceDialog? = null
	private var pickupReadyDialog: PickupReadyDialog? = null
	private var notificationDialog: NotificationDialog? = null
	private var remarksDialog: RemarksDialog? = null
	private var reviewDialog: ReviewDialog? = null
	private var updateDialog: UpdateDialog? = null
	private var featuresOnboardingDialog: FeaturesOnboardingDialog? = null

	/**
	 * Request codes are the ordinal positions, so TABLE_PICK is 0 and MENU_EDIT is 11.
	 * onActivityResult matches on the same ordinals. HANDOVER is used by two launches, and so is
	 * PENDING_ORDER. CHECKOUT_ORDERS has no result branch.
	 */
	enum class ActivityForResultRequestCodes {
		TABLE_PICK,
		EDIT_NEW_ORDER,
		CHECKOUT_ORDERS,
		PAYMENT,
		HANDOVER,
		CREATE_ORDER_FOR_TABLE,
		ORDERS_BY_LEGAL_INFO,
		ORDER_SCANNER,
		PRODUCTS_SEARCH,
		ORDER_HISTORY,
		PENDING_ORDER,
		MENU_EDIT
	}

	/**
	 * Runs once the layout is set. The order summary bar starts GONE because setOrderSummaryState
	 * treats VISIBLE as already showing and first slides it down. The check for opening
	 * in-progress orders is scheduled last.
	 */
	override fun initView() {
		handleTopNavigation()

		bottomButtonsEditView.visibility = View.GONE
		accentButtonView.setOnSafeClickListener { findPresenter().onTotalClicked() }
		greyButtonView.setOnSafeClickListener { findPresenter().onToKitchenClicked() }
		greyButtonView.setText(R.string.to_kitchen)
		remarksView.setOnSafeClickListener { findPresenter().onRemarksClicked() }
		searchToolbarView.setOnSafeClickListener { findPresenter().onSearchProductsClicked() }
		// The current tab is read from the content fragment at click time, so the presenter gets
		// NEW_ORDER, TABLES, PENDING_ORDERS or null.
		optionsDotsView.setOnSafeClickListener { findPresenter().onOptionsClicked(getCurrentNavigationMenuItemType()) }
		supportView.setOnSafeClickListener { findPresenter().onSupportClicked() }

		handleInProgressMenuOpening()
	}

	/**
	 * Maps whatever fragment occupies contentFrameLayout to its tab. NavigationFragment, any other
	 * fragment or an empty container give null. For example, after showNewOrderView commits a
	 * ProductsFragment the result is NEW_ORDER. During the 200 ms delay in showTablesView it still
	 * reports the previous tab.
	 */
	private fun getCurrentNavigationMenuItemType(): NavigationItemType? {
		val fragment = supportFragmentManager.findFragmentById(R.id.contentFrameLayout)

		return when {
			fragment == null -> null
			fragment is ProductsFragment -> NavigationItemType.NEW_ORDER
			fragment is TablesFragment -> NavigationItemType.TABLES
			fragment is PendingOrdersFragment -> NavigationItemType.PENDING_ORDERS
			else -> null
		}
	}

	/**
	 * Posts a check to run 350 ms later on the window's decor view. If the launching intent
	 * carried OPEN_ORDERS_IN_PROGRESS, the presenter is asked to open in-progress orders. If there
	 * is no window, nothing is scheduled. The single-branch when behaves like an if.
	 */
	private fun handleInProgressMenuOpening() {
		window?.decorView?.postDelayed({
			when {
				requiresOpeningOrdersInProgress() -> {
					presenter.onOrdersInProgressOpeningRequested()
				}
			}
		}, 350)
	}

	/**
	 * The tables button calls onTablesClicked, while the other three buttons pass their
	 * NavigationItemType to onNavigationItemClicked. These use plain click listeners, not the
	 * safe-click variant used in initView.
	 */
	private fun handleTopNavigation() {
		tablesBottombarView.setOnClickListener { presenter.onTablesClicked() }
		menuBottombarView.setOnClickListener {
			presenter.onNavigationItemClicked(NavigationItemType.MORE)
		}
		inProgressBottombarView.setOnClickListener {
			presenter.onNavigationItemClicked(NavigationItemType.PENDING_ORDERS)
		}
		newOrderBottombarView.setOnClickListener {
			presenter.onNavigationItemClicked(NavigationItemType.NEW_ORDER)
		}
	}

	override fun onResume() {
		// The explicit super<BaseActivity> qualifier selects BaseActivity's onResume. The
		// presenter is then notified each time the screen returns to the foreground, including
		// after a child activity finishes.
		super<BaseActivity>.onResume()
		presenter.onResumeState()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposes the subscriptions added by openWebBrowser so their callbacks cannot reach a
		// destroyed activity.
		disposables.clear()
	}

	override fun onStart() {
		super.onStart()
		// The update check runs on every start, so coming back from the background re-reads the
		// stored versions.
		handleUpdate()
	}

	/**
	 * Reads three stored version codes. It shows the update dialog only when this build is older
	 * than the last supported version and the dialog has not yet been shown for the current latest
	 * version. Example: lastSupported 22000, latest 22100, lastShown 22000 gives 21902 < 22000 and
	 * 22000 != 22100, so the dialog is shown and 22100 is saved; on the next start lastShown
	 * equals latest and nothing is shown. Any exception is caught and ignored, so no dialog
	 * appears.
	 */
	private fun handleUpdate() {
		try {
			val latestAppVersion: Long =
				sharedPrefs.getLong(KEY_LATEST_APP_VERSION.name)
			val lastSupportedAppVersion: Long = sharedPrefs.getLong(KEY_LAST_SUPPORTED_APP_VERSION.name)
			val lastShownVersion: Long = sharedPrefs.getLong(KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN.name)
			// 21902 is the version code of this build
			if (21902 < lastSupportedAppVersion) {
				if (lastShownVersion == 0L || (lastShownVersion != latestAppVersion)) {
					showUpdateDialog(latestAppVersion)
				}
			}
		} catch (ex: Exception) {
		}
	}

	/**
	 * Records latestAppVersion as shown before displaying the dialog, which is what makes
	 * handleUpdate skip later starts for the same version. Cancel only dismisses the dialog.
	 */
	private fun showUpdateDialog(latestAppVersion: Long) {
		updateDialog?.dismiss()
		sharedPrefs.save(
			KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN.name,
			latestAppVersion
		)
		updateDialog = UpdateDialog().apply {
			parentView = object: UpdateParentView {
				override fun onCancelClicked() {
					updateDialog?.dismiss()
				}
			}
		}
		updateDialog?.show(supportFragmentManager, UpdateDialog::class.java.name)

	}

	/**
	 * The elvis fallback makes a null intent count as "not requested".
	 */
	private fun requiresOpeningOrdersInProgress(): Boolean =
		intent?.hasExtra(OPEN_ORDERS_IN_PROGRESS) ?: false

	/**
	 * Finishes after starting login, so pressing Back does not return to this screen.
	 */
	override fun showLoginView() {
		startActivity(Intent(this, LoginActivity::class.java))
		finish()
	}

	override fun onTablesListPageChanged() {}

	override fun startDeltas() {
		// The presenter decides when delta consumption starts and stops; these two methods only
		// forward to the service's start and stop helpers.
		DeltaConsumingService.start(applicationContext)
	}

	override fun stopDeltas() {
		DeltaConsumingService.stop(this)
	}

	/**
	 * Builds the accent button label as the localized "next" text, a space and the total; a total
	 * of "12.50" becomes "<next> 12.50". orderItemsAmount is not read here.
	 */
	override fun setOrderSummaryInfo(total: String, orderItemsAmount: Int) {
		accentButtonView.text = "${getString(R.string.next)} $total"
	}
	/**
	 * Each visible state sets which of the grey and accent buttons shows, then slides the bar up
	 * over 300 ms. If the bar is already visible, it first slides down for 300 ms and applies the
	 * new state in the animation's end callback, so a change takes about 600 ms. HIDDEN slides the
	 * bar down and only sets it GONE once that animation ends; when the bar is not visible, HIDDEN
	 * does nothing.
	 */
	override fun setOrderSummaryState(orderSummaryState: OrderSummaryState) {
		when(orderSummaryState) {
			OrderSummaryState.HIDDEN -> {
				// Check if the summary is visible, do nothing more since it's invisible
				if(bottomButtonsEditView.visibility == View.VISIBLE) {
					slideDownOrderSummary(Runnable {
						bottomButtonsEditView.visibility = View.GONE
					}, 300)
				}
			}
			// Shows only the accent button. The grey button is GONE, so it gives up its layout
			// space.
			OrderSummaryState.TOTAL_PAY -> {
				val summaryShowRunnable = Runnable {
					bottomButtonsEditView.visibility = View.VISIBLE
					greyButtonView.visibility = View.GONE
					accentButtonView.visibility = View.VISIBLE
					slideUpOrderSummary(Runnable {}, 300)
				}

				// Check if the summary is visible, if so, hide it and show with new info, otherwise just show
				if(bottomButtonsEditView.visibility == View.VISIBLE) {
					slideDownOrderSummary(summaryShowRunnable, 300)
				} else {
					summaryShowRunnable.run()
				}
			}
			// Shows only the accent button, but the grey button is INVISIBLE, so it keeps its
			// layout space, unlike in TOTAL_PAY.
			OrderSummaryState.TOTAL -> {
				val summaryShowRunnable = Runnable {
					bottomButtonsEditView.visibility = View.VISIBLE
					greyButtonView.visibility = View.INVISIBLE
					accentButtonView.visibility = View.VISIBLE
					slideUpOrderSummary(Runnable {}, 300)
				}
				// Check if the summary is visible, if so, hide it and show with new info, otherwise just show
				if(bottomButtonsEditView.visibility == View.VISIBLE) {
					slideDownOrderSummary(summaryShowRunnable, 300)
				} else {
					summaryShowRunnable.run()
				}
			}
			// Shows only the grey "to kitchen" button; the accent button is GONE.
			OrderSummaryState.TOTAL_HOLD -> {
				val summaryShowRunnable = Runnable {
					bottomButtonsEditView.visibility = View.VISIBLE
					greyButtonView.visibility = View.VISIBLE
					accentButtonView.visibility = View.GONE
					slideUpOrderSummary(Runnable {}, 300)
				}
				// Check if the summary is visible, if so, hide it and show with new info, otherwise just show
				if (bottomButtonsEditView.visibility == View.VISIBLE) {
					slideDownOrderSummary(summaryShowRunnable, 300)
				} else {
					summaryShowRunnable.run()
				}
			}
			else -> {}
		}
	}
	/**
	 * Plays the slide-in animation on the summary bar and runs onFinish from the animator's end
	 * callback. The show runnables pass an empty Runnable here.
	 */
	private fun slideUpOrderSummary(onFinish: Runnable, duration: Long) {
		YoYo.with(Techniques.SlideInUp)
			.duration(duration)
			.onEnd(YoYo.AnimatorCallback { onFinish.run() })
			.playOn(bottomButtonsEditView)
	}
	/**
	 * The end callback is what orders the steps in setOrderSummaryState: the GONE change or the
	 * next slide-up waits until this slide-down completes.
	 */
	private fun slideDownOrderSummary(onFinish: Runnable, duration: Long) {
		YoYo.with(Techniques.SlideOutDown)
			.duration(duration)
			.onEnd(YoYo.AnimatorCallback { onFinish.run() })
			.playOn(bottomButtonsEditView)
	}

	/**
	 * Called by ProductsFragment through ProductsParentView and forwarded to the presenter
	 * unchanged.
	 */
	override fun addOrderItem(orderItemDB: OrderItemDB) {
		presenter.onProductAdded(orderItemDB)
	}
	override fun onTableClick(table: TableDB) {
		presenter.onTableClicked(table)
	}

	/**
	 * Always dismisses the current instance first, so false just closes it and true replaces it
	 * with a fresh dialog.
	 */
	override fun setPaymentProcessingDialogVisibility(visible: Boolean) {
		paymentProcessingDialog?.dismiss()
		if (visible) {
			paymentProcessingDialog = PaymentProcessingDialog()
			paymentProcessingDialog!!.show(supportFragmentManager, PaymentProcessingDialog::class.java.name)
		}
	}

	override fun showCurrentOrdersView() {
		startActivityForResult(Intent(this, OrdersActivity::class.java), CHECKOUT_ORDERS.ordinal)
	}
	override fun showTablePickView() {
		startActivityForResult(Intent(this, TablePickActivity::class.java), TABLE_PICK.ordinal)
	}

	/**
	 * The titles are mapped from options in the same order, so the index the list returns selects
	 * the matching option. Any open options dialog is dismissed first.
	 */
	@SuppressLint("CheckResult")
	override fun showMenuOptionsDialog(options: List<MainView.MenuOptions>) {
		optionsDialog?.dismiss()
		val optionsNames = options.map { getMenuOptionTitle(it) }

		optionsDialog = MaterialDialog(this).apply {
			listItems(
				items = optionsNames
			) { _, index, _ ->
				findPresenter().onMenuOptionPicked(options[index])
			}
		}
		optionsDialog?.show()
	}

	override fun showEditMenuView() {
		startActivityForResult(Intent(this, ProductsEditActivity::class.java), ActivityForResultRequestCodes.MENU_EDIT.ordinal)
	}

	override fun showStopListView() {
		startActivity(Intent(this, StopListActivity::class.java))
	}

	override fun showStockView() {
		startActivity(Intent(this, StockActivity::class.java))
	}

	/**
	 * Used as an expression without else, so this when must cover every MenuOptions value; adding
	 * an option means adding its title here or the code fails to compile.
	 */
	private fun getMenuOptionTitle(option: MainView.MenuOptions): String {
		return when(option) {
			MainView.MenuOptions.EditMenu -> getString(R.string.edit_menu)
			MainView.MenuOptions.StopList -> getString(R.string.stop_list)
			MainView.MenuOptions.Stock -> getString(R.string.stock)
		}
	}

	/**
	 * Only RESULT_OK results are dispatched by request code. For any other result code, only
	 * MENU_EDIT is handled, so the presenter learns that menu editing finished however the editor
	 * was closed.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if(resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				TABLE_PICK.ordinal -> {
					// A missing TABLE_ID, or a data intent of 0 or null, means no table was picked
					// and nothing happens. guests is null when the GUESTS extra is absent.
					// Example: TABLE_ID=5 with no GUESTS calls onTablePickedForEditableOrder(5,
					// null).
					val tableId = data?.getLongExtra(TablePickActivity.KEYS.TABLE_ID.name, 0L)
					val guests = if (data?.hasExtra(TablePickActivity.KEYS.GUESTS.name) == true) data?.getIntExtra(TablePickActivity.KEYS.GUESTS.name, 1) else null
					if (tableId != null && tableId != 0L) {
						presenter.onTablePickedForEditableOrder(tableId, guests)
					}
				}
				EDIT_NEW_ORDER.ordinal -> {
					// A partial payment by legal info takes the same route as a completed payment.
					// Otherwise the presenter gets ORDER_PAID_SUCCESSFULLY, which is false when
					// the extra or the whole data intent is missing.
					val isPaidPartiallyByLegalInfo = data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_PAID_PARTIALLY_BY_LEGAL_INFO.name, false) ?: false

					if (isPaidPartiallyByLegalInfo) {
						presenter.onOrderPaid()
					} else {
						presenter.onCurrentEditableOrderUpdated(data?.getBooleanExtra(EditableOrderActivity.KEYS.ORDER_PAID_SUCCESSFULLY.name, false)
							?: false)
					}
				}
				PAYMENT.ordinal -> {
					presenter.onOrderPaid()
				}
				HANDOVER.ordinal -> {
					presenter.onHandoverSubmitted()
				}
				CREATE_ORDER_FOR_TABLE.ordinal -> {
					presenter.onOrderForPickedTableCreated()
				}
				ORDERS_BY_LEGAL_INFO.ordinal -> {
					presenter.onOrderPaid()
				}
				MENU_EDIT.ordinal -> {
					findPresenter().onMenuEdititingFinished()
				}
				ORDER_SCANNER.ordinal -> {
					// A null intent or missing CONTENT extra reaches the presenter as an empty
					// string.
					presenter.onScannedOrderData(data?.getStringExtra(QRScannerActivity.KEYS.CONTENT.name) ?: "")
				}
				PRODUCTS_SEARCH.ordinal -> {
					presenter.onProductPickedBySearch()
				}
				ORDER_HISTORY.ordinal -> {
					// Only the presence of OPEN_NEW_ORDER matters; its value is never read. The
					// PENDING_ORDER branch applies the same rule.
					if (data?.hasExtra(OrderHistoryFragment.Extra.OPEN_NEW_ORDER.name) == true) {
					presenter.onOpenNewOrderRequested()
					}
				}
				PENDING_ORDER.ordinal -> {
					if (data?.hasExtra(PendingOrderFragment.Extra.OPEN_NEW_ORDER.name) == true) {
						presenter.onOpenNewOrderRequested()
					}
				}
			}
		} else {
			if (requestCode == MENU_EDIT.ordinal) {
				findPresenter().onMenuEdititingFinished()
			}
		}
	}

	/**
	 * Looks first at the field and then at the FragmentManager by tag. This covers a progress
	 * dialog the manager still holds while the field is null, as after the activity is recreated.
	 * false only dismisses it.
	 */
	override fun setProgressDialogVisibility(visible: Boolean) {
		(progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
		if (visible) {
			progressDialog = ProgressDialog()
			progressDialog!!.show(supportFragmentManager, ProgressDialog::class.java.name)
		}
	}

	override fun showPaymentFailedDialog() {
		paymentFailedDialog?.dismiss()
		paymentFailedDialog = PaymentFailedDialog()
		paymentFailedDialog!!.show(supportFragmentManager, PaymentFailedDialog::class.java.name)
	}

	override fun showPaymentSuccessfulDialog() {
		paymentSuccessfulDialog?.dismiss()
		paymentSuccessfulDialog = PaymentSuccessfulDialog()
		// Dismissing the success dialog by any means notifies the presenter, which can then
		// continue the pay-or-hold flow.
		paymentSuccessfulDialog!!.onDismissListener = Runnable {
			presenter.onPayOrHoldSuccessDialogDismissed()
		}
		paymentSuccessfulDialog!!.show(supportFragmentManager, PaymentSuccessfulDialog::class.java.name)
	}

	override fun showEditNewOrder() {
		startActivityForResult(Intent(this, EditableOrderActivity::class.java), ActivityForResultRequestCodes.EDIT_NEW_ORDER.ordinal)
		// Slides the order editor up from the bottom while this screen stays in place.
		overridePendingTransition(R.anim.slide_up, R.anim.stay_fixed)
	}

	override fun showXReportsView() {
		startActivity(Intent(this, XReportActivity::class.java))
	}

	override fun showZReportsView() {
		startActivity(Intent(this, ZReportWrapperActivity::class.java))
	}

	override fun showPaymentView() {
		startActivityForResult(Intent(this, PaymentActivity::class.java), PAYMENT.ordinal)
	}

	override fun setOrderTotalVisibilityOnTheSummary(visible: Boolean) {}

	override fun setPromosAvailabilityVisibility(visible: Boolean) {}

	/**
	 * The order is delivered only while ProductsFragment is the active content; on other tabs the
	 * call is dropped.
	 */
	override fun setCurrentOrderToProductView(order: Order?) {
		val fragment = supportFragmentManager.findFragmentById(R.id.contentFrameLayout)
		if(fragment != null && fragment is ProductsFragment) {
			fragment.setCurrentOrder(order)
		}
	}

	override fun showDetailedXReport() {
		// Shares the HANDOVER code with showCashCalculatorView, so an OK result from either screen
		// calls onHandoverSubmitted.
		startActivityForResult(Intent(this, XReportDetailedActivity::class.java), HANDOVER.ordinal)
	}

	override fun showCashCalculatorView() {
		startActivityForResult(Intent(this, CashCalculatorActivity::class.java), HANDOVER.ordinal)
	}

	override fun onRemoveLastAddedOrderItemProductId(productId: Long) {
		findPresenter().onRemoveLastOrderItemByProductId(productId)
	}

	override fun setToolbarBurgerState(state: MainView.ToolbarBurgerState) {}

	override fun onMenuEditOpeningRequested() {
		startActivity(Intent(this, ProductsEditActivity::class.java))
	}

	/**
	 * Marks exactly the child of bottombarNavigationViewGroup whose id equals menuItemId as
	 * selected and clears the rest. This relies on the tab buttons being direct children of that
	 * group.
	 */
	private fun setPickedNavigationMenuItem(menuItemId: Int) {
		for(i in 0..bottombarNavigationViewGroup.childCount-1) {
			findViewById<ConstraintLayout>(R.id.bottombarNavigationViewGroup).getChildAt(i).isSelected = findViewById<ConstraintLayout>(R.id.bottombarNavigationViewGroup).getChildAt(i).id == menuItemId
		}
	}

	/**
	 * The "more" tab hides search and options and shows support. Items clicked in
	 * NavigationFragment go back into presenter.onNavigationItemClicked, the same entry point the
	 * bottom bar uses.
	 */
	override fun showNavigationView() {
		setPickedNavigationMenuItem(R.id.menuBottombarView)
		setToolbarTitle(R.string.bottommenu_menu)

		searchToolbarView.visibility = View.GONE
		optionsDotsView.visibility = View.GONE
		supportView.visibility = View.VISIBLE

		replaceFragment(NavigationFragment.createInstance(object: NavigationParentView {
			override fun onNavigationItemClicked(navigationItem: NavigationItemType) {
				findPresenter().onNavigationItemClicked(navigationItem)
			}
		}))
	}

	override fun showNewOrderView() {
		setPickedNavigationMenuItem(R.id.newOrderBottombarView)
		searchToolbarView.visibility = View.VISIBLE
		optionsDotsView.visibility = View.VISIBLE
		supportView.visibility = View.GONE
		setToolbarTitle(R.string.bottommenu_neworder)
		// The parent is set to this activity, so product picks come back through addOrderItem and
		// onRemoveLastAddedOrderItemProductId.
		replaceFragment(ProductsFragment().apply { parent = this@MainActivity })
	}

	/**
	 * The title, tab selection and toolbar icons change at once, but the fragment swap is posted
	 * 200 ms later through a Handler on the main looper. The fragment gets this activity as its
	 * table list parent, so table clicks reach onTableClick.
	 */
	override fun showTablesView() {
		setPickedNavigationMenuItem(R.id.tablesBottombarView)
		setToolbarTitle(R.string.bottommenu_tables)
		searchToolbarView.visibility = View.GONE
		optionsDotsView.visibility = View.GONE
		supportView.visibility = View.VISIBLE
		val tablesFragment = TablesFragment().apply {
			isSwipeToRefreshEnabled = true
			tableListViewParent = this@MainActivity
		}
		Handler().postDelayed(
		{ replaceFragment(tablesFragment) },
		200)
	}

	/**
	 * Unlike the tables tab, the pending orders fragment is swapped in immediately.
	 */
	override fun showPendingOrdersView() {
		setPickedNavigationMenuItem(R.id.inProgressBottombarView)
		setToolbarTitle(R.string.bottommenu_orders)
		searchToolbarView.visibility = View.GONE
		optionsDotsView.visibility = View.GONE
		supportView.visibility = View.VISIBLE
		val fragment = PendingOrdersFragment().apply {
			parentView
		}
		replaceFragment(fragment)
	}

	override fun showUnsynchedOrders() {
		startActivity(Intent(this, UnsyncedOrdersActivity::class.java))
	}

	/**
	 * commitNow runs the transaction synchronously, so findFragmentById sees the new fragment
	 * right after this returns. If committing throws, for example after the state has been saved,
	 * the exception is swallowed and the old content stays.
	 */
	private fun replaceFragment(fragment: Fragment) {
		try {
			supportFragmentManager.beginTransaction()
				.replace(R.id.contentFrameLayout, fragment)
				.commitNow() }
		catch (ex: Exception) { }
	}

	private fun setToolbarTitle(titleRes: Int) {
		toolbarTitleView.setText(titleRes)
	}

	override fun showOrderHistoryContainer() {
		startActivityForResult(Intent(this, OrderHistoryContainerActivity::class.java), ActivityForResultRequestCodes.ORDER_HISTORY.ordinal)
	}

	/**
	 * Asks for storage permission and then opens the URL through the base class whether the
	 * request emits a result or an error. The subscription is kept in disposables until onDestroy.
	 */
	override fun openWebBrowser(url: String) {
		disposables.add(
			RxPermissions(this)
				.request(
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				)
				.subscribe({
					super.openWebBrowser(url)
				}, {
					super.openWebBrowser(url)
				})
		)
	}

	override fun showSettingsView() {
		startActivity(Intent(this, SettingsActivity::class.java))
	}

	/**
	 * The confirm and decline callbacks capture setMeal and the presenter, so the decision goes
	 * back with the product it concerns.
	 */
	override fun showSetMealMergeConfirmationDialog(setMeal: ProductDB) {
		applySetMealDialog?.dismiss()
		applySetMealDialog = ApplySetMealDialog().apply {
			parentView = object: ApplySetMealParentView {
				override fun onConfirmClicked() {
					this@MainActivity.presenter.onSetMealMergingConfirmed(setMeal)
				}

				override fun onDeclineClicked() {
					this@MainActivity.presenter.onSetMealMergingDeclined()
				}
			}
		}
		applySetMealDialog?.show(supportFragmentManager, ApplySetMealDialog::class.java.name)
	}

	override fun showEditableOrderProductsView() {
		startActivityForResult(Intent(this, EditableOrderProductsActivity::class.java), ActivityForResultRequestCodes.CREATE_ORDER_FOR_TABLE.ordinal)
	}

	/**
	 * tableId is captured in the callback. The dialog closes itself after forwarding the picked
	 * guest count.
	 */
	override fun showGuestsAmountDialog(tableId: Long) {
		guestsAmountDialog?.dismiss()
		guestsAmountDialog = GuestsDialog().apply {
			parentView = object: GuestsDialogParentView {
				override fun onGuestsAmountPicked(guestsAmount: Int) {
					this@MainActivity.presenter.onGuestsAmountPicked(guestsAmount, tableId)
					guestsAmountDialog?.dismiss()
				}
			}
		}
		guestsAmountDialog?.show(supportFragmentManager, GuestsDialog::class.java.name)
	}

	/**
	 * Only confirmation reaches the presenter; cancelling does nothing beyond closing the dialog.
	 */
	override fun showLogoutConfirmationDialog() {
		confirmationDialog?.dismiss()
		confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.are_you_sure_you_want_to_logout), getString(R.string.yes), getString(R.string.no), R.drawable.ic_logout_grey, object: ConfirmationParentView {
			override fun onConfirmAction() {
				presenter.onLogoutConfirmed()
			}

			override fun onCancelAction() {}
		})
		confirmationDialog?.show(supportFragmentManager, ConfirmationDialog::class.java.name)
	}

	override fun showOrdersByLegalInfoPickingView() {
		startActivityForResult(Intent(this, OrdersByLegalInfoActivity::class.java), ORDERS_BY_LEGAL_INFO.ordinal)
	}

	/**
	 * Starts the scanner for a result only if camera permission is granted. Both a denial and an
	 * error from the permission request show the same toast.
	 */
	override fun showScannerView() {
		RxPermissions(this)
			.request(Manifest.permission.CAMERA)
			.subscribe({ granted ->
				if (granted) {
					startActivityForResult(Intent(this, QRScannerActivity::class.java), ORDER_SCANNER.ordinal)
				} else {
					showErrorToast(R.string.provide_permission)
				}
			}, {
				showErrorToast(R.string.provide_permission)
			})
	}

	override fun openDetailedOrderPage() {
		// Shares PENDING_ORDER with openDetailedPendingOrder, so results from either launch are
		// handled the same way.
		startActivityForResult(Intent(this, PendingOrderActivity::class.java), PENDING_ORDER.ordinal)
	}

	override fun setConnectionLabelVisibility(visible: Boolean) {
		// GONE rather than INVISIBLE, so the label frees its space when hidden.
		rabbitConnectionLabelView.visibility = if(visible) View.VISIBLE else View.GONE
	}

	override fun showOrderSuccessfullyCreatedDialog() {
		orderCreatedDialog?.dismiss()
		orderCreatedDialog = OrderCreatedDialog()
		orderCreatedDialog?.show(supportFragmentManager, OrderCreatedDialog::class.java.name)
	}

	override fun showCashmovementDialog() {
		cashmovementDialog?.dismiss()
		cashmovementDialog = CashMovementDialog()
		cashmovementDialog?.show(supportFragmentManager, CashMovementDialog::class.java.name)
	}

	/**
	 * The warning text depends on the issue's printing type: kitchen or fiscal, and empty for any
	 * other type. Example: a kitchen issue for order "A12" with printers ["Bar", "Hot"] gives the
	 * message "<kitchen warning>\n(A12)" and the extra text "(Bar, Hot)". An empty printer list
	 * gives an empty extra. Snooze does nothing beyond closing the dialog.
	 */
	override fun showReprintingConfirmationDialog(printingIssueDB: PrintingIssueDB, orderIdentifier: String, printersNames: List<String>) {
		reprintingConfirmationDialog?.dismiss()
		val issue = when (printingIssueDB.printingType) {
			PrintingType.KITCHEN_PRINTER.name -> getString(R.string.warning_order_has_not_been_printed_on_kitchen)
			PrintingType.FISCAL_PRINTER.name -> getString(R.string.warning_order_has_not_been_printed_on_fiscal)
			else -> ""
		}
		val message = "$issue\n(${orderIdentifier})"
		reprintingConfirmationDialog = ConfirmationDialog.newInstance(message,
			getString(R.string.reprint),
			getString(R.string.snooze),
			null,
			object : ConfirmationParentView {
				override fun onConfirmAction() {
					presenter.onPrintingIssueReprintingConfirmed(printingIssueDB, orderIdentifier, printersNames)
				}

				override fun onCancelAction() {}
			},
			if (printersNames.isNotEmpty()) printersNames.joinToString(", ", "(", ")") else ""
		)
		reprintingConfirmationDialog?.show(supportFragmentManager, ConfirmationDialog::class.java.name)
	}

	override fun showProductsSearchView() {
		startActivityForResult(Intent(this, SearchActivity::class.java), PRODUCTS_SEARCH.ordinal)
	}

	override fun showBrowserOrQRDialog(link: String) {
		browserOrQRDialog?.dismiss()
		browserOrQRDialog = BrowserOrQRDialog()
		// The link is set before show so the dialog has it when it is displayed.
		browserOrQRDialog?.link = link
		browserOrQRDialog?.show(supportFragmentManager, BrowserOrQRDialog::class.java.name)
	}

	override fun showShiftStartingBalanceDialog(shiftNotes: String) {
		shiftStartingBalanceDialog?.dismiss()
		shiftStartingBalanceDialog = ShiftStartingBalanceDialog.createInstance(shiftNotes)
		shiftStartingBalanceDialog?.show(supportFragmentManager, ShiftStartingBalanceDialog::class.java.name)
	}

	override fun showPickupReadyDialog() {
		pickupReadyDialog?.dismiss()
		pickupReadyDialog = PickupReadyDialog.createInstance(null)
		pickupReadyDialog?.show(supportFragmentManager, PickupReadyDialog::class.java.name)
	}

	/**
	 * A null text becomes an empty message, and the button label is the literal "OK".
	 */
	override fun showNotificationDialog(text: String?) {
		notificationDialog?.dismiss()
		notificationDialog = NotificationDialog.newInstance(text ?: "", "OK", null, null)
		notificationDialog?.show(supportFragmentManager, NotificationDialog::class.java.name)
	}

	/**
	 * On OK, the event is handed back to the presenter, which decides what follows from it.
	 */
	override fun showNotificationDialog(notificationEvent: NotificationEvent) {
		notificationDialog?.dismiss()
		notificationDialog = NotificationDialog.newInstance(notificationEvent, object: NotificationParentView {
			override fun onOkClicked(notificationEvent: NotificationEvent?) {
				findPresenter().onOkNotificationClicked(notificationEvent)
			}
		})
		notificationDialog?.show(supportFragmentManager, NotificationDialog::class.java.name)
	}

	override fun openDetailedPendingOrder() {
		startActivityForResult(Intent(this, PendingOrderActivity::class.java), PENDING_ORDER.ordinal)
	}

	/**
	 * GONE removes the tab from the bottom bar layout instead of only hiding it.
	 */
	override fun setNewOrderNavigationVisibility(visible: Boolean) {
		newOrderBottombarView.visibility =
			if (visible) View.VISIBLE else View.GONE
	}

	override fun showRestaurantSettings() {
		startActivity(Intent(this, RestaurantEditActivity::class.java))
	}

	override fun setTablesNavigationVisibility(visible: Boolean) {
		tablesBottombarView.visibility =
			if (visible) View.VISIBLE else View.GONE
	}

	override fun showDashboardView() {
		startActivity(Intent(this, DashboardActivity::class.java))
	}

	override fun showDevicesView() {
		startActivity(Intent(this, DevicesActivity::class.java))
	}

	override fun showReceiptsSettingsView() {
		startActivity(Intent(this, ReceiptsActivity::class.java))
	}

	override fun showUsersView() {
		startActivity(Intent(this, UsersActivity::class.java))
	}

	override fun showFeaturesOnboardingView() {
		featuresOnboardingDialog?.dismiss()
		featuresOnboardingDialog = FeaturesOnboardingDialog()
		featuresOnboardingDialog?.show(supportFragmentManager, FeaturesOnboardingDialog::class.java.name)
	}

	override fun showRatingView() {
		reviewDialog?.dismiss()
		reviewDialog = ReviewDialog().apply {}
		reviewDialog?.show(supportFragmentManager, ReviewDialog::class.java.name)
	}

	/**
	 * Pre-fills the dialog with the current remarks, which may be null. The entered text goes
	 * straight to the presenter.
	 */
	override fun showRemarksView(remarks: String?) {
		remarksDialog?.dismiss()
		remarksDialog = RemarksDialog()
		remarksDialog?.injectedRemarks = remarks
		remarksDialog?.parentView = object: RemarksParentView {
			override fun onRemarksEntered(remarks: String) {
				presenter.onRemarksEntered(remarks)
			}
		}
		remarksDialog?.show(supportFragmentManager, RemarksDialog::class.java.name)
	}

	/**
	 * Finishes this activity after opening the paywall, so Back does not return here.
	 */
	override fun showPaywall() {
		startActivity(Intent(this, PaywallActivity::class.java))
		finish()
	}
}
