/*
 * Stands between PermissionPresenter and the attached PermissionView instances: each interface
 * method wraps its call in a ViewCommand, lets the command queue record it, forwards the call to
 * every attached view, then notifies the queue again. The strategy class on each command decides
 * what Moxy keeps: AddToEndStrategy commands stay in the queue and are reapplied to views that
 * attach later, while SkipStrategy commands reach only views attached at call time. Every method
 * follows the same order, so a new method must copy it step for step.
 */
package io.prirerel.pos.ui.presentation.dialog_permission

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

internal class `PermissionView$$State` : MvpViewState<PermissionView>(), PermissionView {
  override fun showAllowView() {
    val command = ShowAllowViewCommand()
    // Recording happens before the view check, so with no view attached an AddToEnd command is
    // still queued and shown once a view attaches.
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    // mViews can hold more than one view; each gets the call directly, not through the command's
    // apply.
    for (view in mViews) {
      view.showAllowView()
    }
    // Skipped on the early return above, so the queue sees beforeApply without afterApply when no
    // view is attached.
    mViewCommands.afterApply(command)
  }

  /**
   * apply is used when the queue replays this command to a view that attaches after the call.
   */
  inner class ShowAllowViewCommand : ViewCommand<PermissionView>("showAllowView", AddToEndStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showAllowView()
    }
  }

  override fun showSettingsView() {
    val command = ShowSettingsViewCommand()
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showSettingsView()
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Queued alongside ShowAllowViewCommand under AddToEnd; if both were called, a new view would
   * get both in call order.
   */
  inner class ShowSettingsViewCommand : ViewCommand<PermissionView>("showSettingsView", AddToEndStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showSettingsView()
    }
  }

  override fun closeKeyboard() {
    val command = CloseKeyboardCommand()
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.closeKeyboard()
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Kept in the queue like the prompt commands, so a view attaching later also gets its keyboard
   * closed.
   */
  inner class CloseKeyboardCommand : ViewCommand<PermissionView>("closeKeyboard", AddToEndStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.closeKeyboard()
    }
  }

  override fun showErrorToast(error: String?) {
    val command = ShowErrorToastCommand(error)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showErrorToast(error)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Uses SkipStrategy: with no view attached the toast is lost rather than shown later.
   */
  inner class ShowErrorToastCommand(val error: String?) :
    ViewCommand<PermissionView>("showErrorToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showErrorToast(error)
    }
  }

  override fun showErrorToast(errorId: Int) {
    val command = ShowErrorToast1Command(errorId)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showErrorToast(errorId)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * The Int overload gets a command class with suffix 1 but the same tag, since both overloads
   * share the name showErrorToast.
   */
  inner class ShowErrorToast1Command(val errorId: Int) :
    ViewCommand<PermissionView>("showErrorToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showErrorToast(errorId)
    }
  }

  override fun showSuccessToast(text: String?) {
    val command = ShowSuccessToastCommand(text)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showSuccessToast(text)
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowSuccessToastCommand(val text: String?) :
    ViewCommand<PermissionView>("showSuccessToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showSuccessToast(text)
    }
  }

  override fun showSuccessToast(textId: Int) {
    val command = ShowSuccessToast1Command(textId)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showSuccessToast(textId)
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowSuccessToast1Command(val textId: Int) :
    ViewCommand<PermissionView>("showSuccessToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showSuccessToast(textId)
    }
  }

  override fun showInfoToast(text: String?) {
    val command = ShowInfoToastCommand(text)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showInfoToast(text)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Info toasts, by text or by resource id, follow the same skip rule as error and success toasts.
   */
  inner class ShowInfoToastCommand(val text: String?) :
    ViewCommand<PermissionView>("showInfoToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showInfoToast(text)
    }
  }

  override fun showInfoToast(textId: Int) {
    val command = ShowInfoToast1Command(textId)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showInfoToast(textId)
    }
    mViewCommands.afterApply(command)
  }

  inner class ShowInfoToast1Command(val textId: Int) :
    ViewCommand<PermissionView>("showInfoToast", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showInfoToast(textId)
    }
  }

  override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
    val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.setFullscreenBaseProgressDialogVisibility(visible)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Visibility is not queued, so a view attaching later does not learn the last value passed here.
   */
  inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
    ViewCommand<PermissionView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.setFullscreenBaseProgressDialogVisibility(visible)
    }
  }

  override fun showSupportPageView() {
    val command = ShowSupportPageViewCommand()
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.showSupportPageView()
    }
    mViewCommands.afterApply(command)
  }

  /**
   * Also SkipStrategy, so the support page only opens on views attached now.
   */
  inner class ShowSupportPageViewCommand : ViewCommand<PermissionView>("showSupportPageView", SkipStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.showSupportPageView()
    }
  }

  override fun closeView() {
    val command = CloseViewCommand()
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.closeView()
    }
    mViewCommands.afterApply(command)
  }

  /**
   * AddToEndStrategy keeps closeView queued, so a view attaching after this call also gets
   * closeView.
   */
  inner class CloseViewCommand : ViewCommand<PermissionView>("closeView", AddToEndStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.closeView()
    }
  }

  override fun openWebBrowser(url: String) {
    val command = OpenWebBrowserCommand(url)
    mViewCommands.beforeApply(command)

    if (hasNotView())
      return

    for (view in mViews) {
      view.openWebBrowser(url)
    }
    mViewCommands.afterApply(command)
  }

  /**
   * The URL is kept in the command and reapplied to any view that attaches later, like the other
   * AddToEnd commands.
   */
  inner class OpenWebBrowserCommand(val url: String) :
    ViewCommand<PermissionView>("openWebBrowser", AddToEndStrategy::class.java) {
    override fun apply(view: PermissionView) {
      view.openWebBrowser(url)
    }
  }
}
