package app.chat2

import app.attachment.FileInfo
import app.synevik.util.formatTime
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Every property has a default, so a message can be created with no arguments and filled in field
 * by field.
 */
class Message2(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("markdownText")
    var markdownText: String? = null,
    @SerializedName("emailText")
    var emailText: String? = null,
    @SerializedName("htmlText")
    var htmlText: String? = null,
    @SerializedName("subject")
    var subject: String? = null,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("from")
    var from: String = "agent",
    @SerializedName("time")
    var time: String = "",
    @SerializedName("file")
    var file: MessageFile? = null,
    @SerializedName("department")
    var department: Department? = null,
    @SerializedName("attachments")
    var attachments: KbOutModel? = null,
) {
    @Expose(deserialize = false, serialize = false)
    var position = -1

    @Expose(deserialize = false, serialize = false)
    var sequence = -1

    /**
     * Each new instance gets a fresh random UUID, serialized under "cid" and copied by
     * MessageModel.
     */
    @SerializedName("cid")
    var correlationId = UUID.randomUUID().toString()

    @Expose(deserialize = false, serialize = false)
    var agentId: Int? = null

    @Expose(deserialize = false, serialize = false)
    var timestamp: Long = 0

    @Expose(deserialize = false, serialize = false)
    var ticketId: Int? = null

    @Expose(deserialize = false, serialize = false)
    var internal: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var seen: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var isBroadcast: Boolean = false

    /** Set with messageId on a message that replaces the text of an already sent one. */
    @Expose(deserialize = false, serialize = false)
    var isEdited: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var messageId: Int? = null

    /**
     * Both text and markdownText come from the builder's markdown text; emailText and htmlText get
     * that same text only when an email subject was set, and stay null otherwise. Department is
     * not set here and stays null.
     */
    private constructor(
        builder: MessageBuilder,
        agentId: Int?
    ) : this(
        text = builder.getMarkdownText(),
        markdownText = builder.getMarkdownText(),
        emailText = if (builder.getEmail() != null) builder.getMarkdownText() else null,
        htmlText = if (builder.getEmail() != null) builder.getMarkdownText() else null
    ) {
        this.agentId = agentId
        sequence = builder.getSequence()
        timestamp = builder.getTimestamp()
        position = builder.getPosition()
        ticketId = builder.getTicketId()
        // internal is taken from the builder's internal flag, and seen from its new-chat flag.
        this.internal = builder.isInternal()
        seen = builder.isNewChat()
        // The builder's email value becomes the subject, so setEmail("Re: order") gives subject
        // "Re: order" and type "email" unless a later setAttachments or setPrivate call changed
        // the type.
        subject = builder.getEmail()
        type = builder.getType()
        from = builder.getSender()
        // Formatted from the same timestamp stored above, so a builder given a null timestamp
        // formats 0.
        time = builder.getTimestamp().formatTime()
        attachments = builder.getAttachments()
        file = builder.getFile()
    }

    /**
     * True only when the type is exactly "email", as set by MessageBuilder.setEmail with a
     * non-null value.
     */
    val isEmail: Boolean
        get() = type == "email"

    // A missing agent id counts as -1
    val hasAgent: Boolean
        get() = (agentId ?: -1) >= 0

    /**
     * Gson-mapped description of an uploaded file; the five serialized fields can only be set at
     * construction.
     */
    class MessageFile(
        @SerializedName("cdn_name")
        val cdnName: String? = null,
        @SerializedName("extension")
        val extension: String? = null,
        @SerializedName("original_filename")
        val originalFilename: String? = null,
        @SerializedName("size")
        val size: Long? = null,
        @SerializedName("resource_type")
        val resourceType: String? = null,
    ) {
        /**
         * Not annotated for Gson and filled only from MessageFileBuilder in this class.
         */
        var metadata: FileInfo? = null

        private constructor(builder: MessageFileBuilder) : this(
            cdnName = builder.getCdnName(),
            extension = builder.getExtension(),
            originalFilename = builder.getOriginalFilename(),
            size = builder.getSize(),
            resourceType = builder.getResourceType(),
        ) {
            this.metadata = builder.getMetadata()
        }

        class MessageFileBuilder {
            private var cdnName: String? = null
            private var extension: String? = null
            private var originalFilename: String? = null
            private var size: Long? = null
            private var resourceType: String? = null
            private var metadata: FileInfo? = null

            fun setCdnName(cdnName: String?): MessageFileBuilder {
                this.cdnName = cdnName
                return this
            }

            fun getCdnName(): String? = cdnName

            fun setExtension(extension: String?): MessageFileBuilder {
                this.extension = extension
                return this
            }

            fun getExtension(): String? = extension

            fun setOriginalFilename(originalFilename: String?): MessageFileBuilder {
                this.originalFilename = originalFilename
                return this
            }

            fun getOriginalFilename(): String? = originalFilename

            fun setResourceType(resourceType: String?): MessageFileBuilder {
                this.resourceType = resourceType
                return this
            }

            fun getResourceType(): String? = resourceType

            fun setSize(size: Long?): MessageFileBuilder {
                this.size = size
                return this
            }

            fun getSize(): Long? = size

            fun setMetadata(metadata: FileInfo?): MessageFileBuilder {
                this.metadata = metadata
                return this
            }

            fun getMetadata(): FileInfo? = metadata

            /**
             * Returns null when all five serialized fields are null, even if metadata was set, so
             * a builder holding only metadata yields no file.
             */
            fun build(): MessageFile? {
                if (cdnName == null && extension == null && originalFilename == null && size == null && resourceType == null) {
                    return null
                }
                return MessageFile(this)
            }
        }

        companion object
    }

    /**
     * The id is serialized as "id" and the channel as "type".
     */
    class Department(
        @SerializedName("id")
        val departmentId: Int,
        @SerializedName("type")
        val channel: String
    )

    /**
     * Collects message values through chained setters; build hands the builder to the private
     * Message2 constructor, which reads them back through the getters.
     */
    class MessageBuilder {
        private var email: String? = null
        private var timestamp = 0L
        private var file: MessageFile? = null
        private var isNewChat = false
        private var isInternal = false
        private var attachments: KbOutModel? = null
        private var ticketId: Int? = null
        private var sender = "agent"
        private var position = -1
        private var sequence = -1
        private var agentId: Int? = null
        private var status: Department? = null
        private var markdownText: String? = null
        /**
         * The last type-changing call wins: setEmail("x") then setPrivate(false) leaves "message",
         * and a later null email or null attachments never resets the type.
         */
        private var type: String = "message"

        fun setInternal(internal: Boolean) = apply { this.isInternal = internal }

        fun setFile(file: MessageFile?) = apply { this.file = file }

        /**
         * A non-null email switches the type to "email" and later becomes the message subject.
         */
        fun setEmail(email: String?) = apply {
            this.email = email
            if (email != null) type = "email"
        }

        fun setPosition(position: Int) = apply { this.position = position }

        /**
         * Non-null attachments switch the type to "knowledgeBase".
         */
        fun setAttachments(attachments: KbOutModel?) = apply {
            this.attachments = attachments
            if (attachments != null) type = "knowledgeBase"
        }

        fun setTicketId(ticketId: Int?) = apply { this.ticketId = ticketId }

        fun setMarkdownText(markdownText: String?) = apply { this.markdownText = markdownText }

        /**
         * A null sender falls back to "agent", the same value as the default.
         */
        fun setSender(sender: String?) = apply { this.sender = sender ?: "agent" }

        /**
         * A null or negative value marks a new chat and keeps sequence at -1; 0 or more is stored as
         * the sequence.
         */
        fun setSequence(sequence: Int?) = apply {
            // The new-chat flag is recomputed on every call, while a null or negative value leaves
            // any earlier stored sequence untouched, so setSequence(5) then setSequence(null)
            // keeps 5 but marks a new chat.
            isNewChat = sequence == null || sequence < 0
            if (!isNewChat) sequence?.let { this.sequence = it }
        }

        /**
         * A null timestamp is stored as 0.
         */
        fun setTimestamp(timestamp: Long?) = apply { this.timestamp = timestamp ?: 0L }

        fun setAgentId(agentId: Int?) = apply { this.agentId = agentId }

        /**
         * Overwrites any type set earlier by setEmail or setAttachments.
         */
        fun setPrivate(isPrivate: Boolean) = apply { this.type = if (isPrivate) "private" else "message" }

        /**
         * Builds a Department whose channel is "online" or "offline"; a null agentId clears the
         * stored value to null.
         */
        fun setAgentStatus(
            agentId: Int?,
            isOnline: Boolean
        ) =
            apply { status = agentId?.let { Department(it, if (isOnline) "online" else "offline") } }

        /**
         * The agent id is passed alongside the builder because the constructor has no getter for
         * it.
         */
        fun build() = Message2(this, agentId).apply {
            text = text
        }

        fun getEmail() = email
        fun getMarkdownText() = markdownText
        fun getSequence() = sequence
        fun getTimestamp() = timestamp
        fun getTicketId() = ticketId
        fun getAttachments() = attachments
        fun getSender() = sender
        fun getFile() = file
        fun getPosition() = position
        fun getType() = type
        fun isInternal() = isInternal
        fun isNewChat() = isNewChat
    }

    companion object
}
