/*
 * Shows a location entry as a row with a place icon and a title, styled for the sender side when
 * the theme changes. setLoading only forwards to the icon container.
 */
package app.chat.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.sorting.MessageItem
import app.theme.ThemeController
import binding.LocationBinding
import com.synevik.library.R

class LocationView : ConstraintLayout, ThemeController.ThemeListener {

    private val binding = LocationBinding.inflate(LayoutInflater.from(context), this, true)

    private var author = false

    /**
     * JvmOverloads generates both the (Context) and the (Context, AttributeSet) constructors. The
     * second is the one the framework uses when the view is declared in an XML layout.
     */
    @JvmOverloads
    constructor(context: Context, set: AttributeSet? = null) : super(context, set) {
        setupListeners()
    }

    override fun onThemeChanged(themeController: ThemeController) {
        // The author flag is read only here, so setAuthor must come before a theme change to take
        // effect.
        val color = themeController.getFileTextColor(author)
        binding.apply {
            iconContainer.setAuthor(isAuthor())
            iconContainer.onThemeChanged(themeController)
            locationTitle.setTextColor(color)
        }
        binding.layout.background = themeController.getFileBackgroundDrawable(isAuthor())
    }

    private fun setupListeners() {
        binding.iconContainer.setImageResource(R.drawable.ic_hc_place)
        binding.layout.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) {}

    fun setLoading(loading: Boolean) {
        binding.iconContainer.setLoading(loading)
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun isAuthor() = author

    fun setLocation(location: MessageItem.GeoLocation) {

    }
}
