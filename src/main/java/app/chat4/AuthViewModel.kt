/*
 * View model that subscribes itself to two event sources, the ServiceClient passed in and the
 * socket repository, and mirrors two socket events into repository state. Registration happens in
 * init and is undone in onCleared, so callbacks arrive only between construction and clearing. A
 * team-online settings change writes the organization-online flag, and any chat update marks the
 * customer as having chats. Every other callback only runs the default body of the interface it
 * comes from.
 */
package app.chat4

import android.content.Context
import app.chat2.Message2
import app.messages.ServiceClient
import app.socket.SocketRepository
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.TypingUser
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SSettings
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.SUnreadMessagesCount
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged

/**
 * Implements both listener interfaces itself, so the same instance is what gets attached in init
 * and detached in onCleared.
 */
class AuthViewModel(
        context: Context,
        repository: Repository,
        private val messagesSender: ServiceClient
) : BaseViewModel(context, repository),
        ServiceClient.MessageListener,
        SocketRepository.SocketListener {

    /**
     * Runs on construction; repository here is the constructor argument. Each of the two
     * registrations has a matching removal in onCleared.
     */
    init {
        messagesSender.attachListener(this)
        repository.socketRepository.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching both listeners stops the sender and the socket repository from calling back
        // into a view model that has been cleared.
        messagesSender.detachListener(this)
        repository.socketRepository.removeListener(this)
    }

    override fun onMessage(message: NMessage?) {
        // The super<ServiceClient.MessageListener> qualifier selects that interface's default
        // body, and the override adds nothing to it. The same holds for every override below that
        // calls super.
        super<ServiceClient.MessageListener>.onMessage(message)
    }

    override fun onMessagesLoaded(list: MutableList<Message2>?) {
        super<ServiceClient.MessageListener>.onMessagesLoaded(list)
    }

    override fun onError(message: String?) {
        super<ServiceClient.MessageListener>.onError(message)
    }

    override fun onTeamOnlineChanged(settings: SSettings) {
        // Unlike most callbacks here, settings is non-null. The value of isOn() is written
        // straight through, so a switched-off setting stores false.
        repository.setOrganizationOnline(settings.isOn())
    }

    override fun onUnreadMessagesCountChanged(count: SUnreadMessagesCount?) {
        super<SocketRepository.SocketListener>.onUnreadMessagesCountChanged(count)
    }

    override fun onUserChanged(changed: SUserChanged?) {
        super<SocketRepository.SocketListener>.onUserChanged(changed)
    }

    override fun onMessageAdded(message: NMessage?) {
        super<SocketRepository.SocketListener>.onMessageAdded(message)
    }

    override fun onChatAdded(data: NChatData?) {
        super<SocketRepository.SocketListener>.onChatAdded(data)
    }

    override fun onChatUpdated(data: NChatData) {
        // The chat data is ignored: any update sets the flag to true, and nothing in this class
        // sets it back to false.
        repository.setCustomerHaveChats(true)
    }

    override fun onChatChanged(changed: SChatChanged?) {
        super<SocketRepository.SocketListener>.onChatChanged(changed)
    }

    override fun onChatRemoved(data: NChatData?) {
        super<SocketRepository.SocketListener>.onChatRemoved(data)
    }

    override fun onOrganizationSettingsChanged(settings: SSettings?) {
        super<SocketRepository.SocketListener>.onOrganizationSettingsChanged(settings)
    }

    override fun onUnreadChatsCountChanged(count: SUnreadChatsCount?) {
        super<SocketRepository.SocketListener>.onUnreadChatsCountChanged(count)
    }

    override fun onApplicationSettingsChanged(settings: SApplicationSettings?) {
        super<SocketRepository.SocketListener>.onApplicationSettingsChanged(settings)
    }

    override fun onMessageEdited(edit: MessageSocketEdit?) {
        super<SocketRepository.SocketListener>.onMessageEdited(edit)
    }

    override fun onMessagesDeleted(deleted: MessagesSocketDeleted?) {
        super<SocketRepository.SocketListener>.onMessagesDeleted(deleted)
    }

    override fun onMessagesRead(chatId: Int, messageIds: MutableList<Int>?) {
        super<SocketRepository.SocketListener>.onMessagesRead(chatId, messageIds)
    }

    override fun onTypingUserChanged(typingUser: TypingUser?) {
        super<SocketRepository.SocketListener>.onTypingUserChanged(typingUser)
    }
}
