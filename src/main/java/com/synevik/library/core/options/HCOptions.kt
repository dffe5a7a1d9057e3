/*
 * Gathers attachment and form settings, a theme and an emoji flag into one options object. Values
 * come from a Builder that starts with default MIME types, a DEFAULT-type theme, default form
 * settings, emoji compatibility on and no file extensions. `build` applies a configuration block
 * before building. Equality and hashing look only at file extensions, form settings and theme.
 */
package com.synevik.library.core.options

import defaults.DefaultMimeTypes
import app.model2.DorveNoData
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.core.options.files.FileExtension

data class HCOptions(
    val fileExtensions: Array<FileExtension>?,
    val fileMimeTypes: Array<String>?,
    val dorveNoFormSettings: HCDorveNoForm?,
    val emojiCompatibilityEnabled: Boolean,
    var theme: HCTheme
) {

    companion object {
        @JvmStatic
        fun createDefault(): HCOptions =
            build {
                // Sets the same DEFAULT-type theme the Builder already starts with.
                setTheme(HCTheme.Builder(HCTheme.Type.DEFAULT).build())
            }

        /**
         * Runs the block against the builder first, so setter calls in it override the defaults
         * before `build` copies them.
         */
        fun build(block: Builder.() -> Unit): HCOptions {
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }

    class Builder {
        private var fileExtensions: Array<FileExtension>? = null
        /**
         * Used unless `setMimeTypes` replaces it.
         */
        private var mimeTypes = DefaultMimeTypes.mimeTypes()
        private var theme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        private var dorveNoFormSettings = HCDorveNoForm.Builder().build()
        private var emojiCompatibility = true

        fun build(): HCOptions =
            HCOptions(this)

        /**
         * Enable emoji compatibility
         */
        @Deprecated("")
        fun enableEmojiCompatibility(enabled: Boolean): Builder {
            emojiCompatibility = enabled
            return this
        }

        fun getEmojiCompatibility() = emojiCompatibility

        fun getFileExtensions() = fileExtensions

        fun getFileMimeTypes() = mimeTypes

        fun getDorveNoFormSettings() = dorveNoFormSettings

        fun getTheme() = theme

        @Deprecated(
            message = "Not used. Will be removed soon",
            replaceWith = ReplaceWith("setMimeTypes"),
            level = DeprecationLevel.ERROR
        )
        /**
         * With level ERROR, Kotlin callers cannot compile a call to this; it is the only setter of
         * fileExtensions, so the field otherwise stays null.
         */
        fun setFileExtensions(fileExtensions: Array<FileExtension>): Builder {
            this.fileExtensions = fileExtensions
            return this
        }

        fun setMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun setDorveNoForm(formSettings: HCDorveNoForm): Builder {
            dorveNoFormSettings = formSettings
            return this
        }

        fun setTheme(theme: HCTheme): Builder {
            this.theme = theme
            return this
        }
    }

    /**
     * Reads through the builder's getters because the builder's fields are private.
     */
    private constructor(builder: Builder) : this(
        fileExtensions = builder.getFileExtensions(),
        fileMimeTypes = builder.getFileMimeTypes(),
        dorveNoFormSettings = builder.getDorveNoFormSettings(),
        emojiCompatibilityEnabled = builder.getEmojiCompatibility(),
        theme = builder.getTheme()
    )

    /**
     * Falls back to an empty list when the form settings are null; the Builder always supplies
     * settings, but the public primary constructor accepts null.
     */
    val dorveNoData: List<DorveNoData> get() = dorveNoFormSettings?.data ?: emptyList()

    /**
     * Only fileExtensions, dorveNoFormSettings and theme count; options differing only in mime
     * types or emoji compatibility are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than a subclass, which keeps equality symmetric.
        if (javaClass != other?.javaClass) return false

        other as HCOptions

        // Arrays are compared by content, and a null array equals only another null array.
        if (fileExtensions != null) {
            if (!fileExtensions.contentEquals(other.fileExtensions)) return false
        } else if (other.fileExtensions != null) return false
        if (dorveNoFormSettings != other.dorveNoFormSettings) return false
        if (theme != other.theme) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that `equals` compares, using content hashing for the
        // array, so equal options share a hash code.
        var result = fileExtensions?.contentHashCode() ?: 0
        result = 31 * result + (dorveNoFormSettings?.hashCode() ?: 0)
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses `contentToString` because an array's own `toString` prints its identity, not its
        // elements.
        return "HCOptions(fileExtensions=${fileExtensions?.contentToString()}, fileMimeTypes=${fileMimeTypes?.contentToString()}, dorveNoFormSettings=$dorveNoFormSettings, emojiCompatibilityEnabled=$emojiCompatibilityEnabled, theme=$theme)"
    }
}
