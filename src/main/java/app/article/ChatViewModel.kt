/*
 * Loads a single article from the repository in a coroutine and publishes Loading, then Loaded or
 * Error, through stateLiveData. It keeps the loaded article and its author id for later reads, and
 * sends ratings for the current article id.
 */
package app.article

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.chat5.AgentItem
import app.synevik.util.parseDateTime
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import kb.models.Article
import kotlinx.coroutines.launch

class ChatViewModel(context: Context, repository: Repository) :
    BaseViewModel(context, repository) {

    val stateLiveData = MutableLiveData<ArticleState>()
    /**
     * Holds -1 until loadArticle sets it.
     */
    var articleId: Int = -1
        private set
    private var authorId: Int = -1

    var article: Article? = null
        private set

    val updatedAtMillis: Long
        get() = article?.updatedAt?.parseDateTime("yyyy-MM-dd HH:mm") ?: 0L

    val author: AgentItem?
        get() = getSupportAgent(authorId)

    /**
     * Failures are swallowed and no state is posted.
     */
    fun rateArticle(rating: Int) {
        launch {
            try {
                getRepository().rateArticle(articleId, rating)
            } catch (ignored: Exception) {
            }
        }
    }

    fun loadArticle(articleId: Int) {
        this.articleId = articleId
        launch {
            // postValue delivers only the latest value if several arrive before the main thread
            // runs, so a fast load can skip Loading.
            stateLiveData.postValue(ArticleState.Loading)
            try {
                val article = getRepository().getKbArticle(articleId)
                // Set before Loaded is posted so that author resolves when the fragment binds the
                // article.
                authorId = article.authorId
                this@ChatViewModel.article = article
                stateLiveData.postValue(ArticleState.Loaded(article))
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.postValue(ArticleState.Error)
            }
        }
    }
}
