/*
 * Contract for saving and reading back a nullable domain string.
 */
package app.settings2

interface SecureStore {

    fun setDomain(domain: String?)

    fun getDomain(): String?

}
