/*
 * Progress header that inflates a fixed layout and forwards progress values to its ProgressBar.
 * The stroke width and accent color are resolved once at construction.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.prirerel.pos.R

class OnboardingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val strokeWidth: Int
    private val accentColor: Int

    private val viewID: Int
        get() = R.layout.view_onboardingpreview

    init {
        inflate(context, viewID, this)

        strokeWidth = context.resources.getDimensionPixelSize(R.dimen._2sdp)
        accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    }

    /*
    Public methods
     */
    fun setProgress(percent: Int) {
        // Passing true animates the change, and ProgressBar clamps the value to its own range.
        findViewById<ProgressBar>(R.id.progressBar).setProgress(percent, true)
    }
}
