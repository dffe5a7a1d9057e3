/*
 * Records every MainView call as a command object and forwards it to whatever views are attached,
 * so a presenter can call the view whether or not a screen currently exists. Each public method
 * follows the same sequence. It builds a command holding the arguments and passes it to
 * mViewCommands.beforeApply so the command's strategy can queue it. It returns early if no view is
 * attached, and otherwise calls the same method on every view in mViews before calling afterApply.
 * Commands under AddToEndStrategy stay in the queue, and Moxy replays them in call order to a view
 * that attaches later. Commands under SkipStrategy are never queued, so only views attached at
 * call time see them.
 */
package io.prirerel.pos.ui.presentation.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent

/**
 * Extends MvpViewState, which supplies mViews (the set of attached views), mViewCommands (the
 * command queue) and hasNotView(). It implements MainView so a presenter can hold this object as
 * its view; every interface call lands here first and is then delivered or queued.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * This method is the template every other override here copies. It creates the command, lets
     * the strategy record it, stops if nothing is attached, and otherwise calls the view directly.
     * Because CloseKeyboardCommand uses AddToEndStrategy, a keyboard close requested while
     * detached is still applied when a view attaches.
     */
    override fun closeKeyboard() {
        // The command is built unconditionally, even with no view attached, because the queue
        // needs it to replay the call later.
        val command: ViewCommand<MainView> = CloseKeyboardCommand()

        // beforeApply must run before the hasNotView check. If it were moved below the early
        // return, a call made while no view is attached would never be queued, and an AddToEnd
        // command would not be replayed on the next attach.
        mViewCommands.beforeApply(command)
        // hasNotView() is true when no view is attached. The early return then skips both the
        // delivery loop and afterApply.
        if (hasNotView()) return

        // Delivery calls the view method directly with the same arguments rather than going
        // through command.apply; the effect on the view is the same. With several attached views,
        // each one receives the call in mViews iteration order.
        for (view in mViews) {
            view.closeKeyboard()
        }
        // afterApply gives the strategy a chance to adjust the queue once the views have run the
        // call. AddToEndStrategy and SkipStrategy change nothing at this point, so for every
        // command in this class the queue is settled by beforeApply.
        mViewCommands.afterApply(command)
    }

    /**
     * The nullable message is passed through to the view unchanged. ShowErrorToastCommand uses
     * SkipStrategy, so if no view is attached the toast is dropped. A view that attaches
     * afterwards never sees it, since nothing is queued.
     */
    override fun showErrorToast(error: String?) {
        val command: ViewCommand<MainView> = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This is the resource-id overload of showErrorToast. It uses its own command class,
     * ShowErrorToast1Command, but shares the tag "showErrorToast" with the String overload. Both
     * are Skip commands, so the shared tag has no effect on the queue.
     */
    override fun showErrorToast(errorId: Int) {
        val command: ViewCommand<MainView> = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same shape as the error toast. With SkipStrategy, a success message produced while the
     * screen is detached (for example during recreation) is shown nowhere.
     */
    override fun showSuccessToast(text: String?) {
        val command: ViewCommand<MainView> = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Int overload delivered through ShowSuccessToast1Command. Like the String version, it reaches
     * only views attached at the moment of the call.
     */
    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<MainView> = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The info toast follows the same Skip rule. A null text is forwarded as-is, and what the view
     * does with null depends on its implementation.
     */
    override fun showInfoToast(text: String?) {
        val command: ViewCommand<MainView> = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Resource-id form of the info toast, with the same delivery rule as the other toast
     * overloads.
     */
    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<MainView> = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This fullscreen progress dialog uses SkipStrategy, while setProgressDialogVisibility uses
     * AddToEndStrategy. Suppose a presenter calls this with true while a view is attached and
     * later with false while none is attached. A view attaching afterwards receives neither call,
     * so its dialog state comes only from what that view does on its own.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy here means the support page opens only if a view is attached at the time of the
     * call; the request is not retried on attach.
     */
    override fun showSupportPageView() {
        val command: ViewCommand<MainView> = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * CloseViewCommand is AddToEnd, so the close request stays in the queue. A view that attaches
     * later, including a recreated one, receives closeView again during replay.
     */
    override fun closeView() {
        val command: ViewCommand<MainView> = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is kept inside the queued command. Every later replay therefore calls openWebBrowser
     * with that same url again, once per queued call.
     */
    override fun openWebBrowser(url: String) {
        val command: ViewCommand<MainView> = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command class captures the arguments of one call in constructor properties and, in
     * apply, repeats that call on the view being restored. The first constructor argument is the
     * tag and the second is the strategy class Moxy uses to manage the queue. These classes are
     * inner only because they are declared inside the state class; apply uses nothing from the
     * outer instance.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<MainView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * No arguments are needed, so every replay is identical. Two closeView calls produce two
     * queued commands, and both replay.
     */
    inner class CloseViewCommand : ViewCommand<MainView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.closeView()
        }
    }

    /**
     * A Skip command, so Moxy calls apply only if something else chooses to apply it. The state
     * class itself never queues it.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<MainView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSupportPageView()
        }
    }

    /**
     * Holds the boolean so apply can repeat the same visibility. With SkipStrategy the instance
     * never enters the queue, so in practice only the direct call in the public method reaches a
     * view.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The "1" suffix distinguishes the Int overload's class from the String one. Both report the
     * tag "showInfoToast", which strategies that search by tag would treat as the same command.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<MainView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * text is nullable because the interface method accepts null, and apply forwards it unchanged.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<MainView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Paired with showSuccessToast(Int); see ShowSuccessToastCommand for the String counterpart
     * sharing the tag "showSuccessToast".
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<MainView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * String form of the success toast command. As with all the toast commands here, it is never
     * queued.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<MainView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Carries the error resource id for the Int overload of showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<MainView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Carries the nullable error text for the String overload; the tag is shared with
     * ShowErrorToast1Command.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<MainView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showErrorToast(error)
        }
    }

    /**
     * One of the few commands taken from BaseMvpView that uses AddToEndStrategy instead of Skip,
     * so a keyboard close survives detachment and is replayed.
     */
    inner class CloseKeyboardCommand : ViewCommand<MainView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.closeKeyboard()
        }
    }

    /**
     * A command class may be declared far from the method that creates it. Each public override
     * pairs with exactly one class named after it plus "Command", with the "1" suffix marking a
     * second overload.
     */
    inner class ShowRatingViewCommand : ViewCommand<MainView>("showRatingView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showRatingView()
        }
    }

    /**
     * Stores the same PrintingIssueDB object and List reference the caller passed, since Kotlin
     * val properties hold references. A replay therefore shows whatever those objects contain at
     * replay time, not necessarily what they held when showReprintingConfirmationDialog was
     * called.
     */
    inner class ShowReprintingConfirmationDialogCommand(val printingIssueDB: PrintingIssueDB, val orderIdentifier: String, val printersNames: List<String>) : ViewCommand<MainView>("showReprintingConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, printersNames)
        }
    }

    /**
     * The onboarding request is queued with AddToEnd and repeated on each replay. Each
     * showFeaturesOnboardingView call adds another entry.
     */
    inner class ShowFeaturesOnboardingViewCommand : ViewCommand<MainView>("showFeaturesOnboardingView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showFeaturesOnboardingView()
        }
    }

    /**
     * remarks may be null and is forwarded unchanged both on direct delivery and on replay.
     */
    inner class ShowRemarksViewCommand(val remarks: String?) : ViewCommand<MainView>("showRemarksView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showRemarksView(remarks)
        }
    }

    /**
     * Carries a NotificationEvent for the second showNotificationDialog overload. It shares the
     * tag "showNotificationDialog" with the String form but is a separate class.
     */
    inner class ShowNotificationDialog1Command(val notificationEvent: NotificationEvent) : ViewCommand<MainView>("showNotificationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNotificationDialog(notificationEvent)
        }
    }

    /**
     * String form of the notification dialog. Unlike the toasts it is AddToEnd, so a notification
     * raised while detached appears when a view attaches.
     */
    inner class ShowNotificationDialogCommand(val text: String?) : ViewCommand<MainView>("showNotificationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNotificationDialog(text)
        }
    }

    /**
     * Queued navigation to product search; replayed in its original position relative to the other
     * queued calls.
     */
    inner class ShowProductsSearchViewCommand : ViewCommand<MainView>("showProductsSearchView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProductsSearchView()
        }
    }

    /**
     * Kept in the queue without arguments. Which order the detailed page shows is decided by the
     * view, not by this command.
     */
    inner class OpenDetailedOrderPageCommand : ViewCommand<MainView>("openDetailedOrderPage", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openDetailedOrderPage()
        }
    }

    /**
     * Replayed scanner requests reopen the scanner on a newly attached view, in their original
     * order among the queued commands.
     */
    inner class ShowScannerViewCommand : ViewCommand<MainView>("showScannerView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showScannerView()
        }
    }

    /**
     * Confirmation dialogs such as this one are AddToEnd. A logout prompt requested while detached
     * is therefore shown on the next attach rather than lost.
     */
    inner class ShowLogoutConfirmationDialogCommand : ViewCommand<MainView>("showLogoutConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showLogoutConfirmationDialog()
        }
    }

    /**
     * The tableId is captured in the command. For example, showGuestsAmountDialog(7) while
     * detached queues one command, and the next attached view receives showGuestsAmountDialog(7)
     * during replay.
     */
    override fun showGuestsAmountDialog(tableId: Long) {
        val command: ViewCommand<MainView> = ShowGuestsAmountDialogCommand(tableId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showGuestsAmountDialog(tableId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stores the Long table id for replay; no range or validity check is done here.
     */
    inner class ShowGuestsAmountDialogCommand(val tableId: Long) : ViewCommand<MainView>("showGuestsAmountDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showGuestsAmountDialog(tableId)
        }
    }

    /**
     * Holds the ProductDB reference passed by the caller, so replay sees its current contents.
     */
    inner class ShowSetMealMergeConfirmationDialogCommand(val setMeal: ProductDB) : ViewCommand<MainView>("showSetMealMergeConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSetMealMergeConfirmationDialog(setMeal)
        }
    }

    /**
     * Each visibility change is queued separately. Replay applies them in order, so the last call
     * made before attach decides the final visibility.
     */
    inner class SetPromosAvailabilityVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setPromosAvailabilityVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setPromosAvailabilityVisibility(visible)
        }
    }

    /**
     * Holds one ToolbarBurgerState value (USUAL, NOTIFICATION or ALERT). Successive changes pile
     * up in the queue and replay in sequence.
     */
    inner class SetToolbarBurgerStateCommand(val state: MainView.ToolbarBurgerState) : ViewCommand<MainView>("setToolbarBurgerState", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setToolbarBurgerState(state)
        }
    }

    /**
     * Start and stop commands are both AddToEnd. After startDeltas, stopDeltas and startDeltas, a
     * newly attached view receives start, stop and start in that order and ends in the started
     * state.
     */
    inner class StopDeltasCommand : ViewCommand<MainView>("stopDeltas", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.stopDeltas()
        }
    }

    /**
     * Paired with StopDeltasCommand, and their relative order in the queue decides the outcome of
     * a replay.
     */
    inner class StartDeltasCommand : ViewCommand<MainView>("startDeltas", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.startDeltas()
        }
    }

    /**
     * Visibility of the connection label is replayed as the full history of calls, and the last
     * call wins.
     */
    inner class SetConnectionLabelVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setConnectionLabelVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setConnectionLabelVisibility(visible)
        }
    }

    /**
     * order is nullable and null is forwarded unchanged, so a replay can also repeat a call that
     * cleared the current order.
     */
    inner class SetCurrentOrderToProductViewCommand(val order: Order?) : ViewCommand<MainView>("setCurrentOrderToProductView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setCurrentOrderToProductView(order)
        }
    }

    /**
     * Argument-free navigation command kept in the queue and repeated on replay.
     */
    inner class ShowOrdersByLegalInfoPickingViewCommand : ViewCommand<MainView>("showOrdersByLegalInfoPickingView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrdersByLegalInfoPickingView()
        }
    }

    /**
     * Payment navigation is queued like the other show* calls, so a payment screen requested while
     * detached opens once a view attaches.
     */
    inner class ShowPaymentViewCommand : ViewCommand<MainView>("showPaymentView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaymentView()
        }
    }

    inner class ShowStockViewCommand : ViewCommand<MainView>("showStockView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showStockView()
        }
    }

    inner class ShowStopListViewCommand : ViewCommand<MainView>("showStopListView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showStopListView()
        }
    }

    inner class ShowEditMenuViewCommand : ViewCommand<MainView>("showEditMenuView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showEditMenuView()
        }
    }

    /**
     * Stores the caller's list of MenuOptions by reference. An empty list is forwarded as-is, and
     * the dialog's handling of it is up to the view.
     */
    inner class ShowMenuOptionsDialogCommand(val options: List<MainView.MenuOptions>) : ViewCommand<MainView>("showMenuOptionsDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showMenuOptionsDialog(options)
        }
    }

    /**
     * Kept in the queue without arguments and repeated on replay like the other open* command.
     */
    inner class OpenDetailedPendingOrderCommand : ViewCommand<MainView>("openDetailedPendingOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openDetailedPendingOrder()
        }
    }

    /**
     * The shift notes string is captured for replay; it is non-null by type.
     */
    inner class ShowShiftStartingBalanceDialogCommand(val shiftNotes: String) : ViewCommand<MainView>("showShiftStartingBalanceDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showShiftStartingBalanceDialog(shiftNotes)
        }
    }

    /**
     * The link is kept in the command and passed again to showBrowserOrQRDialog on every replay.
     */
    inner class ShowBrowserOrQRDialogCommand(val link: String) : ViewCommand<MainView>("showBrowserOrQRDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showBrowserOrQRDialog(link)
        }
    }

    /**
     * Unlike the fullscreen progress dialog, this one is AddToEnd. With
     * setProgressDialogVisibility(true) then (false), both commands stay queued; a view attached
     * later receives true and then false, so the dialog ends hidden.
     */
    inner class SetProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setProgressDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setProgressDialogVisibility(visible)
        }
    }

    /**
     * The navigation view is shown through a queued command, and this call reaches views attached
     * now as well as any that attach later.
     */
    override fun showNavigationView() {
        val command: ViewCommand<MainView> = ShowNavigationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNavigationView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowNavigationViewCommand : ViewCommand<MainView>("showNavigationView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNavigationView()
        }
    }

    /**
     * Tables navigation visibility is not collapsed to a single latest value; every call is
     * appended to the queue.
     */
    override fun setTablesNavigationVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetTablesNavigationVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setTablesNavigationVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetTablesNavigationVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setTablesNavigationVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setTablesNavigationVisibility(visible)
        }
    }

    /**
     * Works the same as the tables toggle: each boolean is queued and replayed, and the last call
     * determines what the view ends with.
     */
    override fun setNewOrderNavigationVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetNewOrderNavigationVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setNewOrderNavigationVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetNewOrderNavigationVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setNewOrderNavigationVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setNewOrderNavigationVisibility(visible)
        }
    }

    /**
     * The paywall request is AddToEnd, so if a view attaches after this call the paywall is shown
     * during replay.
     */
    override fun showPaywall() {
        val command: ViewCommand<MainView> = ShowPaywallCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaywall()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPaywallCommand : ViewCommand<MainView>("showPaywall", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaywall()
        }
    }

    /**
     * Queued navigation to restaurant settings; its place among other navigation commands is kept
     * on replay.
     */
    override fun showRestaurantSettings() {
        val command: ViewCommand<MainView> = ShowRestaurantSettingsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRestaurantSettings()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowRestaurantSettingsCommand : ViewCommand<MainView>("showRestaurantSettings", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showRestaurantSettings()
        }
    }

    /**
     * Replayed on attach like the other settings screens.
     */
    override fun showUsersView() {
        val command: ViewCommand<MainView> = ShowUsersViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showUsersView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowUsersViewCommand : ViewCommand<MainView>("showUsersView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUsersView()
        }
    }

    /**
     * Receipts settings navigation, queued and repeated in call order.
     */
    override fun showReceiptsSettingsView() {
        val command: ViewCommand<MainView> = ShowReceiptsSettingsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showReceiptsSettingsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowReceiptsSettingsViewCommand : ViewCommand<MainView>("showReceiptsSettingsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showReceiptsSettingsView()
        }
    }

    /**
     * Devices screen request, kept in the queue for later views.
     */
    override fun showDevicesView() {
        val command: ViewCommand<MainView> = ShowDevicesViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showDevicesView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDevicesViewCommand : ViewCommand<MainView>("showDevicesView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDevicesView()
        }
    }

    /**
     * Because every navigation call is kept, showTablesView followed by showDashboardView makes a
     * newly attached view perform both, ending on the dashboard.
     */
    override fun showDashboardView() {
        val command: ViewCommand<MainView> = ShowDashboardViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showDashboardView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDashboardViewCommand : ViewCommand<MainView>("showDashboardView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDashboardView()
        }
    }

    /**
     * New-order navigation is stored alongside the other screen changes and replayed in order.
     */
    override fun showNewOrderView() {
        val command: ViewCommand<MainView> = ShowNewOrderViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNewOrderView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowNewOrderViewCommand : ViewCommand<MainView>("showNewOrderView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNewOrderView()
        }
    }

    /**
     * Tables screen request; see showDashboardView for how stacked navigation calls replay.
     */
    override fun showTablesView() {
        val command: ViewCommand<MainView> = ShowTablesViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showTablesView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowTablesViewCommand : ViewCommand<MainView>("showTablesView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showTablesView()
        }
    }

    /**
     * Pending orders screen, queued with AddToEndStrategy like the rest of the navigation.
     */
    override fun showPendingOrdersView() {
        val command: ViewCommand<MainView> = ShowPendingOrdersViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPendingOrdersView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPendingOrdersViewCommand : ViewCommand<MainView>("showPendingOrdersView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPendingOrdersView()
        }
    }

    /**
     * The order history container is opened through the same queue-then-deliver path.
     */
    override fun showOrderHistoryContainer() {
        val command: ViewCommand<MainView> = ShowOrderHistoryContainerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderHistoryContainer()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderHistoryContainerCommand : ViewCommand<MainView>("showOrderHistoryContainer", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrderHistoryContainer()
        }
    }

    /**
     * Unsynched orders screen; a request made while detached is delivered on the next attach.
     */
    override fun showUnsynchedOrders() {
        val command: ViewCommand<MainView> = ShowUnsynchedOrdersCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showUnsynchedOrders()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowUnsynchedOrdersCommand : ViewCommand<MainView>("showUnsynchedOrders", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUnsynchedOrders()
        }
    }

    /**
     * X reports navigation, stored and replayed.
     */
    override fun showXReportsView() {
        val command: ViewCommand<MainView> = ShowXReportsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showXReportsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowXReportsViewCommand : ViewCommand<MainView>("showXReportsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showXReportsView()
        }
    }

    /**
     * The detailed X report is kept in the queue, so a recreated view reopens it in sequence with
     * the X reports list if both were requested.
     */
    override fun showDetailedXReport() {
        val command: ViewCommand<MainView> = ShowDetailedXReportCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showDetailedXReport()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDetailedXReportCommand : ViewCommand<MainView>("showDetailedXReport", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDetailedXReport()
        }
    }

    /**
     * Cash calculator screen, delivered now if a view is attached and replayed later in any case.
     */
    override fun showCashCalculatorView() {
        val command: ViewCommand<MainView> = ShowCashCalculatorViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCashCalculatorView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCashCalculatorViewCommand : ViewCommand<MainView>("showCashCalculatorView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCashCalculatorView()
        }
    }

    /**
     * Z reports navigation, with the same queue behaviour as X reports.
     */
    override fun showZReportsView() {
        val command: ViewCommand<MainView> = ShowZReportsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showZReportsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowZReportsViewCommand : ViewCommand<MainView>("showZReportsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showZReportsView()
        }
    }

    /**
     * Settings screen request, queued and replayed in call order.
     */
    override fun showSettingsView() {
        val command: ViewCommand<MainView> = ShowSettingsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSettingsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSettingsViewCommand : ViewCommand<MainView>("showSettingsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSettingsView()
        }
    }

    /**
     * The login screen is replayed like any other navigation. A later view attach repeats
     * showLoginView even if other screens were requested after it, and those follow it in the
     * replay.
     */
    override fun showLoginView() {
        val command: ViewCommand<MainView> = ShowLoginViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLoginView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLoginViewCommand : ViewCommand<MainView>("showLoginView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showLoginView()
        }
    }

    /**
     * The cash movement dialog is AddToEnd, so a dialog requested while detached appears once a
     * view attaches.
     */
    override fun showCashmovementDialog() {
        val command: ViewCommand<MainView> = ShowCashmovementDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCashmovementDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCashmovementDialogCommand : ViewCommand<MainView>("showCashmovementDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCashmovementDialog()
        }
    }

    /**
     * The pickup-ready dialog is queued and repeated on replay.
     */
    override fun showPickupReadyDialog() {
        val command: ViewCommand<MainView> = ShowPickupReadyDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPickupReadyDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPickupReadyDialogCommand : ViewCommand<MainView>("showPickupReadyDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPickupReadyDialog()
        }
    }

    /**
     * Every summary state change is queued. Calling TOTAL, then TOTAL_PAY, then HIDDEN replays as
     * those three calls in order, leaving the summary HIDDEN on the reattached view.
     */
    override fun setOrderSummaryState(orderSummaryState: MainView.OrderSummaryState) {
        val command: ViewCommand<MainView> = SetOrderSummaryStateCommand(orderSummaryState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setOrderSummaryState(orderSummaryState)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetOrderSummaryStateCommand(val orderSummaryState: MainView.OrderSummaryState) : ViewCommand<MainView>("setOrderSummaryState", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setOrderSummaryState(orderSummaryState)
        }
    }

    /**
     * Both values go into one command. setOrderSummaryInfo("12.50", 3) stores total "12.50" and
     * orderItemsAmount 3 and replays them together. The total string is passed through without any
     * parsing or formatting here.
     */
    override fun setOrderSummaryInfo(total: String, orderItemsAmount: Int) {
        val command: ViewCommand<MainView> = SetOrderSummaryInfoCommand(total, orderItemsAmount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setOrderSummaryInfo(total, orderItemsAmount)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetOrderSummaryInfoCommand(val total: String, val orderItemsAmount: Int) : ViewCommand<MainView>("setOrderSummaryInfo", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setOrderSummaryInfo(total, orderItemsAmount)
        }
    }

    /**
     * The total's visibility on the summary is queued per call, and replay ends on the last value
     * passed.
     */
    override fun setOrderTotalVisibilityOnTheSummary(visible: Boolean) {
        val command: ViewCommand<MainView> = SetOrderTotalVisibilityOnTheSummaryCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setOrderTotalVisibilityOnTheSummary(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetOrderTotalVisibilityOnTheSummaryCommand(val visible: Boolean) : ViewCommand<MainView>("setOrderTotalVisibilityOnTheSummary", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setOrderTotalVisibilityOnTheSummary(visible)
        }
    }

    /**
     * Payment processing visibility is AddToEnd, unlike the fullscreen progress dialog. true
     * followed by false replays as show then hide.
     */
    override fun setPaymentProcessingDialogVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetPaymentProcessingDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setPaymentProcessingDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetPaymentProcessingDialogVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setPaymentProcessingDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setPaymentProcessingDialogVisibility(visible)
        }
    }

    /**
     * Result dialogs are queued, so a success dialog raised while detached is shown on the next
     * attach.
     */
    override fun showOrderSuccessfullyCreatedDialog() {
        val command: ViewCommand<MainView> = ShowOrderSuccessfullyCreatedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderSuccessfullyCreatedDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderSuccessfullyCreatedDialogCommand : ViewCommand<MainView>("showOrderSuccessfullyCreatedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrderSuccessfullyCreatedDialog()
        }
    }

    /**
     * Payment success dialog, stored and replayed like the order-created dialog.
     */
    override fun showPaymentSuccessfulDialog() {
        val command: ViewCommand<MainView> = ShowPaymentSuccessfulDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentSuccessfulDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentSuccessfulDialogCommand : ViewCommand<MainView>("showPaymentSuccessfulDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaymentSuccessfulDialog()
        }
    }

    /**
     * Payment failure dialog, with the same queue rule: it is not lost if no view is attached at
     * the moment of failure.
     */
    override fun showPaymentFailedDialog() {
        val command: ViewCommand<MainView> = ShowPaymentFailedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentFailedDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentFailedDialogCommand : ViewCommand<MainView>("showPaymentFailedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaymentFailedDialog()
        }
    }

    /**
     * Current orders screen, queued and replayed in order.
     */
    override fun showCurrentOrdersView() {
        val command: ViewCommand<MainView> = ShowCurrentOrdersViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCurrentOrdersView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCurrentOrdersViewCommand : ViewCommand<MainView>("showCurrentOrdersView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCurrentOrdersView()
        }
    }

    /**
     * Table picker navigation is stored like the other screens.
     */
    override fun showTablePickView() {
        val command: ViewCommand<MainView> = ShowTablePickViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showTablePickView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowTablePickViewCommand : ViewCommand<MainView>("showTablePickView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showTablePickView()
        }
    }

    /**
     * Editing a new order is requested without arguments; the view decides which order is edited.
     */
    override fun showEditNewOrder() {
        val command: ViewCommand<MainView> = ShowEditNewOrderCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEditNewOrder()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowEditNewOrderCommand : ViewCommand<MainView>("showEditNewOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showEditNewOrder()
        }
    }

    /**
     * Editable order products screen, delivered now and on any later replay.
     */
    override fun showEditableOrderProductsView() {
        val command: ViewCommand<MainView> = ShowEditableOrderProductsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEditableOrderProductsView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowEditableOrderProductsViewCommand : ViewCommand<MainView>("showEditableOrderProductsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showEditableOrderProductsView()
        }
    }

    /**
     * Uses SetProgressDialogVisibilityCommand (AddToEnd), so every show or hide is kept and
     * replayed in sequence.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Delivers the link immediately when a view is attached and also keeps it queued for replay.
     */
    override fun showBrowserOrQRDialog(link: String) {
        val command: ViewCommand<MainView> = ShowBrowserOrQRDialogCommand(link)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showBrowserOrQRDialog(link)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * shiftNotes is forwarded unchanged now and stored for replay.
     */
    override fun showShiftStartingBalanceDialog(shiftNotes: String) {
        val command: ViewCommand<MainView> = ShowShiftStartingBalanceDialogCommand(shiftNotes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showShiftStartingBalanceDialog(shiftNotes)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The pending order detail view is queued without arguments.
     */
    override fun openDetailedPendingOrder() {
        val command: ViewCommand<MainView> = OpenDetailedPendingOrderCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openDetailedPendingOrder()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The same list reference goes both to the attached views and into the queued command.
     */
    override fun showMenuOptionsDialog(options: List<MainView.MenuOptions>) {
        val command: ViewCommand<MainView> = ShowMenuOptionsDialogCommand(options)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showMenuOptionsDialog(options)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Starting deltas is queued; see StopDeltasCommand for how start and stop calls combine on
     * replay.
     */
    override fun startDeltas() {
        val command: ViewCommand<MainView> = StartDeltasCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.startDeltas()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The stop request is queued after any earlier start, so replay keeps their relative order.
     */
    override fun stopDeltas() {
        val command: ViewCommand<MainView> = StopDeltasCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.stopDeltas()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The connection label toggle is forwarded to views and recorded for replay.
     */
    override fun setConnectionLabelVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetConnectionLabelVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setConnectionLabelVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Forwards a nullable Order; null reaches the view exactly as passed.
     */
    override fun setCurrentOrderToProductView(order: Order?) {
        val command: ViewCommand<MainView> = SetCurrentOrderToProductViewCommand(order)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setCurrentOrderToProductView(order)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Legal-info order picking screen, queued like other navigation.
     */
    override fun showOrdersByLegalInfoPickingView() {
        val command: ViewCommand<MainView> = ShowOrdersByLegalInfoPickingViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrdersByLegalInfoPickingView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The payment screen request reaches the current views and any later ones through replay.
     */
    override fun showPaymentView() {
        val command: ViewCommand<MainView> = ShowPaymentViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stock screen navigation, queued.
     */
    override fun showStockView() {
        val command: ViewCommand<MainView> = ShowStockViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showStockView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stop list screen navigation, queued.
     */
    override fun showStopListView() {
        val command: ViewCommand<MainView> = ShowStopListViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showStopListView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Menu editing screen navigation, queued.
     */
    override fun showEditMenuView() {
        val command: ViewCommand<MainView> = ShowEditMenuViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEditMenuView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The burger state is forwarded and queued, and each change adds one command.
     */
    override fun setToolbarBurgerState(state: MainView.ToolbarBurgerState) {
        val command: ViewCommand<MainView> = SetToolbarBurgerStateCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setToolbarBurgerState(state)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The promos availability toggle is forwarded and queued, and replay ends on the last value
     * passed.
     */
    override fun setPromosAvailabilityVisibility(visible: Boolean) {
        val command: ViewCommand<MainView> = SetPromosAvailabilityVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setPromosAvailabilityVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The set-meal product is forwarded and its reference stored for replay.
     */
    override fun showSetMealMergeConfirmationDialog(setMeal: ProductDB) {
        val command: ViewCommand<MainView> = ShowSetMealMergeConfirmationDialogCommand(setMeal)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSetMealMergeConfirmationDialog(setMeal)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The logout confirmation goes to current views and into the queue.
     */
    override fun showLogoutConfirmationDialog() {
        val command: ViewCommand<MainView> = ShowLogoutConfirmationDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLogoutConfirmationDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Scanner requests are delivered and also recorded for replay.
     */
    override fun showScannerView() {
        val command: ViewCommand<MainView> = ShowScannerViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showScannerView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Opening the detailed order page follows the same path with no arguments.
     */
    override fun openDetailedOrderPage() {
        val command: ViewCommand<MainView> = OpenDetailedOrderPageCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openDetailedOrderPage()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The product search request is forwarded and queued.
     */
    override fun showProductsSearchView() {
        val command: ViewCommand<MainView> = ShowProductsSearchViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showProductsSearchView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * String overload: uses ShowNotificationDialogCommand, while the NotificationEvent overload
     * below uses ShowNotificationDialog1Command.
     */
    override fun showNotificationDialog(text: String?) {
        val command: ViewCommand<MainView> = ShowNotificationDialogCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNotificationDialog(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Event overload: the NotificationEvent reference is what a replay will pass back to the view.
     */
    override fun showNotificationDialog(notificationEvent: NotificationEvent) {
        val command: ViewCommand<MainView> = ShowNotificationDialog1Command(notificationEvent)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNotificationDialog(notificationEvent)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Remarks may be null and are forwarded and stored unchanged.
     */
    override fun showRemarksView(remarks: String?) {
        val command: ViewCommand<MainView> = ShowRemarksViewCommand(remarks)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRemarksView(remarks)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The onboarding view is forwarded and queued, and each call adds a replayed entry.
     */
    override fun showFeaturesOnboardingView() {
        val command: ViewCommand<MainView> = ShowFeaturesOnboardingViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showFeaturesOnboardingView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All three arguments go to the attached views now and are kept together in one command, so a
     * replay reproduces the full reprint prompt.
     */
    override fun showReprintingConfirmationDialog(printingIssueDB: PrintingIssueDB, orderIdentifier: String, printersNames: List<String>) {
        val command: ViewCommand<MainView> = ShowReprintingConfirmationDialogCommand(printingIssueDB, orderIdentifier, printersNames)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, printersNames)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The rating request is queued, so a view attaching later still receives showRatingView.
     */
    override fun showRatingView() {
        val command: ViewCommand<MainView> = ShowRatingViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRatingView()
        }
        mViewCommands.afterApply(command)
    }
}
