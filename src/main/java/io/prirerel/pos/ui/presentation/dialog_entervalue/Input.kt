/*
 * Selects the keyboard input type the dialog applies: plain text or decimal numbers.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

enum class Input {

    Text,
    Digits
}
