package kb.categories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import kb.models.Category
import kb.models.ContentItem
import kotlinx.coroutines.launch

class SettingsViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    private val stateLiveData = MutableLiveData<CategoriesState>()
    private val categoriesLiveData = MutableLiveData<List<Category>>()
    private val searchLiveData = MutableLiveData<List<ContentItem>>()

    val categories = categoriesLiveData
    val searchResults = searchLiveData

    /**
     * Each call starts its own coroutine, and there is one call per non-blank text change.
     */
    fun searchCategories(text: String) {
        launch {
            searchLiveData.value = getRepository().searchKb(text)
        }
    }

    fun loadCategories() {
        launch {
            try {
                // Loading is posted before the fetch, and exactly one of Empty, Success or Error
                // follows it.
                stateLiveData.postValue(CategoriesState.Loading)
                val categories = getRepository().getKbCategories()
                // Categories are posted even when the list is empty, so the fragment still leaves
                // its loading state.
                categoriesLiveData.postValue(categories)

                if (categories.isEmpty()) {
                    stateLiveData.postValue(CategoriesState.Empty)
                } else {
                    stateLiveData.postValue(CategoriesState.Success)
                }
            } catch (e: Exception) {
                // Any exception ends as Error and nothing is posted to categoriesLiveData.
                stateLiveData.postValue(CategoriesState.Error)
            }
        }
    }
}
