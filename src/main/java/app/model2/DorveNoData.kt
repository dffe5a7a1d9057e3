/*
 * Holds a mutable description of one form field: a key, a FieldType that decides how it is shown,
 * a required flag, and an optional hint, index, length, subtitle, help text and FieldKind. The
 * overloaded constructors fill different subsets of these. The nested enums map to and from
 * integer codes and strings, and FieldType carries Gson names.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class DorveNoData {

    private var index: Int? = null
    private var hint: String? = null

    /**
     * Stays 1 when the no-argument or type-only constructor is used; the hint and index
     * constructors overwrite it, possibly with null.
     */
    private var length: Int? = 1
    private var key = ""
    private var type = FieldType.INPUT
    private var subtitle: String? = null
    private var helpText: String? = null
    private var required = false
    private var kind: FieldKind? = null

    fun setIndex(value: Int?) {
        index = value
    }

    fun getHint() = hint
    fun getIndex() = index


    fun getLength() = length
    fun getKey() = key
    fun getType() = type
    fun getSubtitle() = subtitle
    fun getHelpText() = helpText

    fun isRequired() = required

    fun setRequired(value: Boolean) {
        required = value
    }

    fun setLength(value: Int?) {
        length = value
    }

    fun setHelpText(value: String?) {
        helpText = value
    }

    fun setKey(value: String) {
        key = value
    }

    fun setSubtitle(value: String?) {
        subtitle = value
    }

    fun setType(value: FieldType) {
        type = value
    }

    fun getKind() = kind

    fun setKind(value: FieldKind?) {
        kind = value
    }

    constructor()

    constructor(type: FieldType, required: Boolean = false) {
        this.type = type
        this.required = required
    }

    /**
     * This and the next constructor differ only in whether the first argument is a String hint or
     * an Int index, so the argument type picks which one is set.
     */
    constructor(hint: String, key: String, required: Boolean, length: Int?, helpText: String?) {
        this.hint = hint
        this.key = key
        this.required = required
        this.length = length
        this.helpText = helpText
    }

    constructor(index: Int, key: String, required: Boolean, length: Int?, helpText: String?) {
        this.index = index
        this.key = key
        this.required = required
        this.length = length
        this.helpText = helpText
    }

    /**
     * Whatever the kind, this constructor fixes the type to DEPARTMENT_PICKER.
     */
    constructor(fieldKind: FieldKind, index: Int) {
        kind = fieldKind
        type = FieldType.DEPARTMENT_PICKER
        this.index = index
    }

    enum class FieldType(val code: Int) {
        /**
         * SerializedName makes Gson read and write these constants as the lowercase strings, for
         * example "department_picker", instead of the constant names.
         */
        @SerializedName("title")
        TITLE(0),

        @SerializedName("input")
        INPUT(1),

        @SerializedName("button")
        BUTTON(2),

        @SerializedName("department_picker")
        DEPARTMENT_PICKER(3),

        @SerializedName("gdpr_checkbox")
        GDPR_CHECKBOX(4);

        /**
         * DEPARTMENT_PICKER counts as both a header and editable, TITLE only as a header, and
         * BUTTON as neither.
         */
        fun isHeader() = this == TITLE || this == DEPARTMENT_PICKER

        fun isEditable() = this == INPUT || this == GDPR_CHECKBOX || this == DEPARTMENT_PICKER

        companion object {
            /**
             * Unknown codes fall back to INPUT: fromCode(3) gives DEPARTMENT_PICKER, while
             * fromCode(7) gives INPUT.
             */
            fun fromCode(code: Int) =
                values().find { it.code == code } ?: INPUT
        }
    }

    enum class FieldKind(val value: String) {
        OTHER(""),
        DEPARTMENT("department"),
        NAME("name"),
        EMAIL("email"),
        COMPANY("company"),
        PHONE("phone")
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive: "email" gives EMAIL, while "Email" or any
             * unknown value gives OTHER.
             */
            fun fromValue(value: String) =
                FieldKind.values().find { it.value == value } ?: OTHER
        }
    }
}
