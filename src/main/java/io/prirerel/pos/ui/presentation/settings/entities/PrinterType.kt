/*
 * Lists the printer kinds: remote, built-in, USB and IP.
 */
package io.prirerel.pos.ui.presentation.settings.entities

enum class PrinterType {
    REMOTE,
    BUILD_IN,
    USB,
    IP
}
