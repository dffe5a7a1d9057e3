/*
 * Sits between the detailed Z report presenter and ZReportDetailedView, and every method follows
 * one pattern. The command classes below only store arguments and call the matching view method in
 * apply. Progress, submit button, data, title and end-date option calls, plus closeKeyboard,
 * closeView and openWebBrowser, use AddToEndStrategy; the toasts, support page and fullscreen
 * dialog use SkipStrategy. No state is held beyond mViewCommands and mViews.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.report.schema.SimpleItem

import kotlin.Pair

/**
 * Moxy view state. Each call is wrapped in a command, queued according to its strategy, and then
 * applied to every attached view. Commands that stay in the queue are replayed on views that
 * attach later.
 */
class `ZReportDetailedView$$State` : MvpViewState<ZReportDetailedView>(), ZReportDetailedView {

    /**
     * Same shape as every method below. beforeApply queues the command first, so it is kept for
     * replay even when no view is attached and the early return skips the live call.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        // The command captures visible now, so replay uses the value from this call rather than
        // any later one.
        val command = SetProgressbarVisibilityCommand(visible)

        // This must come before the hasNotView check. If the order were swapped, a call made while
        // detached would never be queued and the view would miss it on reattach.
        mViewCommands.beforeApply(command)

        // With no attached view, the command lives only in the queue, and afterApply is not
        // reached for it.
        if (hasNotView()) return

        // Each attached view gets the call directly; the command's apply is not used for the live
        // dispatch.
        for (view in mViews) view.setProgressbarVisibility(visible)

        // Runs only after all views have returned; an exception from a view skips it.
        mViewCommands.afterApply(command)
    }


    /**
     * Each call queues its own command, so calls with different animate values are all kept in
     * order.
     */
    override fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean) {
        val command = SetSubmitButtonVisibilityCommand(visible, animate)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setSubmitButtonVisibility(visible, animate)

        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so every queued copy replays the same way.
     */
    override fun closeViewWithSuccessResult() {
        val command = CloseViewWithSuccessResultCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Called on every attached view, so each one closes with a success result.
        for (view in mViews) view.closeViewWithSuccessResult()

        mViewCommands.afterApply(command)
    }

    /**
     * data is a list of named sections, each holding its own SimpleItem rows. The same list
     * reference is stored in the command, so changing the list after this call also changes what
     * gets replayed.
     */
    override fun showData(data: List<Pair<String, List<SimpleItem>>>, currency: String) {
        // Each call adds another ShowDataCommand, so after several refreshes a reattached view
        // receives every data list in order and ends on the newest.
        val command = ShowDataCommand(data, currency)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // The same list object goes to every view, so a view that mutates it affects the others
        // and the stored command.
        for (view in mViews) view.showData(data, currency)

        mViewCommands.afterApply(command)
    }

    /**
     * uid is passed through unchanged; how the title is built from it is up to the view.
     */
    override fun showTitle(uid: String) {
        val command = ShowTitleCommand(uid)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showTitle(uid)

        mViewCommands.afterApply(command)
    }

    /**
     * endOptions and pickedEndDate travel in a single command so a replay cannot restore one
     * without the other.
     */
    override fun setOptions(endOptions: List<Long>, pickedEndDate: Long) {
        // Both values are captured at call time, and endOptions is held by reference, just as data
        // is in showData.
        val command = SetOptionsCommand(endOptions, pickedEndDate)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Every attached view gets the same endOptions list object.
        for (view in mViews) view.setOptions(endOptions, pickedEndDate)

        mViewCommands.afterApply(command)
    }

    /**
     * end may be null. The null is stored as is and passed through on replay, never replaced by a
     * default.
     */
    override fun setFixedInterval(start: Long, end: Long?) {
        // start and end go into one command, so a replay never restores a start with a different
        // end.
        val command = SetFixedIntervalCommand(start, end)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Views get exactly the start and end the command stores, so live and replayed calls
        // match.
        for (view in mViews) view.setFixedInterval(start, end)

        mViewCommands.afterApply(command)
    }

    /**
     * Every enabled toggle is queued; a reattached view replays the sequence and is left with the
     * last value.
     */
    override fun setOptionsEnabled(enabled: Boolean) {
        val command = SetOptionsEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setOptionsEnabled(enabled)

        mViewCommands.afterApply(command)
    }

    override fun showOptionsDialog() {
        // A fresh command is made on each call and all of them are kept, so two calls made while
        // detached ask a restored view to open the dialog twice.
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Each attached view is asked to open the dialog; with two views attached, two dialogs are
        // requested.
        for (view in mViews) view.showOptionsDialog()

        mViewCommands.afterApply(command)
    }




    /**
     * AddToEndStrategy appends every call. Repeated visibility toggles are all kept and replayed
     * in call order, and the last one wins on the restored view.
     */
    inner class SetProgressbarVisibilityCommand internal constructor(
        @JvmField val visible: Boolean
    ) : ViewCommand<ZReportDetailedView>(
        "setProgressbarVisibility",
        AddToEndStrategy::class.java
    ) {
        /**
         * This is what replay invokes; it reads the stored field, not the current progress state.
         */
        override fun apply(view: ZReportDetailedView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class SetSubmitButtonVisibilityCommand internal constructor(
        @JvmField val visible: Boolean,
        @JvmField val animate: Boolean
    ) : ViewCommand<ZReportDetailedView>(
        "setSubmitButtonVisibility",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replay passes the stored animate value, not one chosen at restore time.
         */
        override fun apply(view: ZReportDetailedView) {
            view.setSubmitButtonVisibility(visible, animate)
        }
    }

    /**
     * Uses AddToEndStrategy like the rest, so it stays in the queue and is reapplied to any view
     * that attaches after it was issued.
     */
    inner class CloseViewWithSuccessResultCommand internal constructor() : ViewCommand<ZReportDetailedView>(
        "closeViewWithSuccessResult",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replay calls closeViewWithSuccessResult with no stored data; what result the view
         * reports is its own.
         */
        override fun apply(view: ZReportDetailedView) {
            view.closeViewWithSuccessResult()
        }
    }

    inner class ShowDataCommand internal constructor(
        @JvmField val data: List<Pair<String, List<SimpleItem>>>,
        @JvmField val currency: String
    ) : ViewCommand<ZReportDetailedView>(
        "showData",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replay hands the stored section list and currency back to showData in one call, matching
         * the live dispatch.
         */
        override fun apply(view: ZReportDetailedView) {
            view.showData(data, currency)
        }
    }

    inner class ShowTitleCommand internal constructor(
        @JvmField val uid: String
    ) : ViewCommand<ZReportDetailedView>(
        "showTitle",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replays the uid captured at call time; a later title change is queued as a separate
         * command after this one.
         */
        override fun apply(view: ZReportDetailedView) {
            view.showTitle(uid)
        }
    }

    inner class SetOptionsCommand internal constructor(
        @JvmField val endOptions: List<Long>,
        @JvmField val pickedEndDate: Long
    ) : ViewCommand<ZReportDetailedView>(
        "setOptions",
        AddToEndStrategy::class.java
    ) {
        /**
         * Hands the same endOptions list and picked date back together.
         */
        override fun apply(view: ZReportDetailedView) {
            view.setOptions(endOptions, pickedEndDate)
        }
    }

    /**
     * end is Long?, so the field may hold null, while start is always present.
     */
    inner class SetFixedIntervalCommand internal constructor(
        @JvmField val start: Long,
        @JvmField val end: Long?
    ) : ViewCommand<ZReportDetailedView>(
        "setFixedInterval",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: ZReportDetailedView) {
            view.setFixedInterval(start, end)
        }
    }

    inner class SetOptionsEnabledCommand internal constructor(
        @JvmField val enabled: Boolean
    ) : ViewCommand<ZReportDetailedView>(
        "setOptionsEnabled",
        AddToEndStrategy::class.java
    ) {
        /**
         * Replays the enabled flag from this call only; later calls are separate queued commands.
         */
        override fun apply(view: ZReportDetailedView) {
            view.setOptionsEnabled(enabled)
        }
    }

    /**
     * Stored with AddToEndStrategy, so a view that reattaches is asked to open the options dialog
     * again.
     */
    inner class ShowOptionsDialogCommand internal constructor() : ViewCommand<ZReportDetailedView>(
        "showOptionsDialog",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: ZReportDetailedView) {
            view.showOptionsDialog()
        }
    }






    /**
     * The methods from here on implement the BaseMvpView part of the contract, using the same
     * queue-then-dispatch pattern.
     */
    override fun closeKeyboard() {
        // closeKeyboard uses AddToEndStrategy, so every queued copy closes the keyboard again when
        // a view is restored.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // Each attached view closes its own keyboard.
        for (view in mViews) view.closeKeyboard()

        mViewCommands.afterApply(command)
    }

    /**
     * This and the other toast commands use SkipStrategy. They are never queued, so a toast issued
     * while no view is attached is dropped and not shown later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // error may be null and is forwarded as is; what a view shows for null is up to it.
        for (view in mViews) view.showErrorToast(error)

        mViewCommands.afterApply(command)
    }

    /**
     * This overload takes a resource id instead of text. Both overloads share the command tag
     * "showErrorToast".
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastByIdCommand(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showErrorToast(errorId)

        mViewCommands.afterApply(command)
    }

    /**
     * text may be null and is passed straight through to each view.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSuccessToast(text)

        mViewCommands.afterApply(command)
    }

    /**
     * Resource-id overload; its command keeps the same showSuccessToast tag as the text overload.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastByIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSuccessToast(textId)

        mViewCommands.afterApply(command)
    }

    /**
     * Follows showSuccessToast: nullable text, SkipStrategy and no replay.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showInfoToast(text)

        mViewCommands.afterApply(command)
    }

    /**
     * textId is forwarded unchanged and is not resolved to text here.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToastByIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showInfoToast(textId)

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setFullscreenBaseProgressDialogVisibility(visible)

        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments; every attached view opens the support page once per call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSupportPageView()

        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        // All attached views close, not only the first.
        for (view in mViews) view.closeView()

        mViewCommands.afterApply(command)
    }

    /**
     * url is stored verbatim in the command and reused unchanged on replay.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.openWebBrowser(url)

        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so each queued instance is identical.
     */
    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<ZReportDetailedView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ZReportDetailedView) {
            view.closeKeyboard()
        }
    }

    /**
     * SkipStrategy keeps one-off messages from reappearing every time the view is recreated.
     */
    inner class ShowErrorToastCommand internal constructor(
        @JvmField val error: String?
    ) :
        ViewCommand<ZReportDetailedView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showErrorToast(error)
        }
    }

    /**
     * The tag matches ShowErrorToastCommand. Any strategy that groups commands by tag treats the
     * two overloads as the same command.
     */
    inner class ShowErrorToastByIdCommand internal constructor(
        @JvmField val errorId: Int
    ) :
        ViewCommand<ZReportDetailedView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Holds nullable text; the null travels to the view unchanged.
     */
    inner class ShowSuccessToastCommand internal constructor(
        @JvmField val text: String?
    ) :
        ViewCommand<ZReportDetailedView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Shares the showSuccessToast tag with ShowSuccessToastCommand, just as the two error toast
     * commands share theirs.
     */
    inner class ShowSuccessToastByIdCommand internal constructor(
        @JvmField val textId: Int
    ) :
        ViewCommand<ZReportDetailedView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(
        @JvmField val text: String?
    ) :
        ViewCommand<ZReportDetailedView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Same tag as ShowInfoToastCommand; only the argument type differs.
     */
    inner class ShowInfoToastByIdCommand internal constructor(
        @JvmField val textId: Int
    ) :
        ViewCommand<ZReportDetailedView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {

        override fun apply(view: ZReportDetailedView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Unlike setProgressbarVisibility, this visibility change uses SkipStrategy. A view that
     * attaches later does not get the last dialog state restored.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(
        @JvmField val visible: Boolean
    ) :
        ViewCommand<ZReportDetailedView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ZReportDetailedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * SkipStrategy means the support page opens only for views attached at call time and is never
     * reopened on replay.
     */
    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<ZReportDetailedView>(
            "showSupportPageView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ZReportDetailedView) {
            view.showSupportPageView()
        }
    }

    /**
     * closeView is stored with AddToEndStrategy, so a view that attaches after the call is closed
     * again on replay.
     */
    inner class CloseViewCommand internal constructor() : ViewCommand<ZReportDetailedView>(
        "closeView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: ZReportDetailedView) {
            view.closeView()
        }
    }

    /**
     * Queued with AddToEndStrategy. A reattaching view replays this and opens the browser with the
     * same url again.
     */
    inner class OpenWebBrowserCommand internal constructor(
        @JvmField val url: String
    ) : ViewCommand<ZReportDetailedView>(
        "openWebBrowser",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: ZReportDetailedView) {
            view.openWebBrowser(url)
        }
    }
}
