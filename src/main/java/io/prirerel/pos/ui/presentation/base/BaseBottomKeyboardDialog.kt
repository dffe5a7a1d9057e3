/*
 * Dialog base that inflates the subclass content into a shared full-screen layout, where tapping
 * the background closes the dialog.
 */
package io.prirerel.pos.ui.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpView
import io.prirerel.pos.R
import saldo.ui_utils.extensions.setOnSafeClickListener

abstract class BaseBottomKeyboardDialog<ViewType : MvpView, PresenterType : BasePresenter<ViewType>> : BaseDialog<ViewType, PresenterType>() {

    override fun onStart() {
        super.onStart()
        // The window layout is set on every start, after super.onStart, so the dialog fills the
        // screen.
        setupWidth()
    }

    override fun getViewID(): Int {
        return R.layout.dialog_base_topofkeyboard
    }

    override fun initView() {
        val contentFrameLayout = view?.findViewById<FrameLayout>(R.id.contentFrameLayout)
        // The frame is cleared first so repeated initView calls do not stack content.
        contentFrameLayout?.removeAllViews()

        val contentView = LayoutInflater.from(requireContext())
                .inflate(getContentViewId(), contentFrameLayout, false)

        contentFrameLayout?.addView(contentView)

        view!!.findViewById<ConstraintLayout>(R.id.backgroundView).setOnSafeClickListener {
            closeView()
        }
    }

    private fun setupWidth() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    abstract fun getContentViewId(): Int

}
