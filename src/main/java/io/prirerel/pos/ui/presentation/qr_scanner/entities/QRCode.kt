/*
 * Holds a scanned code's format and content, either of which may be null.
 */
package io.prirerel.pos.ui.presentation.qr_scanner.entities

data class QRCode(
    val format: String?,
    val content: String?
)
