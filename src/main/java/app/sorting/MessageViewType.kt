/*
 * Names each kind of chat row, pairing a customer and an agent variant per content type, with an
 * int code and the string Gson reads and writes for it. The is-predicates group constants by
 * content or sender, and the companion maps codes and role strings back to constants.
 */
package app.sorting

import com.google.gson.annotations.SerializedName

enum class MessageViewType(val code: Int) {

    /**
     * Gson uses these annotated strings, not the constant names, when serializing; codes run in
     * pairs where the customer variant ends in 0 and the agent one in 1, e.g. TEXT is 10 and 11.
     */
    @SerializedName("none")                                             NONE (-1),
    @SerializedName("view_type_system_message")                         SYSTEM (0),
    @SerializedName("loading")                                          LOADING (1),

    @SerializedName("view_type_text_message_me")                        TEXT_CUSTOMER (10),
    @SerializedName("view_type_text_message_other")                     TEXT_AGENT (11),

    @SerializedName("view_type_file_message_me")                        FILE_CUSTOMER (20),
    @SerializedName("view_type_file_message_other")                     FILE_AGENT (21),

    @SerializedName("view_type_image_message_me")                       IMAGE_CUSTOMER (40),
    @SerializedName("view_type_image_message_other")                    IMAGE_AGENT (41),

    @SerializedName("view_type_url_message_me")                         VIDEO_CUSTOMER (50),
    @SerializedName("view_type_url_message_other")                      VIDEO_AGENT (51),

    @SerializedName("view_type_kb_message_me")                          KB_CUSTOMER (60),
    @SerializedName("view_type_kb_message_other")                       KB_AGENT (61),

    @SerializedName("view_type_location_message_me")                    LOCATION_CUSTOMER (70),
    @SerializedName("view_type_location_message_other")                 LOCATION_AGENT (71);

    fun isAgent() = this == TEXT_AGENT || this == FILE_AGENT || this == IMAGE_AGENT || this == VIDEO_AGENT || this == KB_AGENT
    fun isImage() = this == IMAGE_CUSTOMER || this == IMAGE_AGENT
    fun isVideo() = this == VIDEO_CUSTOMER || this == VIDEO_AGENT
    fun isFile() = this == FILE_CUSTOMER || this == FILE_AGENT
    fun isText() = this == TEXT_CUSTOMER || this == TEXT_AGENT
    fun isKnowledgeBase() = this == KB_CUSTOMER || this == KB_AGENT
    fun isCustomer() = this == TEXT_CUSTOMER || this == FILE_CUSTOMER || this == IMAGE_CUSTOMER || this == VIDEO_CUSTOMER || this == KB_CUSTOMER
    fun isLoading() = this == LOADING
    fun isKnowledgeBaseMessage() = this == KB_CUSTOMER || this == KB_AGENT
    fun isSystem() = this == SYSTEM

    companion object {

        /**
         * Scans the constants in declaration order and returns the first whose code matches; an
         * unknown code such as 99 falls back to NONE instead of throwing.
         */
        fun fromCode(code: Int): MessageViewType {
            val values = values()
            for (type in values) {
                if (type.code == code) {
                    return type
                }
            }
            return NONE
        }

        /**
         * Only the exact, case-sensitive string "customer" picks the customer variant; any other
         * role, including "Customer" or "agent", yields the agent variant, and the same rule holds
         * for every ForRole helper below.
         */
        fun textForRole(role: String) : MessageViewType = if ("customer" == role) TEXT_CUSTOMER else TEXT_AGENT

        fun fileForRole(role: String) : MessageViewType = if ("customer" == role) FILE_CUSTOMER else FILE_AGENT

        fun imageForRole(role: String) : MessageViewType = if ("customer" == role) IMAGE_CUSTOMER else IMAGE_AGENT

        fun videoForRole(role: String) : MessageViewType = if ("customer" == role) VIDEO_CUSTOMER else VIDEO_AGENT

        fun knowledgeBaseForRole(role: String) : MessageViewType = if ("customer" == role) KB_CUSTOMER else KB_AGENT

        fun locationForRole(role: String) : MessageViewType = if ("customer" == role) LOCATION_CUSTOMER else LOCATION_AGENT

    }
}
