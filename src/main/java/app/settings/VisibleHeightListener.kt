/*
 * Reports a view's visible height in window coordinates to a callback after each global layout
 * pass. attach stores the view and the callback and registers the listener. detach unregisters the
 * listener and clears both, after which layout passes report nothing.
 */
package app.settings

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class VisibleHeightListener : ViewTreeObserver.OnGlobalLayoutListener {

    private var view: View? = null
    private var action: ((Int) -> Unit)? = null

    fun attach(view: View, action: (Int) -> Unit) {
        this.view = view
        this.action = action
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        if (view == null) return
        // Stop listening once the observer is no longer alive
        if (view?.viewTreeObserver?.isAlive == false) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            return
        }
        val rect = Rect()
        view?.getGlobalVisibleRect(rect)
        // If the view isn't visible, the rect may stay all zeros, which reports a height of 0.
        val visibleHeight = rect.bottom - rect.top
        action?.invoke(visibleHeight)
    }

    fun detach() {
        Log.d("GlobalLayoutListener", "view is null: ${view == null}")
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        action = null
        view = null
    }
}
