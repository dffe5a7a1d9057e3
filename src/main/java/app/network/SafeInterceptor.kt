/*
 * Base for the network interceptors: subclasses implement proceedChain, and intercept wraps it so
 * an exception becomes an in-memory response with status 999 and is never thrown through OkHttp.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

abstract class SafeInterceptor : Interceptor {
    // Any failure is turned into a synthetic error response instead of being thrown
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            proceedChain(chain)
        } catch (e: Exception) {
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message("Error")
                .body(ResponseBody.create(null, "{${e}}"))
                .build()
        }
    }

    abstract fun proceedChain(chain: Interceptor.Chain): Response
}
