/*
 * Image helpers built on Coil. initImageLoader installs the shared loader with GIF and SVG
 * decoding, and the loadImage overloads enqueue requests through context.imageLoader for views
 * whose context is still alive. The other functions draw bitmaps straight onto a Canvas, either
 * centered text on a color or an avatar drawable, and loadDrawable hands a request's result to
 * callbacks instead of a view.
 */
package app.synevik.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import b2.ImageTransformation
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.OriginalSize
import coil.target.Target
import com.tornelin.widget.AvatarDrawable
import com.synevik.library.R
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.utils.image.coil.target.ResizeTarget
import app.attachment.FileInfo
import kotlin.math.roundToInt

/**
 * Call before any request that needs GIF or SVG decoding, since the built loader replaces the
 * process-wide Coil loader; crossfade is turned off.
 */
fun initImageLoader(context: Context) {
    val loader = ImageLoader.Builder(context)
        .crossfade(false)

    val componentRegistry = ComponentRegistry.Builder()
        .add(GifDecoder())
        .add(SvgDecoder(context))
        .build()

    Coil.setImageLoader(loader.componentRegistry(componentRegistry).build())
}

fun AppCompatImageView.loadImage(url: String?) {
    if (!ContextUtils.isContextAlive(context)) return

    if (url == null) return

    // ColorDrawable has no intrinsic size, so these bounds give the transparent placeholder a 1×1
    // extent.
    val placeholder = ColorDrawable(Color.TRANSPARENT).apply {
        setBounds(0, 0, 1, 1)
    }

    // Replaces the request's target with a ResizeTarget for this view
    val block: ImageRequest.Builder.() -> Unit = {
        size(OriginalSize)
        placeholder(placeholder)
        error(R.drawable.hc_image_placeholder)
        target(
            ResizeTarget(
                this@loadImage
            )
        )
    }

    val webUrlPattern = "(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-zA-Z0-9]+([\\-\\.]{1}[a-zA-Z0-9]+)*\\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\\/?\\S*)?"

    if (url.matches(webUrlPattern.toRegex())) {
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .apply(block)
                .build()
        )
    } else {
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url.toUri())
                .target(this)
                .apply(block)
                .build()
        )
    }
}

fun AppCompatImageView.loadImage(file: FileInfo?) {
    if (!ContextUtils.isContextAlive(context)) return

    if (file == null) return

    val placeholder = ColorDrawable(Color.TRANSPARENT).apply {
        setBounds(0, 0, 1, 1)
    }

    // Replaces the request's target with a ResizeTarget for this view
    val block: ImageRequest.Builder.() -> Unit = {
        size(OriginalSize)
        placeholder(placeholder)
        error(R.drawable.hc_image_placeholder)
        target(
            ResizeTarget(
                this@loadImage
            )
        )
    }

    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(file.uri)
            .target(this)
            .apply(block)
            .build()
    )
}

/**
 * Unlike the AppCompatImageView overloads, this keeps the view as the target, sets no placeholder
 * or error drawable, and applies ImageTransformation.
 */
fun ImageView.loadImage(imageUrl: String) {
    if (!ContextUtils.isContextAlive(context)) return

    context.imageLoader.enqueue(
        ImageRequest.Builder(context)
            .target(this)
            .data(imageUrl)
            .apply {
                transformations(ImageTransformation())
            }
            .build()
    )
}

fun String.createTextBitmap(
    textColor: Int,
    @ColorInt backgroundColor: Int,
    width: Int,
    height: Int,
    textSize: Float = -1f
): Bitmap {
    // A non-positive textSize falls back to a third of the width: a width of 90 gives 30 px text.
    val size = if (textSize > 0) textSize else (width / 3F)

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = size
        this.color = textColor
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    // The layout is twice the text size wide, 60 px for 30 px text, so longer strings wrap and
    // only the first line is measured for centering.
    val staticLayout = StaticLayout(
        this, textPaint, size.roundToInt() * 2, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false
    )
    val left = staticLayout.getLineLeft(0)
    val lineWidth = staticLayout.getLineWidth(0)
    val bottom = staticLayout.getLineBottom(0).toFloat()

    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor)
    // Shifts by half the free space minus the line's left offset, and vertically by half the space
    // below the line's bottom: a width of 90 with a 40 px line moves right by 25.
    canvas.translate((width - lineWidth) / 2 - left.toFloat(), (height - bottom) / 2)
    staticLayout.draw(canvas)

    return bitmap
}

/**
 * Scales by requestedSize/bitmapSize and rounds to the nearest integer: 50 on a 100 px bitmap
 * requested at 200 becomes 100.
 */
fun scaleValue(bitmapSize: Float, requestedSize: Float, currentValue: Int): Int {
    return ((currentValue / bitmapSize) * requestedSize).roundToInt()
}

fun createAvatarBitmap(
    context: Context,
    @ColorInt defaultBackgroundColor: Int,
    placeholderText: String,
    theme: HCNotificationsTheme.HcNotificationTheme,
    baseLayer: Drawable? = null
): Bitmap {
    // The placeholder text size is a third of the 200 px avatar, about 66.7.
    val placeholderSizeDivisor = 3

    val avatarSize = 200

    val avatar = AvatarDrawable.Builder().apply {
        drawable(baseLayer)
        size(avatarSize)
        // The theme's placeholder color wins; defaultBackgroundColor applies only when that color
        // is null.
        backgroundColor(theme.backgroundPlaceholderColor ?: defaultBackgroundColor)
        volumetric(AvatarDrawable.Volumetric.PLACEHOLDER)

        setPlaceholder(AvatarDrawable.Placeholder.Builder().apply {
            size(avatarSize / placeholderSizeDivisor.toFloat())
            text(placeholderText)
            color(theme.textColor)
            typeface(ResourcesCompat.getFont(context, R.font.open_sans_medium))
        }.build())
    }.build()

    val bitmap = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888)
    avatar.draw(Canvas(bitmap))

    return bitmap
}

fun loadDrawable(
    context: Context,
    url: String?,
    onSuccess: (Drawable) -> Unit,
    onError: (Drawable?) -> Unit
) {
    // The result goes to the callbacks rather than to a view, decoded as ARGB_8888.
    context.imageLoader.enqueue(ImageRequest.Builder(context)
        .data(url)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .target(
            object : Target {
                override fun onSuccess(result: Drawable) {
                    onSuccess.invoke(result)
                }

                override fun onError(error: Drawable?) {
                    onError.invoke(error)
                }
            }
        )
        .build())
}
