/*
 * ExtraInfo is a parcelable label, value and description triple. AgentItem writes it into its own
 * parcel after a presence marker, and reads it back through CREATOR.
 */
package app.chat5

import android.os.Parcel
import android.os.Parcelable

class ExtraInfo(private var label: String? = null, private var value: String? = null, private var description: String? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
        out.writeString(description)
    }

    companion object {
        @JvmField val CREATOR = ExtraInfoCreator
    }

    object ExtraInfoCreator: Parcelable.Creator<ExtraInfo> {
        /**
         * Reads the three strings in the same order writeToParcel writes them; any of them may
         * come back null.
         */
        override fun createFromParcel(`in`: Parcel) = ExtraInfo(`in`.readString(), `in`.readString(), `in`.readString())
        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
