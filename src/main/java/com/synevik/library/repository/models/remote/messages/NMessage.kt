/*
 * Models one chat message read by Gson and sorts it into kinds through boolean checks. The from
 * string tells who sent it, and the type string tells what kind of message it is. The broadcast
 * checks combine the sender with the nested broadcast's type and sending mode, so every manual and
 * auto check builds on isBroadcastMessage. The four text fields are stored raw and read through
 * getters that turn blank values into null.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

/**
 * Declared open so it can be subclassed. Broadcast is a var, so it can be replaced after parsing.
 */
open class NMessage(
    @SerializedName("id")                       val id: Int = 0,
    @SerializedName("broadcastId")              val broadcastId: Int? = null,
    @SerializedName("cid")                      val cid: String? = null,
    @SerializedName("subject")                  val subject: String? = null,
    @SerializedName("agent")                    val agent: Int? = null,
    @SerializedName("read")                     val read: Boolean = false,
    @SerializedName("createdAt")                val createdAt: TimeData = TimeData(),
    @SerializedName("updatedAt")                val updatedAt: TimeData? = null,
    @SerializedName("notifyByEmail")            val notifyByEmail: Boolean = false,
    @SerializedName("edited")                   val edited: Boolean = false,
    @SerializedName("customerNotified")         val customerNotified: Boolean = false,
    @SerializedName("isResendIfUnseenDisabled") val isResendIfUnseenDisabled: String? = null,
    @SerializedName("chat")                     val chat: Int = 0,
    @SerializedName("broadcastChat")            val broadcastChat: Int = 0,
    @SerializedName("accessibleByCustomers")    val accessibleByCustomers: Boolean = true,
    @SerializedName("type")                     val type: String? = null,
    @SerializedName("unreadMessagesCount")      val unreadMessagesCount: Int = 0,
    @SerializedName("from")                     val from: String = "",
    @SerializedName("content")                  val content: List<NContentItem>? = null,
    @SerializedName("broadcast")                var broadcast: NBroadcast? = null,
) {

    // The same pattern is used for all four text fields. Gson fills the private raw field, and the
    // public getter returns null for null, empty or whitespace-only text, so "  " reads as null.
    @SerializedName("emailText")
    private var emailTextValue: String? = null
    val emailText: String?
        get() = if (emailTextValue.isNullOrBlank()) null else emailTextValue

    @SerializedName("text")
    private var textValue: String? = null
    val text: String?
        get() = if (textValue.isNullOrBlank()) null else textValue

    @SerializedName("htmlText")
    private var htmlTextValue: String? = null
    val htmlText: String?
        get() = if (htmlTextValue.isNullOrBlank()) null else htmlTextValue

    @SerializedName("markdownText")
    private var markdownTextValue: String? = null
    // Unlike the other three text getters, this one can also be set. The setter stores the value
    // unchanged, so assigning a blank string still reads back as null.
    var markdownText: String?
        get() = if (markdownTextValue.isNullOrBlank()) null else markdownTextValue
        set(value) { markdownTextValue = value }

    // These have no SerializedName, so Gson matches them by their field names. They are null by
    // default and can be assigned afterwards.
    var techDataInfo: NTechData? = null
    var files: List<NFile>? = null
    var attachmentsData: NMessageAttachment? = null

    // This is an exact, case-sensitive match, so "Customer" or the default empty string makes both
    // sender checks false.
    fun isMessageFromCustomer(): Boolean {
        return from == "customer"
    }

    fun isMessageFromAgent(): Boolean {
        return from == "agent"
    }

    // Requires both an agent sender and a non-null broadcast. Every manual and auto broadcast
    // check below depends on this.
    fun isBroadcastMessage(): Boolean {
        return isMessageFromAgent() && broadcast != null
    }

    // Unlike the other broadcast checks, this looks only at the broadcast's type and ignores the
    // sender. It is false when broadcast is null.
    fun isTriggerMessage(): Boolean {
        return broadcast?.type == NBroadcast.TYPE_TRIGGER
    }

    fun isBroadcastManualMessage(): Boolean {
        return isBroadcastMessage() && broadcast?.sendingType == NBroadcast.SENDING_MANUAL
    }

    fun isChatManualMessage(): Boolean {
        // SENDING_MANUAL combined with TYPE_CHAT.
        return isBroadcastManualMessage() && isBroadcastChatMessage()
    }

    fun isEmailMessage(): Boolean {
        return type == "email"
    }

    fun isPrivateMessage(): Boolean {
        return type == "private"
    }

    fun isTechMessage(): Boolean {
        return type == "tech"
    }

    fun isSimpleMessage(): Boolean {
        return type == "message"
    }

    fun isEmailManualMessage(): Boolean {
        return isBroadcastManualMessage() && isBroadcastEmailMessage()
    }

    fun isBroadcastAutoMessage(): Boolean {
        // SENDING_AUTO, as opposed to SENDING_MANUAL in the manual checks.
        return isBroadcastMessage() && broadcast?.sendingType == NBroadcast.SENDING_AUTO
    }

    // The auto-sent counterpart of isChatManualMessage: an agent broadcast with the auto sending
    // mode and the chat broadcast type.
    fun isTargetedAutoMessage(): Boolean {
        return isBroadcastAutoMessage() && isBroadcastChatMessage()
    }

    fun isBroadcastChatMessage(): Boolean {
        return broadcast?.type == NBroadcast.TYPE_CHAT
    }

    fun isBroadcastEmailMessage(): Boolean {
        return broadcast?.type == NBroadcast.TYPE_EMAIL
    }

    // Requires both the type and parsed attachmentsData, so a knowledgeBase message without that
    // object returns false.
    fun isKnowledgeBaseMessage(): Boolean {
        return type == "knowledgeBase" && attachmentsData != null
    }

    // True only for agent messages of type "message" that have customerNotified set. It does not
    // read isResendIfUnseenDisabled.
    fun isResentIfUnseen(): Boolean = isMessageFromAgent() && isSimpleMessage() && customerNotified


}
