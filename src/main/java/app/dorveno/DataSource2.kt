package app.dorveno

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.model.DepartmentItem
import app.model2.DorveNoData
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import form.fields.LocalStore
import kotlinx.coroutines.launch

/**
 * View model for the pre-chat form. Departments arrive asynchronously through LiveData. The field
 * lists are fetched again on every property read.
 */
internal class DataSource2(
    context: Context,
    repository: Repository,
    private val dorveNoHelper: LocalStore,
) : BaseViewModel(context, repository) {

    private val departmentsLiveData = MutableLiveData<List<DepartmentItem>>()
    /**
     * Returns the same mutable instance, so observers and writers share one LiveData.
     */
    val departments: MutableLiveData<List<DepartmentItem>> get() = departmentsLiveData

    /**
     * Load departments into [departments]; failures are ignored.
     */
    fun loadDepartments() {
        launch {
            // On failure the LiveData keeps its previous value (or none), so observers get no
            // update.
            try {
                departmentsLiveData.value = getRepository().loadDepartments()
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Get pre-chat data fields for departments.
     */
    val departmentDorveNoData: List<DorveNoData>
        get() = getRepository().getDorveNoDataForDepartments()

    /**
     * Get pre-chat data fields.
     */
    val dorveNoData: List<DorveNoData>
        get() = dorveNoHelper.getVisibleFields()

    /**
     * Whether the department picker is shown without the "any department" entry.
     */
    val isAnyDepartmentHidden: Boolean
        get() = dorveNoHelper.isDepartmentRequired
}
