/*
 * Base class for Moxy dialog fragments. Subclasses supply a layout id and an initView hook. This
 * class inflates the layout, gives the window no title, a transparent background and heavy
 * dimming, then calls initView once the host activity exists. In onStart it caps the window width
 * unless fullscreenDialog() returns true, and in onStop it hides the soft keyboard. It also
 * carries out the BaseMvpView commands a presenter sends: custom-layout toasts, closing by
 * dismiss, opening links, a child progress dialog and the support chat screen.
 */
package io.prirerel.pos.ui.presentation.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.MvpView
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik

import io.prirerel.pos.R
import io.prirerel.pos.ui.CHROME_PACKAGE_NAME
import io.prirerel.pos.ui.appInstalled
import io.prirerel.pos.ui.validateErrorText
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

abstract class BaseDialog<ViewType : MvpView, PresenterType : BasePresenter<ViewType>> :
    MvpAppCompatDialogFragment(), BaseMvpView {

    /**
     * Holds the progress dialog shown by the last visible=true call, as a child fragment of this
     * dialog; each new show replaces it.
     */
    private var fullscreenProgressbarDialog: ProgressDialog? = null

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract fun getViewID(): Int

    /**
     * Runs after the window has been styled and the view inflated, so subclasses can look up views
     * here.
     */
    protected abstract fun initView()

    protected abstract fun findPresenter(): PresenterType?

    protected open fun fullscreenDialog(): Boolean {
        // With the default true, onStart leaves the window size alone; returning false makes
        // onStart apply validateWidth on every start.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(getViewID(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A transparent window background lets the inflated layout's own background and shape
        // show; the safe call skips this while no dialog exists.
        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 0.9 darkens the activity behind the dialog almost fully.
        dialog?.let { dialog ->
            dialog.window?.setDimAmount(0.9f)
        }

        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun closeKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity?.currentFocus != null)
            // When a view has focus, its window token is used first; the hide on the root content
            // view below runs in both cases.
            imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        // get the content root view
        imm.hideSoftInputFromWindow(
            activity?.findViewById<View>(android.R.id.content)?.rootView?.windowToken, 0
        )
    }

    override fun showErrorToast(error: String?) {
        // The toast gets a custom layout through Toast.view, and its text first passes through
        // validateErrorText with the activity.
        val toast = Toast(context)

        val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_error, null, false)

        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text =
            validateErrorText(error, activity)

        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * Unlike the String overload, this one builds its own toast and sets the resource text
     * directly, without validateErrorText.
     */
    override fun showErrorToast(errorId: Int) {
        val toast = Toast(context)

        val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_error, null, false)

        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text = getString(errorId)

        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun showSuccessToast(text: String?) {
        val toast = Toast(context)
        val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_success, null, false)
        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text = text
        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun showSuccessToast(textId: Int) {
        showSuccessToast(getString(textId))
    }

    override fun showInfoToast(text: String?) {
        // Uses the activity rather than the fragment context, and shows for LENGTH_LONG, whereas
        // the error and success toasts here are short.
        val toast = Toast(activity)
        val toastView: View = LayoutInflater.from(activity).inflate(R.layout.toast_info, null, false)

        (toastView.findViewById<View>(R.id.toastTextView) as RobotoBoldTextView).text =
            validateErrorText(text, activity)

        toast.view = toastView
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    override fun showInfoToast(textId: Int) {
        // If the fragment is detached, activity is null and null text is passed on.
        showInfoToast(activity?.getString(textId))
    }

    override fun closeView() {
        // Dismisses only this dialog, leaving the host activity open.
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard so it does not stay up after the dialog leaves the screen.
        closeKeyboard()
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart, so a size set here sticks, and it is applied again
        // on every start.
        if (!fullscreenDialog()) {
            validateWidth()
        }
    }

    /**
     * setupFullWidthAndHeightMode(): Makes the dialog take the full height of the screen,
     * with the width set to the minimum between the content width and the screen width.
     */
    protected fun setupFullWidthAndHeightMode() {
        // Example: if the dimension resolves to 600 px on a 1080x1920 screen, the window becomes
        // 600 px wide and 1920 px tall.
        var contentWidth: Int = resources.getDimensionPixelSize(R.dimen.orderitem_width) // res/values/dimen.xml

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val dialogSize = Math.min(
            contentWidth,
            displayMetrics.widthPixels
        )

        dialog?.window?.setLayout(dialogSize, displayMetrics.heightPixels)
        // This background replaces the transparent one set in onActivityCreated.
        dialog?.window?.setBackgroundDrawableResource(R.color.colorBackground)
    }

    /**
     * validateWidth(): Sets the dialog width to the minimum between the content width
     * and 90% of the screen width; the height wraps the content.
     */
    private fun validateWidth() {
        var contentWidth: Int = resources.getDimensionPixelSize(R.dimen.orderitem_width) // res/values/dimen.xml
        val displayMetrics = DisplayMetrics()
        // If activity is null, the metrics stay at their zero defaults.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Example: with a 1000 px content width on a 720 px-wide screen, 0.90 * 720 = 648, so the
        // window is 648 px wide.
        val dialogSize = Math.min(
            contentWidth,
            (0.90 * displayMetrics.widthPixels).toInt()
        )

        dialog?.window?.setLayout(dialogSize, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun openWebBrowser(url: String) {
        // A Custom Tab is used only when appInstalled reports the package named by
        // CHROME_PACKAGE_NAME; this branch has no catch.
        if (appInstalled(CHROME_PACKAGE_NAME, activity?.packageManager))
            CustomTabsIntent.Builder().build().launchUrl(activity!!, Uri.parse(url))
        else {
            try {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(url)
                activity?.startActivity(openURL)
            } catch (anfe: Exception) {
                // Any exception from the plain ACTION_VIEW intent, such as no activity able to
                // handle it, ends in this error toast.
                showErrorToast(R.string.no_browser_installed)
            }
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Any earlier progress dialog is dismissed first, so a call with false only hides it and a
        // call with true swaps in a fresh one; the field is not cleared afterwards.
        if (fullscreenProgressbarDialog != null)
            fullscreenProgressbarDialog?.dismiss()
        if (visible) {
            fullscreenProgressbarDialog = ProgressDialog()
            fullscreenProgressbarDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showSupportPageView() {
        try {
            // The success callback does nothing. Errors reported by the callback are shown with an
            // "error: " prefix, and exceptions thrown by the call with an "exception: " prefix.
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
