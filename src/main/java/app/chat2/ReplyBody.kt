/*
 * Serializes a reply's id and text fields, built from a Message2 whose agentId becomes the id.
 */
package app.chat2

import com.google.gson.annotations.SerializedName

class ReplyBody(
    @SerializedName(value = "id") var replyId: Int? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("markdownText") var markdownText: String? = null,
    @SerializedName("emailText") var emailText: String? = null,
    @SerializedName("htmlText") var htmlText: String? = null
) {
    /**
     * Only markdownText feeds htmlText here, and emailText stays null.
     */
    constructor(message: Message2) : this(
        replyId = message.agentId,
        text = message.text,
        markdownText = message.markdownText,
        htmlText = message.markdownText
    )
}
