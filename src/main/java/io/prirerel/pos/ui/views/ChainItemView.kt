/*
 * One step of a chain: an icon, a bold title and a regular subtitle set through resource setters,
 * plus a connector image whose look depends on whether the step is passed.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import io.prirerel.pos.R

open class ChainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_chain_item, this)
    }

    fun setImageRes(@DrawableRes imageRes: Int) {
        findViewById<ImageView>(R.id.imageView).setImageResource(imageRes)
    }

    fun setTitle(@StringRes titleRes: Int) {
        findViewById<RobotoBoldTextView>(R.id.titleView).setText(titleRes)
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        findViewById<RobotoRegularTextView>(R.id.subtitleView).setText(subtitleRes)
    }

    fun setChainStatus(passed: Boolean) {
        // Passed steps are dimmed to 60% opacity, and pending steps are drawn fully opaque.
        val alpha = if (passed) 0.6f else 1f
        findViewById<RobotoBoldTextView>(R.id.titleView).alpha = alpha
        findViewById<RobotoRegularTextView>(R.id.subtitleView).alpha = alpha

        findViewById<ImageView>(R.id.chainView).setImageResource(if (passed) R.drawable.chain_success else R.drawable.chain_following)
        // Only the passed case swaps the icon for a green check, so switching back to not passed
        // leaves the check until setImageRes is called again.
        if (passed) {
            findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_check_green)
        }
    }
}
