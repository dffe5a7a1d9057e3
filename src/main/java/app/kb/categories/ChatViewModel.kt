/*
 * Loads one category's articles for CategoryDetailsFragment in a coroutine and reports the result
 * through two LiveData objects. It posts Loading, maps the repository's category with
 * CategoryDetailBlockMapper, posts the list, and then posts Empty or Content. If any step throws,
 * it posts Error instead. postValue allows these updates from a background thread.
 */
package app.kb.categories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.categories.CategoryDetailBlockMapper
import kb.models.ArticleQuery
import kotlinx.coroutines.launch

class ChatViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    val stateLiveData = MutableLiveData<DetailsState>()
    val blocksLiveData = MutableLiveData<List<ArticleQuery>>()

    fun loadCategory(categoryId: Int) {
        // A negative id returns here without posting any state.
        if (categoryId < 0) {
            return
        }
        launch {
            try {
                stateLiveData.postValue(DetailsState.Loading)
                val blocks = CategoryDetailBlockMapper()
                    .map(getRepository().getKbCategory(categoryId))
                blocksLiveData.postValue(blocks)
                if (blocks.isEmpty()) {
                    stateLiveData.postValue(DetailsState.Empty)
                } else {
                    stateLiveData.postValue(DetailsState.Content)
                }
            } catch (e: Exception) {
                stateLiveData.postValue(DetailsState.Error)
            }
        }
    }
}
