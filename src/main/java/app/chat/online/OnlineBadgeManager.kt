/*
 * Places small online indicators over a FrameLayout, one per integer key, each positioned relative
 * to an anchor view. attachOnlineView posts the creation, so a key only answers setOnline once
 * that post has run. setColors affects only indicators created afterwards, and the shared visible
 * flag goes to every setOnline call and is pushed to all indicators by setVisibleAll.
 */
package app.chat.online

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.synevik.library.R
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView
import app.synevik.util.ContextUtils
import app.synevik.util.DimenUtils

class OnlineBadgeManager(
    private val parentLayout: FrameLayout
) {

    companion object
    private val context: Context = parentLayout.context

    /**
     * These hold color resource ids, handed to setColorsFromResources when an indicator is made.
     */
    private var defaultStrokeColor = R.color.hc_color_white
    private var onlineBackgroundColor = R.color.hc_color_online_bg
    private var currentStrokeColor = defaultStrokeColor

    private val onlineViews = SparseArray<HCOnlineView>()

    private var visible = true

    /** Задаёт цвета для создаваемых onlineview */
    fun setColors(strokeColor: Int, backgroundColor: Int) {
        currentStrokeColor = strokeColor
        onlineBackgroundColor = backgroundColor
    }

    fun setOnline(online: Boolean, key: Int) {
        val onlineView = onlineViews[key]
        onlineView?.setOnlineState(online, visible)
    }

    /**
     * Stores the flag for later setOnline calls, then refreshes or hides every existing indicator.
     */
    fun setVisibleAll(visible: Boolean) {
        this.visible = visible
        val size = onlineViews.size()
        if (size > 0) {
            var i = 0
            while (i < size) {
                onlineViews.keyAt(i)
                val view = onlineViews.valueAt(i)
                if (visible) {
                    view.refreshVisibility()
                } else {
                    view.animateHide()
                }
                i++
            }
        }
    }

    /** Вешает onlineview асинхронно */
    fun attachOnlineView(view: View?, key: Int) {
        parentLayout.post { addOnlineView(view, key) }
    }

    private fun addOnlineView(view: View?, key: Int) {
        val online = createOnlineView(view)
        onlineViews.put(key, online)
        parentLayout.addView(online)
    }

    /**
     * Only forgets the mapping; the views stay attached to parentLayout and no longer receive
     * updates.
     */
    fun clearOnlineViews() {
        onlineViews.clear()
    }

    /** Создаёт HCOnlineView и размещает его относительно переданного view */
    private fun createOnlineView(view: View?): HCOnlineView {

        val onlineView = HCOnlineView(context)

        onlineView.apply {
            id = View.generateViewId()
            tag = "HCOnliner"

            setColorsFromResources(
                defaultStrokeColor,
                currentStrokeColor,
                onlineBackgroundColor
            )
        }

        // With a null anchor a warning is logged and the indicator is added without layout params
        // of its own; otherwise the anchor's layoutParams must be MarginLayoutParams for the cast.
        view?.let { parent ->
            val params = parent.layoutParams as ViewGroup.MarginLayoutParams
            val size = DimenUtils.getDimenSize(onlineView.context, R.dimen.hc_onliner_size)

            // Offset is 64% of the anchor's measured width: 100 px wide gives 64, added to its
            // left margin.
            val marginStart = (parent.measuredWidth * 3.2 / 5).toInt()

            val layoutParams = FrameLayout.LayoutParams(
                size, size, Gravity.TOP
            ).apply {
                setMargins(
                    params.leftMargin + marginStart,
                    ContextUtils.dpToPx(onlineView.context, 0),
                    0,
                    0
                )
            }

            onlineView.layoutParams = layoutParams

        } ?: Log.w(OnlineBadgeManager::class.java.simpleName, "parentView is null")

        return onlineView
    }
}
