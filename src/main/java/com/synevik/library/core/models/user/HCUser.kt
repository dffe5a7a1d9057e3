/*
 * Holds a customer profile whose fields Gson maps to snake_case JSON keys, plus a server id. A
 * user is built through the Builder, the `build` DSL or `fromMap`; those routes can set only
 * company, custom data, email, name, phone and user id, leave the other nullable fields null and
 * set blocked to false. `merge` copies non-null values from another user into this one.
 * `toHashMap` turns the profile into a nested payload whose attributes sit under "data" beside
 * type "customer", and `attributesMap` reads that attributes map back.
 */
package com.synevik.library.core.models.user

import com.google.gson.annotations.SerializedName

class HCUser private constructor(
    @SerializedName("company") var company: String?,
    @SerializedName("custom_data") var customData: Map<String, Any?>?,
    @SerializedName("email") var email: String?,
    @SerializedName("firedTriggers") var firedTriggers: List<String>?,
    @SerializedName("first_seen") var firstSeen: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("referrer") var referrer: String?,
    @SerializedName("source") var source: String?,
    @SerializedName("user_id") var userId: String?,
    @SerializedName("blocked") var blocked: Boolean?,
) {

    companion object {

        @JvmStatic
        fun createEmpty(): HCUser =
            Builder().build()

        /**
         * Mutates the caller's map: the four known keys are removed, and every other key goes into
         * custom data. For example, {name:"Ann", plan:"pro"} yields name Ann and customData
         * {plan:"pro"}, and leaves the caller's map as {plan:"pro"}. Custom data is set even when
         * it ends up empty, so a user from here is never `isEmpty`.
         */
        fun fromMap(data: MutableMap<String, String>): HCUser {
            val name = data["name"]
            data.remove("name")

            val email = data["email"]
            data.remove("email")

            val phone = data["phone"]
            data.remove("phone")

            val company = data["company"]
            data.remove("company")

            val customData = hashMapOf<String, String?>()

            // This copy runs after the removals, so name, email, phone and company never appear
            // twice.
            data.keys.forEach { key -> customData[key] = data[key] }

            return Builder().let { builder ->
                name?.let { builder.withName(name) }
                email?.let { builder.withEmail(email) }
                phone?.let { builder.withPhone(phone) }
                company?.let { builder.withCompany(company) }
                builder.withCustomData(customData)
                builder.build()
            }
        }

        /**
         * Applies the block to a fresh Builder and then builds, so any `with…` call or property
         * set inside the block ends up in the user.
         */
        fun build(block: Builder.() -> Unit) = Builder().also(block).build()
    }

    class Builder {

        var company: String? = null
        var customData: Map<String, Any?>? = null
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var userId: String? = null

        /**
         * Goes through the secondary constructor, which fills firedTriggers, firstSeen, referrer
         * and source with null and sets blocked to false.
         */
        fun build(): HCUser =
            HCUser(this)

        fun withCompany(value: String) =
            this.also { company = value }

        fun withCustomData(value: Map<String, Any?>?) =
            this.also { customData = value }

        fun withEmail(value: String) =
            this.also { email = value }

        fun withName(value: String) =
            this.also { name = value }

        fun withPhone(value: String) =
            this.also { phone = value }

        fun withUserId(value: String) =
            this.also { userId = value }
    }

    //fields

    @SerializedName("id")
    var serverId: Int = -1

    /**
     * Rebuilds the whole `toHashMap` payload on each access and unwraps data → attributes with
     * unchecked casts, giving null if either level is not a map.
     */
    val attributesMap: Map<String, Any?>?
        get() =
            (toHashMap()["data"] as? Map<String, Any?>)?.get("attributes") as? Map<String, Any?>

    //constructors

    private constructor(builder: Builder) : this(
        company = builder.company,
        customData = builder.customData,
        email = builder.email,
        firedTriggers = null,
        firstSeen = null,
        name = builder.name,
        phone = builder.phone,
        referrer = null,
        source = null,
        userId = builder.userId,
        blocked = false
    )

    //methods

    fun isEmpty(): Boolean =
        company == null &&
                email == null &&
                customData == null &&
                firedTriggers == null &&
                firstSeen == null &&
                name == null &&
                phone == null &&
                referrer == null &&
                source == null &&
                userId == null &&
                (blocked == null || blocked == false)

    /**
     * Changes this instance and returns it; user id, blocked, triggers, first seen, referrer,
     * source and server id are not taken from the argument. When both sides have custom data the
     * maps are joined with `plus`, so the argument's value wins for a shared key: {a:1,b:2} merged
     * with {b:3} gives {a:1,b:3}.
     */
    fun merge(user: HCUser): HCUser {
        user.name?.let { name = it }
        user.email?.let { email = it }
        user.phone?.let { phone = it }
        user.company?.let { company = it }
        user.customData?.let {
            customData =
                if (customData == null) it
                else customData?.plus(it)
        }

        return this
    }

    /**
     * user_id, name, email and company are always present, even as null, while phone and
     * custom_data appear only when they are non-null.
     */
    fun toHashMap() = hashMapOf<String, Any?>(
        "data" to hashMapOf<String, Any?>(
            "attributes" to hashMapOf<String, Any?>(
                "user_id" to userId,
                "name" to name,
                "email" to email,
                "company" to company
            ).let { map ->
                phone?.let { phone -> map.put("phone", phone) }
                customData?.let { customData -> map.put("custom_data", customData) }
                return@let map
            },
            "type" to "customer"
        )
    )

    /**
     * blocked and serverId are not part of this text.
     */
    override fun toString(): String {
        return "HCUser(company=$company, customData=$customData, email=$email, firedTriggers=$firedTriggers, firstSeen=$firstSeen, name=$name, phone=$phone, referrer=$referrer, source=$source, userId=$userId)"
    }
}
