/*
 * Declares a persistent store for per-app chat feature flags, app attributes and the host's
 * HCOptions, where each flag has a setter and a reader.
 */
package settings

import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.remote.application.AppAttributes

/**
 * The application's chat settings as last loaded from the server, and the options the host app
 * passed in; both outlive the process.
 */
interface DraftStore {
    fun setBrandingEnabled(enabled: Boolean)
    fun isBrandingEnabled(): Boolean

    fun setAttachmentsEnabled(enabled: Boolean)
    fun isAttachmentsEnabled(): Boolean

    fun setRatingRequestEnabled(enabled: Boolean)
    /**
     * Reads the flag that setRatingRequestEnabled writes.
     */
    fun isRequestRatingEnabled(): Boolean

    fun setAppAttributes(attributes: AppAttributes?)

    fun getOptions(): HCOptions?
    fun setOptions(options: HCOptions)
    /**
     * Removes the saved options, after which getOptions reads null.
     */
    fun clearOptions()
}
