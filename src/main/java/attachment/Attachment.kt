/*
 * Describes a file attached to a chat message (name, size, whether it is on the device, a
 * file-path or web url and a content Uri) and lets it pass between Android components as a
 * Parcelable. Instances come from the Builder, whose setters chain and whose build() copies its
 * current fields, or from a Parcel through CREATOR.
 */
package attachment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import util.log.DebugLog

class Attachment private constructor(
        val name: String?,
        val size: Long,
        val isLocal: Boolean,
        private val title: String?,
        val url: String?,
        val uri: Uri?
) : Parcelable {

    private constructor(builder: Builder) : this(builder.getName(), builder.getSize(), builder.isLocal(), builder.getTitle(), builder.getUrl(), builder.getUri())

    /**
     * Reads fields in exactly the order writeToParcel writes them; the boolean travels as a byte,
     * so any nonzero byte means local.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader)
    )

    /**
     * Changing the order or type of any write here needs the matching change in the Parcel
     * constructor, or values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeByte(if (isLocal) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Builder {

        private var name: String? = ""
        private var title: String? = null
        private var size: Long = 0
        private var local: Boolean = false
        private var url: String? = null
        private var uri: Uri? = null

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setSize(size: Long): Builder {
            this.size = size
            return this
        }

        fun setLocal(local: Boolean): Builder {
            this.local = local
            return this
        }

        fun setUri(uri: Uri?): Builder {
            this.uri = uri
            return this
        }

        // Only accepts local file paths or web addresses
        fun setUrl(url: String?): Builder {
            // A value matching neither pattern is dropped silently and leaves url as it was;
            // "/storage/a.jpg" passes the path pattern, while "hello" fails both because neither
            // finds the dot they require.
            DebugLog.debug("URLURL", "Supposed url: $url")
            if (url != null && (url.matches(Regex("^\\/(\\w*\\/)*(.*)\\..*")) ||
                            url.matches(Regex("(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-zA-Z0-9]+([\\-\\.]{1}[a-zA-Z0-9]+)*\\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\\/?\\S*)?")))) {
                this.url = url
            }
            return this
        }

        fun getName(): String? {
            return name
        }

        fun getTitle(): String? {
            return title
        }

        fun isLocal(): Boolean {
            return local
        }

        fun getSize(): Long {
            return size
        }

        fun getUri(): Uri? {
            return uri
        }

        fun getUrl(): String? {
            return url
        }

        fun build(): Attachment {
            return Attachment(this)
        }

    }

    /**
     * The Android framework looks up this CREATOR to rebuild Attachment objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
