/*
 * Base class for Moxy fragments hosted in an activity. It inflates the layout given by getViewID
 * and calls initView once the activity exists. It carries out the shared BaseMvpView commands:
 * custom-layout toasts, hiding the keyboard, opening links, a child progress dialog and the
 * support chat screen. closeView finishes the whole host activity. Toast durations differ from the
 * dialog base: success is long and info is short.
 */
package io.prirerel.pos.ui.presentation.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.MvpView
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik

import io.prirerel.pos.R
import io.prirerel.pos.ui.CHROME_PACKAGE_NAME
import io.prirerel.pos.ui.appInstalled
import io.prirerel.pos.ui.validateErrorText
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

abstract class BaseFragment<ViewType : MvpView, PresenterType : BasePresenter<ViewType>> :
    MvpAppCompatFragment(), BaseMvpView {

    private var fullscreenProgressbarDialog: ProgressDialog? = null

    protected abstract fun getViewID(): Int

    protected abstract fun initView()

    protected abstract fun findPresenter(): PresenterType?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getViewID(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs after the view exists and the activity is attached, so subclasses can bind
        // views and read activity state.
        initView()
    }

    override fun closeKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Exactly one hide runs: with nothing focused, the root content view's token is used,
        // otherwise the focused view's token.
        if (activity?.currentFocus == null)
        // get the content root view
            imm.hideSoftInputFromWindow(
                activity?.findViewById<View>(android.R.id.content)?.rootView?.windowToken, 0
            )
        else
            imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    override fun showErrorToast(error: String?) {
        val toast = Toast(context)

        val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_error, null, false)

        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text =
            validateErrorText(error, activity)

        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun showErrorToast(errorId: Int) {
        // Resolves the resource and reuses the String path, so resource texts also pass through
        // validateErrorText.
        showErrorToast(getString(errorId))
    }

    override fun showSuccessToast(text: String?) {
        val toast = Toast(context)
        val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_success, null, false)
        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text = text
        toast.view = toastView
        // LENGTH_LONG here, while the error and info toasts use LENGTH_SHORT.
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    override fun showSuccessToast(textId: Int) {
        showSuccessToast(getString(textId))
    }

    override fun showInfoToast(text: String?) {
        // Uses the activity as context, and the text passes through validateErrorText like an
        // error.
        val toast = Toast(activity)
        val toastView: View = LayoutInflater.from(activity).inflate(R.layout.toast_info, null, false)

        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text =
            validateErrorText(text, activity)

        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun showInfoToast(textId: Int) {
        // A detached fragment passes null text on.
        showInfoToast(activity?.getString(textId))
    }

    override fun closeView() {
        // Finishes the host activity, not just this fragment.
        activity?.finish()
    }

    override fun openWebBrowser(url: String) {
        // A Custom Tab opens only when appInstalled reports the CHROME_PACKAGE_NAME package;
        // otherwise a plain ACTION_VIEW intent is sent, and a failure to start it shows a toast.
        if (appInstalled(CHROME_PACKAGE_NAME, activity?.packageManager))
            CustomTabsIntent.Builder().build().launchUrl(activity!!, Uri.parse(url))
        else {
            try {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(url)
                activity?.startActivity(openURL)
            } catch (anfe: Exception) {
                showErrorToast(R.string.no_browser_installed)
            }
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Dismissing before any show means repeated true calls never stack progress dialogs; false
        // only removes the current one.
        if (fullscreenProgressbarDialog != null)
            fullscreenProgressbarDialog?.dismiss()
        if (visible) {
            fullscreenProgressbarDialog = ProgressDialog()
            fullscreenProgressbarDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showSupportPageView() {
        try {
            // Callback errors and thrown exceptions both become error toasts, with "error: " and
            // "exception: " prefixes.
            SyneVik.showChatScreen(null, object :
                Callback<Any> {
                override fun onSuccess(data: Any?) {
                }

                override fun onError(errorMessage: String) {
                    showErrorToast("error: $errorMessage")
                }
            })
        } catch (e: Exception) {
            showErrorToast("exception: ${e.message}")
        }
    }
}
