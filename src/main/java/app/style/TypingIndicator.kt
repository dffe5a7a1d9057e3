/*
 * Builds a chat's "is typing" line from typing events, keeping one expiry timer per user.
 * onUserTyping adds or refreshes a user and schedules a UserExpiryTask on the main-thread handler;
 * when that timer fires, the user is dropped. After each change the listener receives
 * agentTypingText, which the delegate recomputes from typingUsers on every read.
 */
package app.style

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import androidx.annotation.PluralsRes
import com.synevik.library.R
import com.synevik.library.repository.models.socket.TypingUser
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TypingIndicator(
    private val context:Context,
    private val listener: TypingTextListener,
    private val expiryMillis: Long = 2000,
    private val textColor: Int? = null
) {
    private val ignoredUserIds = mutableListOf<Int>()
    /**
     * Returned live by getTypingUserIds, so ids that callers add here drive the single-user check
     * in the delegate.
     */
    private var typingUserIds = mutableListOf<Int>()
    @PluralsRes private val typingPluralRes = R.plurals.hc_typing
    private val pendingTasks = SparseArray<Runnable>()
    private val typingUsers = arrayListOf<TypingUser>()
    private val handler = Handler(Looper.getMainLooper())
    private val agentTypingText by AgentTypingTextDelegate()

    fun getTypingUserIds() = typingUserIds
    /**
     * Drops all users, ids and pending expiries without calling the listener.
     */
    fun clearTyping(){
        typingUserIds.clear()
        ignoredUserIds.clear()
        pendingTasks.clear()
        typingUsers.clear()
        handler.removeCallbacksAndMessages(null)
    }
    fun onUserTyping(user: TypingUser?) {
        user?:return
        // An event counts only after ignoreUsers has added at least one id and only if the user is
        // not among them. While ignoredUserIds is empty, every event is dropped.
        if (ignoredUserIds.isNotEmpty()
            && !ignoredUserIds.contains(user.id)){
            val existingTask = pendingTasks[user.id]
            // A repeat event from a user already shown pushes that user's expiry back to
            // expiryMillis from now instead of adding them again.
            if (existingTask != null){
                handler.removeCallbacks(existingTask)
                handler.postDelayed(existingTask, expiryMillis)
            } else {
                val task = UserExpiryTask(user)
                pendingTasks.put(user.id, task)
                handler.postDelayed(task, expiryMillis)
                typingUsers.add(user)
            }
            listener.onTypingTextChanged(agentTypingText)
        }
    }
    fun ignoreUsers(vararg ids: Int){
        ignoredUserIds.addAll(ids.toList())
    }

    private inner class UserExpiryTask(private val user: TypingUser) : Runnable {
        override fun run() {
            typingUsers.remove(user)
            pendingTasks.remove(user.id)
            listener.onTypingTextChanged(agentTypingText)
        }
    }

    private inner class AgentTypingTextDelegate: ReadWriteProperty<Any?, SpannableString?> {

        private var value: SpannableString? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): SpannableString? {
            // With nobody typing the text is null, which the listener receives when the last user
            // expires.
            if (typingUsers.isEmpty()) return null
            var text = String()
            // If the one typing user's id is in typingUserIds, the text is the quantity-0 plural
            // with no name. Otherwise first names are listed before the plural for the user count:
            // "Ana Lee" and "Bo Kim" give "Ana, Bo " followed by the quantity-2 string.
            val typingText = if (typingUsers.size == 1 &&
                typingUserIds.contains(typingUsers[0].id)
            ) {
                formatTypingText(typingPluralRes, 0)
            } else {
                for (i in typingUsers.indices) {
                    val name = typingUsers[i].name.split(" ").firstOrNull()
                    name?.let {
                        text += name
                        if (i != typingUsers.size - 1) {
                            text += ","
                        }
                        text += " "
                    }
                }
                text +=
                    formatTypingText(
                        typingPluralRes,
                        typingUsers.size
                    )
                text
            }
            val spannable = SpannableString(typingText)
            // When a colour is given, the span covers the whole text and uses the SPAN_COMPOSING
            // flag.
            if (textColor != null) {
                spannable.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    spannable.length,
                    Spanned.SPAN_COMPOSING
                )
            }
            return spannable.also { value = it }
        }

        /**
         * Colours and stores a given string, but reads ignore the stored value and always
         * recompute.
         */
        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            newValue: SpannableString?
        ) {
            if (newValue != null && textColor != null){
                newValue.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    newValue.length,
                    Spanned.SPAN_COMPOSING
                )
            }
            value = newValue
        }
    }

    @Suppress("SameParameterValue")
    private fun formatTypingText(@PluralsRes typingPluralRes: Int, count: Int) : String =
        context.resources.getQuantityString(typingPluralRes, count)

    interface TypingTextListener {
        fun onTypingTextChanged(text: SpannableString?)
    }

    companion object {
    }
}
