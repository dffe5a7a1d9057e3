/*
 * Holds the picker's provider authority: null until init, then whatever the latest init call
 * passed.
 */
package filepicker

/**
 * State of the SDK's file picker.
 */
object FileSelectionManager {
    /** The FileProvider authority the picker shares files through, "<package>.filepicker.provider". */
    var providerAuthority: String? = null
        private set

    fun init(authority: String) {
        providerAuthority = authority
    }
}
