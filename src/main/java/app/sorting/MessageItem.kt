/*
 * Holds one chat message's mutable state and the logic to copy, compare and merge it as updates
 * arrive. One constructor copies an existing item and another builds a partial item from a socket
 * edit event. mergeWith layers a newer item over a copy of this one, choosing contents, files and
 * attachments from whichever side has them. Equality compares many fields while hashCode uses only
 * three, and matchesMessage pairs items by id or non-blank uuid. Nested types describe tech
 * metadata, files, senders, articles, broadcasts, locations and contacts.
 */
package app.sorting

import app.attachment.FileInfo
import app.synevik.util.formatBytes
import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import app.avatar.AvatarPlaceholder

class MessageItem {
    var messageId = 0
    var role = MessageSender.NONE
    var timestamp: Long = 0
    var sentAt: String? = null
    var externalId: String? = null
    var roleName: String? = null
    var position: GroupPosition = GroupPosition.SINGLE
    var body: String? = null
    var subject: String? = null
    var tech: MessageTechData? = null
    var file: FileInfo? = null
        private set
    var uuid = ""
    var agentId: Int? = null
    var seen = false
    var sent = false
    var saved = false
    var draft = false
    var edited = false
    var hidden = false
    var read = false
    var pinned = false
    var origin: BroadcastData? = null
    private var contact: ContactFields? = null
    var source = MessageViewType.NONE
    var attachments: List<MessageFile?>? = null
    var article: Article? = null
        private set
    var contents: MutableList<MessageContent> = mutableListOf()

    fun ignoreDraft(ignore: Boolean) {}
    val isAgent: Boolean
        get() = role == MessageSender.AGENT
    val isCustomer: Boolean
        get() = role == MessageSender.CUSTOMER
    val isFromTech: Boolean
        get() = role == MessageSender.TECH || roleName == "tech" || source == MessageViewType.SYSTEM

    fun hasAttachments(): Boolean {
        return attachments != null
    }

    constructor()

    /**
     * Copies the edit-carried fields first, then stops when the source is an edit, so uuid, role,
     * timestamps and delivery flags keep their defaults. edited itself is never copied, so a copy
     * always has edited false. contents is assigned by reference, so the copy and the source share
     * one mutable list.
     */
    constructor(message: MessageItem) {
        this.messageId = message.messageId
        this.hidden = message.hidden
        this.read = message.read
        this.pinned = message.pinned
        this.contents = message.contents
        this.body = message.body
        this.roleName = message.roleName
        this.attachments = message.attachments
        this.article = message.article
        this.file = message.file
        // An edit event only carries the fields copied above
        if (message.edited) return
        this.uuid = message.uuid
        this.seen = message.seen
        this.sent = message.sent
        this.saved = message.saved
        this.draft = message.draft
        this.externalId = message.externalId
        this.messageId = message.messageId
        this.sentAt = message.sentAt
        this.timestamp = message.timestamp
        this.agentId = message.agentId
        this.source = message.source
        this.role = message.role
        this.tech = message.tech
        this.subject = message.subject
        this.position = message.position
        this.origin = message.origin
        this.contact = message.contact
    }

    /**
     * Builds a partial item from a socket edit. body takes the first non-null of markdown, plain,
     * HTML and email text. edited is set so that a later copy of this item stops after the
     * edit-carried fields.
     */
    constructor(message: MessageSocketEdit) {
        messageId = message.id
        body = message.markdownText ?: message.text ?: message.htmlText ?: message.emailText
        read = message.isRead
        edited = true
    }

    /**
     * Timestamps, seen, sent, read, article and file are not compared. The MessageContent parts
     * shown have no equals override, so contents compare element by element by identity; copies
     * sharing one list therefore compare equal on it.
     */
    override fun equals(other: Any?): Boolean {
        return other is MessageItem && uuid == other.uuid && agentId == other.agentId && attachments == other.attachments
                && tech == other.tech && draft == other.draft && saved == other.saved && hidden == other.hidden
                && isFromTech == other.isFromTech && contents == other.contents && position == other.position
                && pinned == other.pinned && body == other.body && isCustomer == other.isCustomer
                && isAgent == other.isAgent && agentId == other.agentId && roleName == other.roleName
                && source == other.source && messageId == other.messageId
    }

    /**
     * Uses only messageId, agentId and hidden, which equals also compares, so equal items always
     * hash alike. Example: id 10, agentId 3, not hidden gives 14.
     */
    override fun hashCode(): Int {
        return messageId + (agentId ?: 0) + (if (!hidden) 1 else 0)
    }

    /**
     * Same messageId or same uuid means the same message even when other fields differ. The uuid
     * test requires a non-blank value so that items still holding the default uuid do not all
     * match each other.
     */
    fun matchesMessage(other: MessageItem): Boolean {
        return messageId == other.messageId
                || (uuid.isNotBlank() && uuid == other.uuid)
    }

