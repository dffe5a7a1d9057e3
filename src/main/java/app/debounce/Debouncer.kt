/*
 * Collects message ids per key and reports them in one batch once no new id has arrived for
 * delayMillis. Each schedule call finds or creates the key's task, adds the id and restarts the
 * task's delay on the main-thread handler. When the task runs, it passes every gathered id to the
 * listener and removes itself from pending, so the next schedule for that key starts a new batch.
 * For example, schedule(5, 1) at 0 ms and schedule(5, 2) at 200 ms give one onMessagesRead(5, [1,
 * 2]) call at 500 ms.
 */
package app.debounce

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import util.log.DebugLog

class Debouncer(
    private val delayMillis: Long = 300L,
    private val listener: OnReadListener
) {
    private val pending = SparseArray<ReadMessagesTask>()
    private val handler = Handler(Looper.getMainLooper())

    private val removeCallback = { key: Int ->
        try {
            pending.remove(key)
        } catch (ignored: Exception) {
        }
    }

    fun schedule(id: Int, messageId: Int) {
        var task: ReadMessagesTask? = pending.get(id)
        if (task == null) {
            task = ReadMessagesTask(id, listener, removeCallback)
            pending.put(id, task)
        }

        task.addId(messageId)
        // Removing the task before posting it again restarts the wait, so the task runs once per
        // quiet period rather than once per call.
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMillis)
    }

    class ReadMessagesTask(
        private val key: Int,
        private val listener: OnReadListener,
        private val removeItselfCallback: (Int) -> Unit
    ) : Runnable {
        private val ids = arrayListOf<Int>()

        fun addId(id: Int) {
            ids.add(id)
        }

        override fun run() {
            listener.onMessagesRead(key, ids)
            removeItselfCallback(key)
            DebugLog.log("HCReadMessagesHandler", "messagesSent: $key, ids: $ids")
        }
    }

    interface OnReadListener {
        fun onMessagesRead(id: Int, ids: List<Int>)
    }

    companion object
}
