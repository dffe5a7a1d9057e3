/*
 * An image button that starts hidden and acts only after attachTo(list). From then on a click
 * scrolls the list to its last item, and every scroll updates the button's visibility.
 */
package com.synevik.library.utils.views.fab_down

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R

/**
 * The "scroll to the newest message" button: shown while the list is scrolled away from its end,
 * a click scrolls back there.
 */
class FabDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_hc_down)
        isVisible = false
    }

    fun attachTo(list: RecyclerView) {
        setOnClickListener {
            val count = list.adapter?.itemCount ?: 0
            // An empty list, or one without an adapter, ignores the click.
            if (count > 0) list.smoothScrollToPosition(count - 1)
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is true while content remains below, so the button shows
                // away from the end and hides on reaching it. Visibility changes only on scroll
                // events.
                isVisible = recyclerView.canScrollVertically(1)
            }
        })
    }
}
