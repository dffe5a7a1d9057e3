/*
 * Reports a user's interactions with one broadcast message to the repository. The broadcast's
 * target decides whether the auto-message or manual-message call is used. Each tracking method
 * launches a coroutine and returns at once, and any failure is printed and swallowed. If the reply
 * report throws, the Callback is skipped.
 */
package app.broadcast

import app.sorting.MessageItem
import com.synevik.library.repository.Repository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoMessageTracker(
    private val repository: Repository,
    private val broadcastData: MessageItem.BroadcastData,
    private val listener: Callback
) : CoroutineScope {

    /**
     * No Job is set, so each launch runs on the Default pool with no parent that could cancel them
     * as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Uses the passed target and id rather than broadcastData. A null in either, or a target other
     * than the two handled, records nothing.
     */
    fun trackClick(target: MessageItem.BroadcastData.BroadcastTarget?, id: Int?) {
        if (id == null) return
        if (target == null) return

        launch {
            try {
                when (target) {
                    MessageItem.BroadcastData.BroadcastTarget.TARGETED -> {
                        repository.setAutoMessageClicked(id)
                    }
                    MessageItem.BroadcastData.BroadcastTarget.MANUAL_CHAT -> {
                        repository.setManualMessageClicked(id)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun trackReplied() {
        launch {
            try {
                when (broadcastData.target) {
                    MessageItem.BroadcastData.BroadcastTarget.TARGETED -> {
                        repository.setAutoMessageReplied(broadcastData.id)
                    }
                    MessageItem.BroadcastData.BroadcastTarget.MANUAL_CHAT -> {
                        repository.setManualMessageReplied(broadcastData.id)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Leaving here skips onDone, so the listener hears only of reply reports that did
                // not throw, including targets that record nothing.
                return@launch
            }

            // Guarded separately so that a failing listener is not treated as a failed report.
            try {
                listener.onDone()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun trackOpened() {
        launch {
            try {
                when (broadcastData.target) {
                    MessageItem.BroadcastData.BroadcastTarget.TARGETED -> {
                        repository.setAutoMessageOpened(broadcastData.id)
                    }
                    MessageItem.BroadcastData.BroadcastTarget.MANUAL_CHAT -> {
                        repository.setManualMessageOpened(broadcastData.id)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Notified once the reply has been reported
    interface Callback {
        /**
         * Called on a Default dispatcher thread, not the main thread.
         */
        fun onDone()
    }
}
