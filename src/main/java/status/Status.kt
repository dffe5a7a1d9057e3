/*
 * Lists the states a screen or request can report. Only Code and Error carry data: an integer code
 * or a message.
 */
package status

sealed class Status {
    object Idle : Status()
    object Loading : Status()
    object Success : Status()
    object Refreshing : Status()
    object Empty : Status()
    object Closed : Status()
    object Open : Status()
    object Dismissed : Status()
    object Cancelled : Status()
    class Code(val code: Int) : Status()
    class Error(val message: String) : Status()
}
