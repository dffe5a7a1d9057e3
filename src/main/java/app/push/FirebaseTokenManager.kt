/*
 * Obtains and deletes the Firebase Cloud Messaging registration token, and checks by reflection
 * that the Firebase classes are on the classpath before calling into them. fetchToken first checks
 * isReady and then calls requestToken. requestToken turns the Task-based token request into a
 * suspending call whose two listeners resume a cancellable continuation. fetchToken turns any
 * failure into an empty string. deleteToken does nothing when the Firebase classes are absent.
 */
package app.push

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import util.log.DebugLog

class FirebaseTokenManager {

    /**
     * Returns "" when Firebase is unavailable or uninitialised, and also on any exception. Callers
     * must therefore treat a blank result as having no token, as registerDevice does.
     */
    suspend fun fetchToken(context: Context): String {
        val firebaseReady = isReady(context)
        if (!firebaseReady) {
            DebugLog.error("HCLog", "Firebase disabled")
            return ""
        }

        return try {
            // orEmpty maps the null that an unsuccessful task yields to "".
            requestToken().orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    suspend fun deleteToken() {
        if (!isFirebaseAvailable()) return
        suspendCoroutine<Unit> { continuation ->
            try {
                FirebaseMessaging.getInstance().deleteToken()
                continuation.resume(Unit)
            } catch (e: IOException) {
                e.printStackTrace()
                continuation.resumeWithException(e)
            }
        }
    }

    private fun isFirebaseAvailable(): Boolean {
        return try {
            // Looking the class up by name lets a missing Firebase library give false instead of
            // failing where FirebaseApp is referenced directly.
            Class.forName("com.google.firebase.FirebaseApp")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun isReady(context: Context): Boolean {
        // This check must run first because the next line references FirebaseApp directly. The
        // method is true only when at least one FirebaseApp is initialised.
        if (!isFirebaseAvailable()) return false
        return FirebaseApp.getApps(context).isNotEmpty()
    }

    private suspend fun requestToken(): String? = suspendCancellableCoroutine { continuation ->
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(TokenCompleteListener(continuation))
                .addOnFailureListener(TokenFailureListener(continuation))
        } catch (e: Exception) {
            // The isActive guard keeps a cancelled or already resumed continuation from being
            // resumed a second time.
            if (continuation.isActive) continuation.resumeWithException(e)
        }
    }

    private class TokenCompleteListener(
        private val continuation: CancellableContinuation<String?>,
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            try {
                // Reading result can throw for a failed task. The catch then resumes with that
                // exception, which fetchToken reduces to "".
                val token = task.result.takeIf { task.isSuccessful && it != null }
                if (continuation.isActive) continuation.resume(token)
            } catch (e: Exception) {
                if (continuation.isActive) continuation.resumeWithException(e)
            }
        }
    }

    private class TokenFailureListener(
        private val continuation: CancellableContinuation<String?>,
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            // For a failed task both listeners may fire. Whichever resumes first completes the
            // continuation, and isActive makes the other a no-op.
            if (continuation.isActive) {
                continuation.resumeWithException(exception)
            }
        }
    }
}
