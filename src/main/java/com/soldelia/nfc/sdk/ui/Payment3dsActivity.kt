/*
 * Hosts a JavaScript-enabled WebView for the 3-D Secure URL from the launch intent and reports
 * exactly one Payment3dsResult to SoldeliaSDK before finishing. Three events can end it: a
 * navigation off the starting host, back press and the timeout. All three go through finishWith,
 * whose flag lets only the first one through. Both delayed outcomes run on a main-thread Handler,
 * and their pending posts are removed when the activity is destroyed.
 */
package com.soldelia.nfc.sdk.ui

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.soldelia.nfc.sdk.SoldeliaSDK
import com.soldelia.nfc.sdk.data.local.PaymentError

/**
 * Shows the bank's 3-D Secure page. Leaving the bank's host counts as the page sending the user
 * back, so success is reported after the in-progress delay; back press or the timeout end the
 * payment with an error.
 */
class Payment3dsActivity : Activity() {

    /**
     * The outcome handed to SoldeliaSDK.setPayment3dsResult is either a stateless success object
     * or an error carrying its Throwable.
     */
    sealed class Payment3dsResult {
        object Payment3dsSuccess : Payment3dsResult()
        class Payment3dsError(val error: Throwable) : Payment3dsResult()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first finishWith call; later timers, redirects or back presses then do nothing.
     */
    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // A missing URL extra gives an empty URL and a null host, so any navigation to a URL that
        // has a host counts as leaving.
        val host = Uri.parse(url).host
        // A delay of 0, the default, runs the success right after the current main-thread work.
        val delay = intent.getLongExtra(EXTRA_DELAY_MS, 0L)
        val webView = WebView(this)
        @Suppress("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url.host != host) {
                    handler.postDelayed({ finishWith(Payment3dsResult.Payment3dsSuccess) }, delay)
                    // Returning true keeps the WebView from loading the off-host page.
                    return true
                }
                return false
            }
        }
        setContentView(webView)
        webView.loadUrl(url)
        // The timeout in milliseconds is minutes × 60_000, computed as a Long; 15 gives 900_000. A
        // missing extra gives 0, and the error fires right away.
        handler.postDelayed(
            { finishWith(Payment3dsResult.Payment3dsError(PaymentError("3-D Secure timed out"))) },
            intent.getIntExtra(EXTRA_TIMEOUT_MIN, 0) * 60_000L
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWith(Payment3dsResult.Payment3dsError(PaymentError("Payment was declined by user")))
    }

    override fun onDestroy() {
        // Drops the pending timeout and success posts so they can't report after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Reports before finish(), so the SDK holds the result by the time the activity closes.
     */
    private fun finishWith(result: Payment3dsResult) {
        if (resultSent) return
        resultSent = true
        SoldeliaSDK.setPayment3dsResult(result)
        finish()
    }

    /**
     * intent() writes the same keys that onCreate reads, keeping the extras' names and types in
     * step.
     */
    internal companion object {
        private const val EXTRA_URL = "url3ds"
        private const val EXTRA_TIMEOUT_MIN = "paymentTimeoutInMinutes"
        private const val EXTRA_DELAY_MS = "paymentInProgressDelayInMilliseconds"

        fun intent(context: Context, url: String, paymentTimeoutInMinutes: Int, paymentInProgressDelayInMilliseconds: Long) =
            Intent(context, Payment3dsActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TIMEOUT_MIN, paymentTimeoutInMinutes)
                .putExtra(EXTRA_DELAY_MS, paymentInProgressDelayInMilliseconds)
    }
}
