/*
 * Holds a loading row whose progress indicator is tinted from the theme when applyTheme is called,
 * and a layout without the indicator is left untouched.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import app.theme.ThemeController

class PlainViewHolder(
    view: View,
    private val themeController: ThemeController
) : RecyclerView.ViewHolder(view) {

    private val progressIndicator: AVLoadingIndicatorView? =
        view.findViewById(R.id.hc_progress_indicator)

    fun applyTheme() {
        progressIndicator?.setIndicatorColor(
            themeController.getColor("chatArea.progressViewsColor")
        )
    }
}
