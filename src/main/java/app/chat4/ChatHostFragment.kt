/*
 * Fragment that places the chats list in its container as a child and passes list and chat events
 * on to whoever owns it. onAttach picks that owner, setupViews adds the list once by tag, and the
 * view binding exists only between onCreateView and onDestroyView.
 */
package app.chat4

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.broadcast.ChatFragment
import app.chat3.ChatsListFragment
import app.synevik.util.addFragment
import app.synevik.util.findFragment
import app.ui.BaseFragment
import binding.FragmentBaseChatsBinding
import com.synevik.library.R

class ChatHostFragment : BaseFragment(),
        ChatsListFragment.Listener,
        ChatFragment.ChatHost {

    interface Listener : ChatsListFragment.Listener

    companion object Factory {
        fun create() = ChatHostFragment()
    }

    /**
     * Stays null when neither the activity nor the parent fragment implements Listener; openChat
     * and perform then do nothing.
     */
    private var listener: Listener? = null

    private var binding: FragmentBaseChatsBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private fun getBinding() = binding!!

    override fun setupListeners() {
    }

    override fun setupViews() {
        ensureChatsListFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // Checked after the activity, so a parent fragment that implements Listener takes
        // precedence over the activity.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBaseChatsBinding.inflate(
                inflater,
                container,
                false
        )
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun openChat(chatId: Int?, firstMessages: Set<Int>?, openLastScreen: Boolean, showRecommendations: Boolean, showBack: Boolean, fromPush: Boolean, uri: Uri?, text: String?, replacing: Boolean, broadcastId: Int) {
        // Only the first eight arguments are passed on; replacing and broadcastId are dropped.
        listener?.openChat(chatId, firstMessages, openLastScreen, showRecommendations, showBack, fromPush, uri, text)
    }

    override fun perform() {
        listener?.perform()
    }

    override fun onChatClosed() {
        // Closing a chat is handled as a back press on the host activity, and does nothing while
        // the fragment is detached.
        activity?.onBackPressed()
    }

    private fun addChatsListFragment() {
        addFragment(
                childFragmentManager,
                R.id.fragment_container,
                ChatsListFragment.newInstance(),
                "HCChatsListFragment",
                R.anim.anim_hc_fade_in,
                R.anim.anim_hc_fade_out
        )
    }

    private fun ensureChatsListFragment() {
        // The tag lookup keeps a second list from being added when setupViews runs while one is
        // already present. The tag must match the one used in addChatsListFragment.
        if (findFragment(childFragmentManager, "HCChatsListFragment") == null)
            addChatsListFragment()
    }
}
