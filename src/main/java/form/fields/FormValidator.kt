/*
 * Collects form state through setters: the field list, typed values by key, GDPR consent and the
 * chosen department. validateNext then checks this state in a fixed order and reports only the
 * first failure to the listener. INPUT fields are checked in list order, then the GDPR consent,
 * then the department picker; if all pass, onValid is called. setFields must come before
 * validateNext, or the form is reported valid at once.
 */
package form.fields

import app.model2.DorveNoData

class FormValidator {

    private lateinit var fields: List<DorveNoData>
    private val inputValues = HashMap<String, String?>()

    private var gdprAccepted: Boolean = false
    private var gdprRequired: Boolean = false

    private var departmentId: String? = null

    private var listener: ValidationListener? = null

    fun validateNext() {
        // With no field list set, or an empty one, nothing is checked and the form counts as
        // valid.
        if (!::fields.isInitialized || fields.isEmpty()) {
            listener?.onValid()
            return
        }

        val departmentPicker = fields
            .firstOrNull { field -> field.getType() == DorveNoData.FieldType.DEPARTMENT_PICKER }

        val inputFields = fields
            .filter { it.getType() != DorveNoData.FieldType.DEPARTMENT_PICKER && it.getType() != DorveNoData.FieldType.GDPR_CHECKBOX }

        // Returns at the first failing INPUT field, so each call yields at most one error. Field
        // types other than INPUT are skipped here.
        for (field in inputFields) {
            when (field.getType()) {
                DorveNoData.FieldType.INPUT -> {
                    val inputValue = inputValues[field.getKey()]
                    val result = validateField(field, inputValue)
                    if (result != ValidationResult.NONE) {
                        listener?.onFieldError(field, result)
                        return
                    }
                }
                else -> {}
            }
        }

        // gdprRequired is set only in setFields, so consent matters only if the field list marks a
        // GDPR checkbox as required.
        if (!gdprAccepted && gdprRequired) {
            listener?.onFieldTypeError(DorveNoData.FieldType.GDPR_CHECKBOX, ValidationResult.REQUIRED)
            return
        }

        // An absent or optional picker never blocks; a required one blocks until setDepartmentId
        // gives a non-null id.
        if (departmentPicker != null && departmentId == null && departmentPicker.isRequired()) {
            listener?.onFieldTypeError(DorveNoData.FieldType.DEPARTMENT_PICKER, ValidationResult.REQUIRED)
            return
        }

        listener?.onValid()
    }

    fun setListener(listener: ValidationListener) {
        this.listener = listener
    }

    fun setFields(fields: List<DorveNoData>) {
        this.fields = fields
        gdprRequired = hasGdprRequired(fields)
    }

    fun setGdprAccepted(accepted: Boolean) {
        gdprAccepted = accepted
    }

    fun putInputValue(key: String, value: String?) {
        inputValues[key] = value
    }

    /**
     * Returns the backing HashMap itself, typed as a read-only Map, so later putInputValue calls
     * show through it.
     */
    fun getInputValues(): Map<String, String?> {
        return inputValues
    }

    fun setDepartmentId(departmentId: String?) {
        this.departmentId = departmentId
    }

    fun getDepartmentId(): String? {
        return departmentId
    }

    fun getFields(): List<DorveNoData> {
        return if (::fields.isInitialized) {
            fields
        } else {
            listOf()
        }
    }

    private fun hasGdprRequired(fields: List<DorveNoData>): Boolean {
        // Only the first GDPR_CHECKBOX field counts. With none, the result is false.
        return fields.firstOrNull { it.getType() == DorveNoData.FieldType.GDPR_CHECKBOX }?.isRequired() ?: false
    }

    /**
     * A null or blank value gives REQUIRED or NONE, by the field's required flag. Otherwise the
     * help text is used as a regex that must match the whole value; for example, pattern "[0-9]+"
     * with "12a" gives VALIDATION. A field without help text accepts any non-blank value.
     */
    private fun validateField(field: DorveNoData, value: String?): ValidationResult {
        if (value.isNullOrBlank()) {
            return if (field.isRequired()) {
                ValidationResult.REQUIRED
            } else {
                ValidationResult.NONE
            }
        }
        val pattern = field.getHelpText() ?: return ValidationResult.NONE
        val regex = Regex(pattern)
        val isValid = regex.matches(value)
        return if (isValid) {
            ValidationResult.NONE
        } else {
            ValidationResult.VALIDATION
        }
    }

    interface ValidationListener {
        fun onFieldError(field: DorveNoData, result: ValidationResult)
        fun onFieldTypeError(fieldType: DorveNoData.FieldType, result: ValidationResult)
        fun onValid()
    }

    /**
     * NONE passes, REQUIRED marks a missing value, and VALIDATION marks a pattern mismatch.
     */
    enum class ValidationResult {
        NONE,
        REQUIRED,
        VALIDATION
    }
}
