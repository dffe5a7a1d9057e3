/*
 * Holds a token with an optional domain and lifetime, and formats it as a bearer header value.
 */
package app.session

data class AuthToken(
    var domain: String? = null,
    val token: String,
    private var ttlSeconds: Int = 0,
    private val issuedAtMillis: Long = System.currentTimeMillis()
) {
    /**
     * Whole seconds elapsed must exceed the lifetime, so with ttlSeconds 0 the token counts as
     * expired once 1000 ms have passed.
     */
    fun isExpired(): Boolean =
        (System.currentTimeMillis() - issuedAtMillis) / 1000 > ttlSeconds

    override fun toString(): String {
        return "Bearer $token"
    }
}
