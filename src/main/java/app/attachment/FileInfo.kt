/*
 * Describes a file picked by URI, with its display name, byte size, MIME type, extension and
 * resource type, and lets it pass between Android components as a Parcelable. The primary
 * constructor takes the values as given. The Context constructors fill them from the content
 * resolver. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must change together.
 */
package app.attachment

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.OpenableColumns

class FileInfo(
    val uri: Uri,
    var name: String? = null,
    var size: Long = 0,
    mimeType: String = "file/*",
    extension: String? = null,
    resourceType: String? = null,
) : Parcelable {

    /**
     * Only the Context constructor changes this, after asking the resolver for the real type.
     */
    var mimeType: String = mimeType
        private set

    var extension: String? = extension
        private set

    var resourceType: String? = resourceType
        private set

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString() ?: "file/*",
        parcel.readString(),
        parcel.readString()
    )

    constructor(context: Context, uriPath: String): this(context, Uri.parse(uriPath))

    constructor(context: Context, uri: Uri) : this(uri) {
        val resolver = context.contentResolver
        // A null cursor skips this block and leaves name null and size 0.
        resolver.query(uri, null, null, null, null)?.use {
            val displayNameColumm = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
            it.moveToFirst()
            name = it.getString(displayNameColumm)
            size = it.getLong(sizeColumn)
        }

        mimeType = resolver.getType(uri) ?: mimeType
        // Takes the text after the last dot, for example "photo.tar.gz" gives "gz"; a name without
        // a dot is returned whole.
        extension = name?.substringAfterLast(".")
        resourceType = mimeType.substringBefore("/")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeString(extension)
        parcel.writeString(resourceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through the static field named CREATOR, which this
     * named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel) = FileInfo(parcel)
        override fun newArray(size: Int): Array<FileInfo?> = arrayOfNulls(size)
    }
}