    /**
     * Returns a new item and modifies neither input. It starts from a copy of this item, which is
     * partial if this item is an edit, then takes id, hidden, read and pinned from message.
     */
    fun mergeWith(message: MessageItem): MessageItem {
        val result = MessageItem(this)
        result.messageId = message.messageId
        result.hidden = message.hidden
        result.read = message.read
        result.pinned = message.pinned
        // Non-file parts and FilePart parts each come from message when it has any of that group,
        // and otherwise from this item. For example, this [text, file A] merged with message [file
        // B] gives [text, file B]. When message has no contents, the copied list is kept.
        if (message.contents.isNotEmpty()) {
            val thisMessageFiles = contents.filterIsInstance<MessageContent.FilePart>()
            val thisMessageContents = contents.filter {
                it !is MessageContent.FilePart
            }
            val otherMessageFiles = message.contents.filterIsInstance<MessageContent.FilePart>()
            val otherMessageContents = message.contents.filter {
                it !is MessageContent.FilePart
            }
            // The rebuilt list places all non-file parts before all file parts, whatever their
            // original order.
            result.contents = mutableListOf<MessageContent>().apply {
                if (otherMessageContents.isNotEmpty()) {
                    addAll(otherMessageContents)
                } else {
                    addAll(thisMessageContents)
                }
                if (otherMessageFiles.isNotEmpty()) {
                    addAll(otherMessageFiles)
                } else {
                    addAll(thisMessageFiles)
                }
            }
        }
        // Attachments accumulate rather than replace. A null or empty list here takes message's
        // list as is, which may be null. Otherwise message's entries are appended, so [a] plus [b]
        // gives [a, b].
        result.attachments = if (result.attachments.isNullOrEmpty()) {
            message.attachments
        } else {
            result.attachments?.plus(message.attachments ?: listOf())
        }
        // body, roleName and tech are overwritten even when message holds null for them.
        result.body = message.body
        result.roleName = message.roleName
        result.tech = message.tech
        return result
    }

    /**
     * Snapshot of NTechData taken at construction. agentName prefers agent over agentName, and
     * timeToClose is passed through trimIndent. There is no equals override, so MessageItem.equals
     * compares tech by reference.
     */
    class MessageTechData(tech: NTechData) {
        val agentName: String? = tech.agent ?: tech.agentName
        val rating: Int? = tech.rating
        private val timeToClose = tech.timeToClose?.trimIndent() ?: ""
        val status: Int? = tech.status
        val agentId = tech.agentId
        private val departmentName = tech.departmentName
        private val departmentId = tech.departmentId
        override fun toString(): String {
            return "MTech(agentName=$agentName\n rating=$rating\n timeToClose=$timeToClose\n status=$status)"
        }
    }

    /**
     * The five-argument constructor derives kind from name and extension and formats the size,
     * treating a null size as 0 bytes. name, sizeFormatted and kind can only be set inside this
     * class, while fileInfo and downloadUrl stay writable from outside.
     */
    class MessageFile {
        var name: String? = null
            private set
        private var extension: String? = null
        var sizeFormatted: String? = null
            private set
        private var size: Long? = null
        var fileInfo: FileInfo? = null
        var kind: FileKind = FileKind.NONE
            private set
        var downloadUrl: String? = null

        constructor()
        constructor(name: String?, extension: String?, size: Long?, fileInfo: FileInfo?, type: String?) {
            this.name = name
            this.extension = extension
            kind = FileKind.detectKind(name, extension)
            this.size = size ?: 0L
            sizeFormatted = (size ?: 0L).formatBytes()
            this.fileInfo = fileInfo
        }

        override fun toString(): String {
            return "MFile(name=$name\n extension=$extension\n sizeFormatted=$sizeFormatted\n size=$size\n path=$fileInfo\n type=$kind)"
        }

        enum class FileKind {
            NONE, IMAGE, FILE;

            companion object {
                /**
                 * A null name gives NONE before the extension is checked. The lowercased name must
                 * have at least one character before an image suffix, so "Logo.SVG" gives IMAGE.
                 * Otherwise the extension is matched exactly and case-sensitively, and names that
                 * AvatarPlaceholder.forFileName recognises become FILE.
                 */
                fun detectKind(name: String?, extension: String?): FileKind {
                    val lowerName = name?.lowercase() ?: return NONE
                    return when {
                        lowerName.matches(Regex(".+(png|jpg|jpeg|gif|svg)")) -> IMAGE
                        extension?.trimIndent()?.matches(Regex("(png|jpg|jpeg|gif|svg)")) == true -> IMAGE
                        AvatarPlaceholder.forFileName(lowerName) != null -> FILE
                        else -> NONE
                    }
                }
            }
        }
    }

    /**
     * fromRole matches lowercase role strings exactly, so any other string, including a different
     * letter case, gives NONE.
     */
    enum class MessageSender(code: Int) {
        NONE(-1),
        CUSTOMER(0),
        AGENT(1),
        TECH(2);

        companion object {
            fun fromRole(role: String) = when (role) {
                "tech" -> TECH
                "agent" -> AGENT
                "customer" -> CUSTOMER
                else -> NONE
            }
        }
    }

    class Article(
        val id: Int = -1,
        val title: String? = null,
        val url: String? = null
    )

    class BroadcastData(
        code: Int? = null,
        val type: BroadcastTarget = BroadcastTarget.NONE
    ) {
        /**
         * A null code is stored as -1.
         */
        val code = code ?: -1

        @Suppress("unused", "RedundantSuppression")
        enum class BroadcastTarget(code: Int) {
            NONE(-1),
            PROACTIVE(0),
            TARGETED(1),
            SENT_BY_EMAIL_REPLY(2),
            MANUAL_EMAIL(3),
            MANUAL_CHAT(4),
            UNSEEN_RESENT(5),
            AUTO_EMAIL(6),
            PRIVATE(7),
            MESSAGE_UPLOAD(8),
            NOT_SEEN(9),
            NOT_SENT_REPLY_IMAGE(10),
            NOT_SENT_REPLY_OTHER(11)
        }
    }

    class GeoLocation(
        latitude: Double = 0.0,
        longitude: Double = 0.0
    )

    class ContactFields(
        value: String?,
        name: String?,
        email: String?,
        phone: String?,
        remarks: String?
    )
}
