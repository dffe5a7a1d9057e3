package app.flags

/**
 * Build-time switches of the SDK.
 */
object ConfigFlags {
    /** When on, ConfigLoader.load reads assets/config.json over the defaults. */
    var loadLocalConfig: Boolean = true
}
