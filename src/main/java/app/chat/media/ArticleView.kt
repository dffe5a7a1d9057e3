/*
 * Shows a chat message's article as a row with an icon and a title, styled for the sender side
 * when the theme changes. setArticle either shows the title or, when the title is null, puts the
 * icon into loading, shows a loading string and asks the listener to load the article by id. Taps
 * pass the stored article to the listener, and that article is null before setArticle runs.
 * setAuthor only stores the flag, so it must come before onThemeChanged.
 */
package app.chat.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.sorting.MessageItem
import app.theme.ThemeController
import binding.KbItemBinding
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView

class ArticleView : ConstraintLayout, ThemeController.ThemeListener {

    /**
     * Built in the property initializer, which runs after super(context). So context is set, and
     * the binding exists before the constructor body calls setupListeners.
     */
    private val binding = KbItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var author = false
    private var article: MessageItem.Article? = null

    private val listener: HcMessageView.InnerListener

    constructor(context: Context, listener: HcMessageView.InnerListener) : super(context) {
        this.listener = listener
        setupListeners()
    }

    override fun onThemeChanged(themeController: ThemeController) {
        val color = themeController.getFileTextColor(author)
        binding.apply {
            iconContainer.setAuthor(isAuthor())
            iconContainer.onThemeChanged(themeController)
            title.setTextColor(color)
        }
        binding.layout.background = themeController.getFileBackgroundDrawable(isAuthor())
    }

    private fun setupListeners() {
        binding.iconContainer.setImageResource(R.drawable.ic_drive_file)
        binding.iconContainer.setCancellable(false)
        binding.layout.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) {
        listener.onArticleClick(article)
    }

    fun setLoading(loading: Boolean) {
        binding.iconContainer.setLoading(loading)
    }

    fun setArticle(article: MessageItem.Article) {
        this.article = article
        if (article.title == null) {
            setLoading(true)
            binding.title.text = context.getString(R.string.hc_loading)
            listener.loadArticle(article.id, this)
        } else {
            binding.title.text = article.title
            setLoading(false)
        }
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun isAuthor() = author
}
