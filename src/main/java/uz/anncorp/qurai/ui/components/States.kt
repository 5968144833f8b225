/*
 * Provides the small states a screen shows around its real content. Each is a thin wrapper that
 * takes only text and callbacks and reads its colours, type and shapes from QTheme at composition.
 * The caller's modifier comes first and the component's own width and padding are chained after
 * it, so a caller can add outer spacing but the inner padding always stays. None holds state.
 * Whether the error's retry button or the dialog's footer appears depends only on whether a
 * nullable lambda is passed.
 */
package uz.anncorp.qurai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.card
import uz.anncorp.qurai.theme.control
import uz.anncorp.qurai.theme.title

// Holat komponentlari — bo'sh, xato, yuklanish, eslatma va dialog.

/** Muted text centred in the available width, for a list or folder with nothing in it. */
@Composable
fun QEmpty(text: String, modifier: Modifier = Modifier) {
    // fillMaxWidth with Center alignment places the text block in the middle. TextAlign.Center
    // also centres each wrapped line, which the Box alignment alone would not do.
    Box(modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, color = QTheme.colors.textMuted, textAlign = TextAlign.Center, style = QTheme.typography.body)
    }
}

/** An error message in the danger colour; a retry button shows only when [onRetry] is given. */
@Composable
fun QError(message: String, modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    Column(
        modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, color = QTheme.colors.danger, textAlign = TextAlign.Center, style = QTheme.typography.body)
        // The label is fixed here and is not a parameter, so every retry shows the same text. The
        // caller decides only whether the button appears.
        if (onRetry != null) QButton("Qayta urinish", onRetry)
    }
}

/** A spinner centred in the available width. */
@Composable
fun QLoading(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { QSpinner() }
}

/** A note on the tone's soft colour, in the tone's colour, the pairs that [QChip] uses. */
@Composable
fun QNote(text: String, modifier: Modifier = Modifier, tone: Tone = Tone.Neutral) {
    val colors = QTheme.colors
    // The when has no else branch, so adding a Tone case stops this from compiling until the new
    // case gets a colour pair. For example, Tone.Warn gives a warningMuted background with warning
    // text.
    val (bg, fg) = when (tone) {
        Tone.Neutral -> colors.muted to colors.secondaryForeground
        Tone.Accent -> colors.accentMuted to colors.accentForeground
        Tone.Ok -> colors.successMuted to colors.success
        Tone.Warn -> colors.warningMuted to colors.warning
        Tone.Danger -> colors.dangerMuted to colors.danger
        Tone.Info -> colors.infoMuted to colors.info
    }
    // The background is applied before the padding, so the soft colour also fills the 12dp by 8dp
    // padding around the text, clipped to the control shape.
    Text(
        text,
        modifier.fillMaxWidth().background(bg, QTheme.shapes.control).padding(horizontal = 12.dp, vertical = 8.dp),
        color = fg,
        style = QTheme.typography.body,
    )
}

/** A dialog with a title, the content and an optional footer of actions; dismissing calls [onDismiss]. */
@Composable
fun QDialog(
    title: String,
    onDismiss: () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colors = QTheme.colors
    // When footer is null, an empty lambda still fills confirmButton, so the dialog shows no
    // buttons. The dialog does not hide itself: it stays up until the caller reacts to onDismiss
    // and stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { footer?.invoke() },
        title = { Text(title, style = QTheme.typography.title) },
        text = content,
        shape = QTheme.shapes.card,
        containerColor = colors.surface,
        titleContentColor = colors.text,
        textContentColor = colors.text,
    )
}
