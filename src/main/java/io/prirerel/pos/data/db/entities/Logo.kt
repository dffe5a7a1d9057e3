/*
 * Pairs a logo's URL with an optional decoded bitmap. Either value may be null.
 */
package io.prirerel.pos.data.db.entities

import android.graphics.Bitmap

data class Logo(
    val url: String?,
    val bitmap: Bitmap?
)
