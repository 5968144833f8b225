/*
 * Handles Enter in the message input. A key-down Enter without Shift is claimed, and it sends only
 * when the text is not blank and autoSend is on. Shift+Enter and every other key return false.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class SendableMessageFilter(
    private val text: String,
    private val autoSend: Boolean,
    private val onSend: () -> Unit,
) {
    fun matches(event: KeyEvent): Boolean {
        return if (
            event.type == KeyEventType.KeyDown &&
            event.key == Key.Enter &&
            !event.isShiftPressed
        ) {
            // The event still counts as handled when nothing is sent; for example, blank text plus
            // Enter returns true without calling onSend.
            if (text.isNotBlank() && autoSend) onSend()
            true
        } else {
            false
        }
    }
}
