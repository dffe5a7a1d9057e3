/*
 * Base Moxy activity that starts Koin, sets the subclass layout, fixes the orientation by device
 * type and provides shared view behaviour: custom toasts, keyboard hiding, a fullscreen progress
 * dialog, and launching a browser or the support chat. onCreate runs in a fixed order: Koin,
 * super.onCreate, the getViewID layout, orientation, then the subclass initView. On tablets it
 * keeps the system bars hidden with immersive flags, hiding them again on focus gain and two
 * seconds after they reappear. The only state it holds is the current progress dialog.
 */
package io.prirerel.pos.ui.presentation.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.MvpView
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import io.prirerel.pos.R
import io.prirerel.pos.di.KoinStarter
import io.prirerel.pos.ui.CHROME_PACKAGE_NAME
import io.prirerel.pos.ui.appInstalled
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.validateErrorText
import io.prirerel.pos.ui.views.RobotoBoldTextView

abstract class BaseActivity<ViewType : MvpView, PresenterType : BasePresenter<ViewType>>
    : MvpAppCompatActivity(), BaseMvpView {

    private var fullscreenProgressbarDialog: ProgressDialog? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        // Koin is started before super.onCreate because anything built during superclass setup or
        // initView may resolve dependencies from it.
        KoinStarter.start(applicationContext)

        super.onCreate(savedInstanceState)
        // The layout must be set before initView so subclasses can find their views.
        setContentView(getViewID())

        handleOrientation()
        initView()

        if (isTablet(this)) {
            handleSystemUiVisibilityChange()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time a tablet window regains focus, the immersive flags are applied again.
        if (hasFocus && isTablet(this)) hideSystemUI()
    }

    private fun handleSystemUiVisibilityChange() {
        window.decorView.setOnSystemUiVisibilityChangeListener {
            // A zero FULLSCREEN bit means the bars became visible, for example after a swipe, so
            // hiding is scheduled 2000 ms later.
            if (it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                window?.decorView?.apply {
                    postDelayed({ hideSystemUI() }, 2000)
                }
            }

        }
    }

    /**
     * With plain IMMERSIVE rather than sticky, a swipe clears these flags, which fires the
     * listener set up on tablets.
     */
    protected fun hideSystemUI() {
        window?.decorView?.systemUiVisibility = (// Hide the nav bar and status bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                // Lay the content out behind the system bars
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Regular immersive mode
                                or View.SYSTEM_UI_FLAG_IMMERSIVE)

    }


    private fun handleOrientation() {
        // Phones are locked to portrait and tablets to landscape.
        requestedOrientation = if (!isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun closeKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs a window token, so with no focused view the root of the
        // content view supplies it.
        var view = this.currentFocus
        if (view == null) {
            view = this.findViewById(android.R.id.content)
            view = view.rootView
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Error text passes through validateErrorText before display in the short custom error toast.
     */
    override fun showErrorToast(error: String?) {
        Toast(this).apply {
            val customView = LayoutInflater.from(this@BaseActivity).inflate(R.layout.toast_error, null, false)

            with(customView.findViewById<RobotoBoldTextView>(R.id.toastTextView)) {
                text = error.validateErrorText(this@BaseActivity)
            }

            view = customView
            duration = Toast.LENGTH_SHORT
            show()
        }
    }

    override fun showErrorToast(@StringRes errorId: Int) {
        showErrorToast(getString(errorId))
    }

    /**
     * Success text is shown as given, without validateErrorText.
     */
    override fun showSuccessToast(text: String?) {
        Toast(this).apply {
            val customView = LayoutInflater.from(this@BaseActivity).inflate(R.layout.toast_success, null, false)

            with(customView.findViewById<RobotoBoldTextView>(R.id.toastTextView)) {
                this.text = text
            }

            view = customView
            duration = Toast.LENGTH_SHORT
            show()
        }
    }

    override fun showSuccessToast(@StringRes textId: Int) {
        showSuccessToast(getString(textId))
    }

    override fun showInfoToast(text: String?) {
        Toast(this).apply {
            val customView = LayoutInflater.from(this@BaseActivity).inflate(R.layout.toast_info, null, false)

            with(customView.findViewById<RobotoBoldTextView>(R.id.toastTextView)) {
                this.text = text.validateErrorText(this@BaseActivity)
            }

            view = customView
            // Info toasts stay up longer than the error and success toasts.
            duration = Toast.LENGTH_LONG
            show()
        }
    }

    override fun showInfoToast(@StringRes textId: Int) {
        showInfoToast(getString(textId))
    }

    override fun closeView() {
        finish()
    }

    override fun openWebBrowser(url: String) {
        // Chrome, when installed, opens the URL in a Custom Tab; otherwise a generic VIEW intent
        // is tried, and failure to start it shows a no-browser error toast.
        if (appInstalled(CHROME_PACKAGE_NAME, packageManager)) {
            CustomTabsIntent.Builder()
                    .build().launchUrl(this, Uri.parse(url))
        } else {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                showErrorToast(R.string.no_browser_installed)
            }
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Any existing dialog is dismissed first, so calling with true twice leaves only the newer
        // dialog showing.
        fullscreenProgressbarDialog?.dismiss()

        if (visible) {
            fullscreenProgressbarDialog = ProgressDialog()
            fullscreenProgressbarDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showSupportPageView() {
        try {
            // Callback errors and thrown exceptions both end up as error toasts, prefixed "error:"
            // and "exception:" respectively.
            SyneVik.showChatScreen(null, object : Callback<Any> {
                override fun onSuccess(data: Any?) {}

                override fun onError(message: String) {
                    showErrorToast("error: $message")
                }
            })
        } catch (e: Exception) {
            showErrorToast("exception: ${e.message}")
        }
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract fun getViewID(): Int

    protected abstract fun findPresenter(): PresenterType

    /**
     * Called once from onCreate, after the layout and orientation are set.
     */
    protected abstract fun initView()


}
