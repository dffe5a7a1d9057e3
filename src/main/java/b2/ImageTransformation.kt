/*
 * Coil transformation that redraws a loaded bitmap through a shader clipped to a rounded rectangle
 * with a 5dp corner radius.
 */
package b2

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/**
 * Rounds the corners of a loaded image with the 5dp radius of the chat's bubbles.
 */
class ImageTransformation : Transformation {

    /**
     * The key is a constant class name, so Coil treats every instance as the same transformation
     * when it caches results.
     */
    override fun key(): String = ImageTransformation::class.java.name

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        // Uses the system display density, so at density 3 the radius is 15px.
        val radius = 5 * Resources.getSystem().displayMetrics.density
        // The output has the input's size. ARGB_8888 keeps an alpha channel, so the cut-off
        // corners stay transparent.
        val output = pool.get(input.width, input.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            // The shader paints the input's pixels wherever the round rect fills. CLAMP only
            // matters outside the bitmap, and nothing is drawn there.
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(
            RectF(0f, 0f, input.width.toFloat(), input.height.toFloat()), radius, radius, paint
        )
        return output
    }
}
