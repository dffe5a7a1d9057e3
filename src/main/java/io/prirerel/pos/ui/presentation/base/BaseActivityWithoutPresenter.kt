/*
 * Base activity without a presenter that sets the getViewId layout, locks the orientation, then
 * runs initView. The default initView sets the toolbar title, wires the back button and can narrow
 * one view on tablets.
 */
package io.prirerel.pos.ui.presentation.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet

abstract class BaseActivityWithoutPresenter : AppCompatActivity() {

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getViewId())

        handleOrientation()
        initView()
    }

    private fun handleOrientation() {
        requestedOrientation = if (!isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Subclasses that override this should call super to keep the title, back button and resize
     * handling.
     */
    protected open fun initView() {
        handleToolbarTitle()
        findViewById<View>(R.id.backImageView)?.setOnClickListener { onBackPressed() }
        if (resizeForTablet()) handleResize()
    }

    private fun handleResize() {
        if (isTablet(this)) {
            val metrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(metrics)
            // The target view gets 30% of the display width, for example 1920 px gives 576 px.
            val width = (metrics.widthPixels * 0.3f).toInt()

            findViewById<View>(getBaseViewForResizingId())?.apply {
                // Only a ViewGroup gets the new width.
                if (this is ViewGroup) {
                    layoutParams.width = width
                }
            }
        }
    }

    protected open fun resizeForTablet(): Boolean {
        return false
    }

    protected open fun getBaseViewForResizingId(): Int {
        return R.id.mobileRootView
    }

    abstract fun getViewId(): Int

    private fun handleToolbarTitle() {
        // A null or empty title leaves the layout's own title text unchanged.
        getToolbarTitle()?.takeIf { it.isNotEmpty() }?.let {
            findViewById<TextView>(R.id.toolbarTitleTextView)?.text = it
        }
    }

    abstract fun getToolbarTitle(): String?

}
