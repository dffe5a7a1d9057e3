/*
 * Renders article HTML in a transparent WebView and reports content readiness, link taps and image
 * taps to one Listener. Loaded HTML is escaped and its protocol-relative image sources are made
 * absolute. Matching image URLs are fetched through Coil and returned as bitmaps sized to the
 * view's width. After each page finishes, two injected scripts add a stylesheet, an optional
 * dark-theme class and image click handlers. These scripts call back through JsBridge, which
 * delays the ready signal on the main thread.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.synevik.library.core.options.design.HCTheme
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.synevik.util.ColorUtils2
import app.synevik.util.ContextUtils
import app.synevik.util.readStyle
import app.synevik.util.scaleValue

internal class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr),
    CoroutineScope {

    /**
     * Each access builds a new Job with the main dispatcher, so coroutines started by launch have
     * no shared parent to cancel.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    companion object {
        private const val BRIDGE_NAME = "AndroidCallback"
    }

    interface Listener {
        fun onContentReady()
        fun onLinkClicked(url: String)
        fun onImageClicked(url: String)
    }

    private var listener: Listener? = null

    private var jsBridge: JsBridge? = null

    private var isLightTheme = true

    private val imageRegex = """(http[s]?:\/\/[^\\\n\s]+(?:\.(?:png|jpg|jpeg|gif|svg)))[^,;\s]*\)?""".toRegex()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                injectStyle()
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // The WebView calls this off the UI thread, so blocking here with runBlocking does
                // not stall the main looper.
                return if (imageRegex.matches(url ?: "")) {
                    val imageRequest = ImageRequest.Builder(context)
                        .data(url)
                        .allowHardware(false)
                        .build()

                    val drawable = runBlocking {
                        context.imageLoader.execute(imageRequest).drawable
                    }

                    // Before layout the width is 0, so no target size exists and the request falls
                    // back to the default loader.
                    return if(drawable != null && this@ArticleWebView.width > 0) {
                        val width = drawable.intrinsicWidth.toFloat()
                        val height = drawable.intrinsicHeight.toFloat()
                        val screenWidth = this@ArticleWebView.width
                        WebResourceResponse(
                            "image/gif",
                            "UTF-8",
                            drawable.toBitmap(
                                screenWidth,
                                scaleValue(width, height, screenWidth)
                            ).toStream(Bitmap.CompressFormat.PNG))
                    } else {
                        super.shouldInterceptRequest(view, url)
                    }
                } else {
                    return super.shouldInterceptRequest(view, url)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                listener?.onLinkClicked(url.toString())
                // Returning true keeps every navigation inside this view from loading; links go
                // only to the listener and are dropped when it is null.
                return true
            }
        }

        webChromeClient = WebChromeClient()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener

        // The old bridge is detached and released first, so its pending ready callback is
        // cancelled and it can no longer reach the previous listener.
        this.removeJavascriptInterface(BRIDGE_NAME)

        jsBridge?.release()

        jsBridge = if (listener != null) {
            JsBridge(listener).also {
                this.addJavascriptInterface(it, BRIDGE_NAME)
            }
        } else null
    }

    fun setTheme(theme: HCTheme) {
        // This only updates the flag; it takes effect the next time a page finishes and the style
        // is injected.
        isLightTheme = ColorUtils2.isLight(ContextUtils.getColorCompat(context, theme.messageArea.backgroundColor))
    }

    fun loadHtml(data: String) {
        loadData(data.normalized(), "text/html; charset=utf-8", "UTF-8")
    }

    private fun String.normalized(): String {
        // loadData treats the content as a URL, where a raw "#" would start a fragment and cut off
        // the rest of the HTML.
        val escapedHashes = replace("#", "%23")
        return escapedHashes.replace("src=\"//", "src=\"https://")
    }

    private fun Bitmap.toStream(format: Bitmap.CompressFormat): InputStream {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 80 has no effect for this format.
        compress(format, 80, byteArrayOutputStream)
        return ByteArrayInputStream(
            byteArrayOutputStream.toByteArray()
        )
    }

    private fun injectStyle() {
        launch {
            // The style is read off the main thread; the scripts must then run on the main thread,
            // which launch's dispatcher provides.
            val style = withContext(Dispatchers.IO) {
                readStyle()
            }

            try {
                loadUrl(buildStyleScript(style, isLightTheme))
                loadUrl(buildImageClickScript())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun buildStyleScript(style: String, isLightTheme: Boolean): String {
        return buildString {
            append("javascript:")
            append("(")
            append("function() {")
            append("var parent = document.getElementsByTagName('head').item(0);")
            append("var style = document.createElement('style');")
            append("style.type = 'text/css';")
            // The style is decoded with atob, so readStyle must return Base64 text, which cannot
            // hold a quote that would end this literal.
            append("style.innerHTML = window.atob('${style}');")
            append("parent.appendChild(style);")
            // This runs before the dark-theme class is added; the 500 ms delay in JsBridge covers
            // that gap.
            append("AndroidCallback.onScriptLoaded();")
            if (!isLightTheme) append("var body = document.body; body.classList.add(\"dark-theme\");")
            append("}")
            append(")()")
        }
    }

    private fun buildImageClickScript(): String {
        return buildString {
            append("javascript:")
            append("(")
            append("function()")
            append("{")
            // Only images present when the page finished get handlers; images added later report
            // no taps.
            append("var imgs=document.getElementsByTagName(\"img\");")
            append("for(var i=0;i<imgs.length;i++){")
            append("imgs[i].pos = i;")
            append("imgs[i].onclick=function(){")
            append("AndroidCallback.onImageClicked(this.src);}")
            append("}")
            append("}")
            append(")()")
        }
    }

    class JsBridge(
        listener: Listener?
    ) {
        var listener: Listener? = listener
            private set

        private val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * The lambda captures the constructor argument, not the property, so release relies on
         * removeCallbacks to stop it.
         */
        private val readyRunnable = Runnable {
            listener?.onContentReady()
        }

        fun release() {
            handler.removeCallbacks(readyRunnable)
            listener = null
        }

        @JavascriptInterface
        fun onImageClicked(src: String) {
            listener?.onImageClicked(src)
        }

        @JavascriptInterface
        fun onScriptLoaded() {
            // Each call posts another runnable, so each page that runs the style script yields one
            // onContentReady about 500 ms later.
            handler.postDelayed(readyRunnable, 500L)
        }
    }
}
