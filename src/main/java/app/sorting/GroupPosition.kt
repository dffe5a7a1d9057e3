/*
 * Names where an item sits within a run of messages; MessageItem defaults to SINGLE.
 */
package app.sorting

enum class GroupPosition {
    NONE,
    FIRST,
    MIDDLE,
    LAST,
    SINGLE
}
