/*
 * Declares how callers show a short or long toast in a given style.
 */
package io.prirerel.pos.domain.ui

interface ToastManager {
    fun showMessage(message: String?, longTiming: Boolean, style: MessageStyle)
    enum class MessageStyle {
        DEFAULT
    }
}
