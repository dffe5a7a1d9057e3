/*
 * Base for Moxy views drawn on a secondary display through android.app.Presentation, which is not
 * a Moxy class. The lifecycle callbacks drive an MvpDelegate by hand: create in onCreate, attach
 * in onStart, detach in onStop, then destroy the view and the delegate when the window is
 * detached. Every shared BaseMvpView command is a no-op here, so presenter toasts, closing, links
 * and progress requests have no effect on this screen.
 */
package io.prirerel.pos.ui.presentation.base

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display

import com.arellomobile.mvp.MvpDelegate

abstract class BasePresentation<ViewType : BaseMvpView, PresenterType : BasePresenter<ViewType>> :
    Presentation, BaseMvpView {
    /**
     * Backing field for mvpDelegate; stays null until the getter first runs.
     */
    private var mMvpDelegate: MvpDelegate<out BasePresentation<ViewType, PresenterType>>? = null

    protected abstract fun initView()

    abstract val contentViewId: Int

    constructor(context: Context, display: Display): super(context, display)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the delegate creates presenters and before initView, so
        // initView can find its views.
        setContentView(contentViewId)

        mvpDelegate?.onCreate(savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate?.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mvpDelegate?.onDestroyView()
        // Destroying the view and then the delegate here releases the presenters bound to this
        // presentation once its window goes away.
        mvpDelegate?.onDestroy()

    }

    override fun onStop() {
        super.onStop()
        // Detaching in onStop pairs with onAttach in onStart, so presenter commands reach this
        // view only between the two.
        mvpDelegate?.onDetach()
    }

    val mvpDelegate: MvpDelegate<out BasePresentation<ViewType, PresenterType>>?
        get() {
            // Created lazily on first access, so the lifecycle methods and subclasses all share
            // one delegate.
            if (mMvpDelegate == null) {
                mMvpDelegate = MvpDelegate<BasePresentation<ViewType, PresenterType>>(this)
            }
            return mMvpDelegate
        }

    override fun closeKeyboard() {
        // not applicable
    }

    override fun showErrorToast(error: String?) {
        // not applicable
    }

    override fun showErrorToast(errorId: Int) {
        // not applicable
    }

    override fun showInfoToast(textId: Int) {
        // not applicable
    }

    override fun showSuccessToast(text: String?) {
        // not applicable
    }

    override fun showSuccessToast(textId: Int) {
        // not applicable
    }

    override fun showInfoToast(text: String?) {
        // not applicable
    }

    override fun closeView() {
        // not applicable
    }

    override fun openWebBrowser(url: String) {
        // not applicable
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // not applicable
    }

    override fun showSupportPageView() {
        // not applicable
    }

}
