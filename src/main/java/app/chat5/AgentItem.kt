/*
 * AgentItem is a mutable, parcelable record for one chat participant. It can be built empty, from
 * a bare name, from a customer, from an agent, from application data or from an HCUser. Each
 * secondary constructor fills only some fields and leaves the rest at their defaults, always
 * deriving shortName with Initials.initialsName. The color comes either from a parsed string or
 * from the palette in ColorPalette. writeToParcel and ChatUserCreator.createFromParcel must handle
 * the fields in exactly the same order, so adding or moving a field means changing both together.
 */
package app.chat5

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.synevik.util.ColorUtils2
import app.synevik.util.Initials
import app.avatar.AvatarPlaceholder
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.models.remote.application.ApplicationData
import com.synevik.library.repository.models.remote.application.NApplicationAgent
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer

open class AgentItem(
    var id: Int = -1,
    var deviceId: Int = 0,
    var name: String = "",
    var shortName: String = "?",
    var countryCode: String? = null,
    var country: String? = null,
    var city: String?= null,
    var avatarUrl: String? = null,
    var sortOrder: Int = 0,
    var email: String? = null,
    var color: Int = 0,
    var unsubscribed: Boolean = false,
    var blocked: Boolean = false,
    var visible: Boolean = true,
    var disabled: Boolean = true,
    var online: Boolean = false,
    var deleted: Boolean = false,
    var avatarKey: String? = null,
    var extras: ExtraInfo? = null,
    var notify: Boolean = false,
    var pinned: Boolean = false
) : Parcelable {

    /**
     * Not written to the parcel, so it is always null on an item rebuilt by createFromParcel.
     */
    var icon: Drawable? = null

    constructor(name: String) : this() {
        this.name = name
        this.shortName = Initials.initialsName(name)
    }

    constructor(customer: NCustomer) : this() {
        this.id = customer.id
        this.deviceId = customer.deviceId
        // When the customer has no name, generatedName is used, and shortName is built from
        // whichever name was chosen.
        val name = customer.name ?: customer.generatedName
        this.name = name
        this.shortName = Initials.initialsName(name)
        this.countryCode = customer.countryCode
        this.country = customer.country
        this.city = customer.city
        // The customer's own color string wins; only when it is null does the palette pick by id,
        // for example id 14 gives index 14 % 12 = 2, the third palette entry.
        this.color = customer.color?.let { ColorUtils2.parseColor(it) } ?: ColorPalette.colorForId(customer.id)
        this.email = customer.email
        this.unsubscribed = customer.isUnsubscribed
        this.blocked = customer.isBlocked
    }

    /**
     * Fields the agent does not provide, such as deviceId, email and location, keep their
     * constructor defaults.
     */
    constructor(agent: NApplicationAgent) : this() {
        this.id = agent.id
        this.name = agent.fullName
        this.shortName = Initials.initialsName(name)
        this.avatarUrl = AvatarPlaceholder.buildAvatarUrl(0, agent.avatar)
        this.visible = agent.isVisible
        this.online = agent.isOnline
        this.color = ColorPalette.colorForId(agent.id)
        this.disabled = agent.isDisabled
    }

    constructor(data: ApplicationData) : this() {
        this.id = data.id ?: 0
        this.name = data.attributes?.displayName ?: ""
        this.shortName = Initials.initialsName(name)
        this.avatarUrl = AvatarPlaceholder.buildAvatarUrl(0, data.attributes?.icon)
        // Every item built from application data is marked deleted, whatever the data says.
        this.deleted = true
    }

    constructor(customer: HCUser) : this() {
        this.id = customer.serverId
        this.name = customer.name ?: ""
        this.shortName = Initials.initialsName(name)
        this.email = customer.email
    }

    /**
     * Returns null for an empty or all-space name, otherwise the text before the first space, so
     * "Ann Lee" gives "Ann"; a name with a leading space, such as " Ann", gives an empty string.
     */
    fun getFirstName(): String? {
        if(name.isBlank()) return null
        return name.split(" ").firstOrNull()
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, and createFromParcel reads any non-zero value as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(deviceId)
        out.writeString(name)
        out.writeString(shortName)
        out.writeString(countryCode)
        out.writeString(country)
        out.writeString(city)
        out.writeString(avatarUrl)
        out.writeInt(sortOrder)
        out.writeString(email)
        out.writeInt(color)
        out.writeInt(if(unsubscribed) 1 else 0)
        out.writeInt(if(blocked) 1 else 0)
        out.writeInt(if(visible) 1 else 0)
        out.writeInt(if(disabled) 1 else 0)
        out.writeInt(if(online) 1 else 0)
        out.writeInt(if(deleted) 1 else 0)
        out.writeString(avatarKey)
        // The 0 or 1 marker tells the reader whether an ExtraInfo block follows; without it, the
        // reader could not tell the extras apart from the notify flag that comes next.
        if(extras == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extras!!.writeToParcel(out, flags)
        }
        out.writeInt(if(notify) 1 else 0)
        out.writeInt(if(pinned) 1 else 0)
    }

    companion object ColorPalette {

        @JvmField
        val CREATOR = ChatUserCreator

        // цвета, по которым идет распределние для аватарок
        fun colorForId(id: Int): Int {
            val colors = arrayOf(
                    Color.parseColor("#1abc9c"),
                    Color.parseColor("#2ecc71"),
                    Color.parseColor("#3d9cdc"),
                    Color.parseColor("#f1c516"),
                    Color.parseColor("#e68127"),
                    Color.parseColor("#e75142"),
                    Color.parseColor("#374c61"),
                    Color.parseColor("#17b8ee"),
                    Color.parseColor("#ec6988"),
                    Color.parseColor("#9e5eb8"),
                    Color.parseColor("#6a67ce"),
                    Color.parseColor("#e03030")
            )
            // Kotlin's % keeps the sign of id, so a negative id gives a negative index, for which
            // getOrElse returns 0 instead of throwing.
            val index = id % colors.size
            return colors.getOrElse(index) { 0 }
        }
    }

    object ChatUserCreator : Parcelable.Creator<AgentItem> {

        override fun createFromParcel(`in`: Parcel): AgentItem {
            // Arguments are read positionally in the order the primary constructor declares its
            // fields, which is also the order writeToParcel writes them.
            return AgentItem(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                (`in`.readInt() != 0),
                (`in`.readInt() != 0),
                (`in`.readInt() != 0),
                (`in`.readInt() != 0),
                (`in`.readInt() != 0),
                (`in`.readInt() != 0),
                `in`.readString(),
                (if(`in`.readInt() == 0) null else ExtraInfo.CREATOR.createFromParcel(`in`)),
                (`in`.readInt() != 0),
                (`in`.readInt()!=0)
                )
        }

        override fun newArray(size: Int): Array<AgentItem?> {
            return arrayOfNulls(size)
        }
    }
}
