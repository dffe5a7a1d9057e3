/*
 * Upload result holding the thumbnail URL, which may be null.
 */
package io.prirerel.pos.data.api.entities

open class ImageUploadData() {

  var thumbnailUrl: String? = null

}
