package com.synevik.library.repository.models.socket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TypingUser() : Parcelable {

    @SerializedName("id")
    @Expose
    var id = -1
        private set

    @SerializedName("name")
    @Expose
    var name = ""
        private set

    @SerializedName("avatar")
    @Expose
    private var avatar = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "TypingUser(id=$id, name='$name', avatar='$avatar')"
    }


    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypingUser> {
        override fun createFromParcel(parcel: Parcel): TypingUser {
            return TypingUser(parcel)
        }

        override fun newArray(size: Int): Array<TypingUser?> {
            return arrayOfNulls(size)
        }
    }
}
