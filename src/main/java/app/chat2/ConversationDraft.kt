/*
 * Holds a Gson-serialized conversation draft: a message list plus department, customer id, notes
 * and last customer subject. The secondary constructor seeds the list with one message.
 */
package app.chat2

import com.google.gson.annotations.SerializedName

class ConversationDraft() {
    @SerializedName("messages")
    private val messages = mutableListOf<MessageModel>()

    @SerializedName("department")
    var department: Message2.Department? = null
    @SerializedName("customer")
    var customer: Int? = null
    @SerializedName("notes")
    var notes: String? = null
    @SerializedName("lastCustomerSubject")
    var lastCustomerSubject: String? = null

    /**
     * The private messages list is only written here within this class, so a draft built with the
     * no-arg constructor starts with an empty list.
     */
    constructor(message: MessageModel, department: Message2.Department?, customerId: Int?) : this() {
        messages.add(message)
        this.department = department
        customer = customerId
    }
}
