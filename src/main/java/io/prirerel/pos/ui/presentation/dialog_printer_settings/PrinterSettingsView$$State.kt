/*
 * Records and forwards every call the presenter makes on PrinterSettingsView. Each override wraps
 * its arguments in a command, lets mViewCommands record it according to the strategy class given
 * to ViewCommand, and then calls each attached view. Recorded commands are replayed through their
 * apply methods when a view attaches later, so the strategy decides what a recreated dialog sees.
 * AddToEndStrategy keeps every call in order, OneExecutionStateStrategy keeps one until it has
 * run, and SkipStrategy keeps nothing. Every override uses the same order: beforeApply, the view
 * check, forwarding, then afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

// Generated code
class `PrinterSettingsView$$State` :
    com.arellomobile.mvp.viewstate.MvpViewState<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(),
    io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView
{

    // Carries one visibility flag; AddToEndStrategy appends every call to the queue, so a view
    // attaching later replays each toggle in order and ends on the last one.
    inner class SetEncodingVisibilityCommand(
            val visible: Boolean
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "setEncodingVisibility",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        /**
         * The library runs this when it replays queued commands to a view that has just attached.
         */
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.setEncodingVisibility(visible)
        }
    }

  // Example: with a dialog attached, the presenter sends true and then false; both run at once and
  // stay queued, and a recreated dialog replays true, then false, ending with the field hidden.
  override fun setEncodingVisibility(visible: Boolean) {
        val command = SetEncodingVisibilityCommand(visible)

        // Recording happens before the attached-view check, so a call made while no dialog is
        // attached is not lost for strategies that keep commands.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so the recorded command waits for the next attach.
        if (hasNotView()) return
        for (view in mViews) {
          view.setEncodingVisibility(visible)
        }

        // For AddToEndStrategy this leaves the queue as beforeApply left it; other strategies may
        // drop the command here once the views have run it.
        mViewCommands.afterApply(command)
  }

    // Kept until one view has shown the choices, so a reattached view does not open them again.
    inner class ShowAvailableEncodingsCommand(
            val encodings: List<String>
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showAvailableEncodings",com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java
    ) {
        /**
         * Replays the same list object the presenter passed in.
         */
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showAvailableEncodings(encodings)
        }
    }

  // If the presenter asks while no dialog is attached, the command sits in the queue, opens the
  // list on the next attach, and is removed after that one run.
  override fun showAvailableEncodings(encodings: List<String>) {
        val command = ShowAvailableEncodingsCommand(encodings)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showAvailableEncodings(encodings)
        }

        // Under OneExecutionStateStrategy this removes the command that the attached views just
        // ran.
        mViewCommands.afterApply(command)
  }

    // Each pick is appended, not replaced: the default GBK from onFirstViewAttach followed by,
    // say, two user picks gives three queued commands, replayed in that order so the field ends on
    // the second pick.
    inner class SetPickedEncodingCommand(
            val encoding: String
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "setPickedEncoding",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.setPickedEncoding(encoding)
        }
    }

  // The presenter's default and every pick from the list dialog pass through here.
  override fun setPickedEncoding(encoding: String) {
        val command = SetPickedEncodingCommand(encoding)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.setPickedEncoding(encoding)
        }

        mViewCommands.afterApply(command)
  }

    // The presenter sends this right after the encoding visibility with the opposite flag, so
    // replays keep the two in step.
    inner class SetFastBitmapPrintingVisibilityCommand(
            val visible: Boolean
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "setFastBitmapPrintingVisibility",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.setFastBitmapPrintingVisibility(visible)
        }
    }

  override fun setFastBitmapPrintingVisibility(visible: Boolean) {
        val command = SetFastBitmapPrintingVisibilityCommand(visible)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.setFastBitmapPrintingVisibility(visible)
        }

        mViewCommands.afterApply(command)
  }

    // Kept under AddToEndStrategy, so each later attach runs closeKeyboard again.
    inner class CloseKeyboardCommand : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "closeKeyboard",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.closeKeyboard()
        }
    }

  override fun closeKeyboard() {
        val command = CloseKeyboardCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
  }

    // SkipStrategy records nothing, so the toast reaches only the views attached at call time and
    // is never replayed.
    inner class ShowErrorToastCommand(
            val error: String?
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showErrorToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showErrorToast(error)
        }
    }

  override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)

        mViewCommands.beforeApply(command)

        // With no attached view, the error message is dropped for good.
        if (hasNotView()) return
        for (view in mViews) {
          view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
  }

    // Shares the tag showErrorToast with the String overload; because SkipStrategy stores neither,
    // the shared tag never makes one replace the other.
    inner class ShowErrorToast1Command(
            val errorId: Int
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showErrorToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showErrorToast(errorId)
        }
    }

  override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
  }

    // Not kept; only views attached at that moment show it.
    inner class ShowSuccessToastCommand(
            val text: String?
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showSuccessToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showSuccessToast(text)
        }
    }

  override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
  }

    inner class ShowSuccessToast1Command(
            val textId: Int
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showSuccessToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showSuccessToast(textId)
        }
    }

  override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
  }

    // Same skip behaviour as the success toasts, both for String text and for the resource id
    // overload below.
    inner class ShowInfoToastCommand(
            val text: String?
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showInfoToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showInfoToast(text)
        }
    }

  override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
  }

    inner class ShowInfoToast1Command(
            val textId: Int
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showInfoToast",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showInfoToast(textId)
        }
    }

  override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
  }

    // Skipped, so a view attaching after the progress dialog was shown gets neither that show nor
    // a later hide replayed; its visibility then rests with the view.
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "setFullscreenBaseProgressDialogVisibility",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

  override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
  }

    // Runs only on views attached at call time.
    inner class ShowSupportPageViewCommand : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "showSupportPageView",com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.showSupportPageView()
        }
    }

  override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
  }

    // Queued under AddToEndStrategy and never removed by it, so any view attaching after this call
    // gets closeView replayed.
    inner class CloseViewCommand : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "closeView",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.closeView()
        }
    }

  override fun closeView() {
        val command = CloseViewCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.closeView()
        }

        mViewCommands.afterApply(command)
  }

    // The url stays queued, so each later attach replays openWebBrowser with it.
    inner class OpenWebBrowserCommand(
            val url: String
    ) : com.arellomobile.mvp.viewstate.ViewCommand<io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView>(
            "openWebBrowser",com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsView) {
            mvpView.openWebBrowser(url)
        }
    }

  override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)

        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews) {
          view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
  }

}
