package kb.categories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import kb.models.Category
import kb.models.ContentItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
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

    private var searchJob: Job? = null

    /**
     * Each call starts its own coroutine and cancels the previous one; there is one call per non-blank text change.
     */
    fun searchCategories(text: String) {
        searchJob?.cancel()
        searchJob = launch {
            val results = getRepository().searchKb(text)
            if (isActive) searchLiveData.value = results
        }
    }

    /** Cancels a running search, so its results no longer switch the list to search. */
    fun cancelSearch() {
        searchJob?.cancel()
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
                // Any exception ends as Error, and an empty list is posted so the fragment still
                // leaves its loading state.
                categoriesLiveData.postValue(emptyList())
                stateLiveData.postValue(CategoriesState.Error)
            }
        }
    }
}
