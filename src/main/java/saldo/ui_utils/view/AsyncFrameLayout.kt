/*
 * Inflates a layout off the main thread and shows it when ready. The constructor adds a progress
 * bar from a fixed layout and starts asynchronous inflation of the layout named in XML. When
 * inflation finishes, the callback adds the result, runs a stored action and hides the progress
 * bar. invokeWhenInflated lets callers run code against the content whether or not it has arrived
 * yet.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

class AsyncFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds only the latest action registered before inflation finished, because each earlier call
     * is replaced.
     */
    private var pendingAction: AsyncFrameLayout.() -> Unit = {}

    private var progressBar: ProgressBar? = null

    private var isInflated = false

    init {
        inflate(context, R.layout.view_async_layout, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AsyncFrameLayout)
        val layoutId = typedArray.getResourceId(R.styleable.AsyncFrameLayout_layout, -1)
        if (layoutId != -1) {
            inflateAsync(layoutId)
        }
        typedArray.recycle()

        progressBar = findViewById(R.id.progressBar)
    }

    private fun inflateAsync(@LayoutRes layoutId: Int) {
        val listener = object : AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                this@AsyncFrameLayout.addView(view)
                // Set before the pending action runs, so an invokeWhenInflated call made inside
                // that action runs at once.
                isInflated = true
                pendingAction.invoke(this@AsyncFrameLayout)
                progressBar?.visible(false)
            }
        }
        val inflater = AsyncLayoutInflater(context)
        // The result is not attached to this view by the inflater; it is added only in the
        // listener.
        inflater.inflate(layoutId, this, listener)
    }

    fun invokeWhenInflated(action: AsyncFrameLayout.() -> Unit) {
        if (isInflated) {
            action.invoke(this)
        } else {
            pendingAction = action
        }
    }

}
