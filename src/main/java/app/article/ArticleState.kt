/*
 * States the view model posts to drive the article screen.
 */
package app.article

import kb.models.Article

sealed class ArticleState {
    object Loading : ArticleState()
    class Loaded(val article: Article) : ArticleState()
    object Error : ArticleState()
}
