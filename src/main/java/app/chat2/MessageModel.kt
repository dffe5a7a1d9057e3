/*
 * Gives the serialized form of a chat message, as stored in ConversationDraft, built by copying a
 * Message2. The file is converted into MessageModelFile and the attachment into
 * MessageModel.Article, so nested Message2 types are not serialized here.
 */
package app.chat2

import com.google.gson.annotations.SerializedName

class MessageModel(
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
    @SerializedName("createdAt")
    var createdAt: String = "",
    @SerializedName("file")
    var file: MessageModelFile? = null,
    @SerializedName("attachments")
    var attachments: Article? = null,
    @SerializedName(value = "cid")
    var correlationId: String = ""
) {
    /**
     * Message2.time becomes createdAt; department and every field without a SerializedName
     * annotation on Message2, such as agentId or seen, are not copied.
     */
    constructor(message: Message2) : this(
        text = message.text,
        markdownText = message.markdownText,
        emailText = message.emailText,
        htmlText = message.htmlText,
        subject = message.subject,
        type = message.type,
        from = message.from,
        createdAt = message.time,
        file = message.file?.let { MessageModelFile(it) },
        attachments = message.attachments?.let { Article(it) },
        correlationId = message.correlationId
    )

    /**
     * Leaves out Message2.MessageFile.metadata, so only the five Gson-named file fields are kept.
     */
    class MessageModelFile(
        @SerializedName("cdn_name")
        val cdnName: String? = null,
        @SerializedName("extension")
        val extension: String? = null,
        @SerializedName("original_filename")
        val originalFilename: String? = null,
        @SerializedName("size")
        val size: Long? = null,
        @SerializedName("resource_type")
        val resourceType: String? = null
    ) {
        constructor(file: Message2.MessageFile) : this(
            cdnName = file.cdnName,
            extension = file.extension,
            originalFilename = file.originalFilename,
            size = file.size,
            resourceType = file.resourceType
        )
    }

    /**
     * Has the same three fields and JSON names as KbOutModel, which the secondary constructor
     * copies one to one.
     */
    data class Article(
        @SerializedName(value = "id") val id: Int = 0,
        @SerializedName(value = "preview") val preview: String = "",
        @SerializedName(value = "title") val title: String = ""
    ) {
        constructor(article: KbOutModel) : this(
            id = article.id,
            preview = article.preview,
            title = article.title
        )
    }
}
