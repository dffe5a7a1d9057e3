/*
 * The presence values a TypingStatus can hold.
 */
package app.chat5

enum class PresenceState {
    ONLINE,
    OFFLINE,
    TYPING,
    SOMEONE_TYPING
}
