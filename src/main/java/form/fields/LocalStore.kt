/*
 * Holds the full field list, a filtered visible subset and the department-picker state, all reset
 * together by setFields. Visible fields drop non-editable types. When a user with attributes is
 * given, they also drop fields that are optional or that the user already has a non-blank value
 * for. hasPendingRequiredFields combines any remaining required inputs with the pending department
 * choice.
 */
package form.fields

import app.model2.DorveNoData
import com.synevik.library.core.models.user.HCUser

class LocalStore {

    private val allFields = mutableListOf<DorveNoData>()
    private val visibleFields = mutableListOf<DorveNoData>()
    
    var isDepartmentPickerPresent = false
        private set
    var isDepartmentRequired = false
        private set
    private var departmentId: String? = null

    val isDepartmentPending
        get() = isDepartmentPickerPresent && isDepartmentRequired && departmentId == null

    fun setDepartmentId(departmentId: String?) {
        this.departmentId = departmentId
    }

    // Keeps editable fields; for a known user, only the required ones the user has no value for
    fun filterFields(fields: List<DorveNoData>, user: HCUser?): List<DorveNoData> {
        val editableFields = fields.filter { it.getType().isEditable() }
        // With no user, or a user without attributesMap, every editable field stays visible.
        val attributes = user?.attributesMap ?: return editableFields
        val customData = user.customData
        val userData = if (customData != null) {
            // On duplicate keys the custom data wins: attributes {a=1} plus custom {a=2} gives
            // a=2.
            attributes + customData
        } else {
            attributes
        }
        return editableFields.filter {
            val userValue = userData[it.getKey()]?.toString()
            // For a known user, optional fields are hidden even when the user has no value for
            // them.
            userValue.isNullOrBlank() && it.isRequired()
        }
    }

    fun setFields(fields: List<DorveNoData>, user: HCUser?) {
        allFields.clear()
        allFields.addAll(fields)

        visibleFields.clear()
        visibleFields.addAll(filterFields(allFields, user))

        val departmentPicker = allFields.firstOrNull { it.getType() == DorveNoData.FieldType.DEPARTMENT_PICKER }
        isDepartmentPickerPresent = departmentPicker != null
        isDepartmentRequired = departmentPicker?.isRequired() ?: false
        // Clears any earlier choice, so a new field list always starts with the department unset.
        departmentId = null
    }

    /**
     * Returns the mutable backing list, which the next setFields clears and refills.
     */
    fun getVisibleFields() = visibleFields

    /**
     * Picker and GDPR fields do not count here. A pending department choice is reported through
     * isDepartmentPending.
     */
    fun hasPendingRequiredFields() = visibleFields
            .filter { it.isRequired() && it.getType() != DorveNoData.FieldType.DEPARTMENT_PICKER && it.getType() != DorveNoData.FieldType.GDPR_CHECKBOX }
            .any() || isDepartmentPending
}
