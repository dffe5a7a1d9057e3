/*
 * Extends Coil's ImageViewTarget so that onSuccess sets the view's layout params before handing
 * the drawable on to the normal success handling.
 */
package com.synevik.library.utils.image.coil.target

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

/**
 * Shows the loaded image and gives the view the image's aspect ratio: the view keeps its width
 * (or the image's, while it has none yet) and takes the matching height.
 */
class ResizeTarget(view: ImageView) : ImageViewTarget(view) {

    override fun onSuccess(result: Drawable) {
        val width = result.intrinsicWidth
        val height = result.intrinsicHeight
        // Drawables without an intrinsic size leave the layout untouched.
        if (width > 0 && height > 0) {
            val viewWidth = view.width.takeIf { it > 0 } ?: width
            view.layoutParams = view.layoutParams?.apply {
                this.width = viewWidth
                // Example: a 400×300 image in a view 200 wide gives height 200 * 300 / 400 = 150.
                // Integer division rounds down.
                this.height = viewWidth * height / width
            }
        }
        super.onSuccess(result)
    }
}
