/*
 * Renders one secondary QButton per suggestion pair. The first value is the label, and the second
 * is the message passed to onSelect on tap.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.FlowRowScope
import uz.anncorp.qurai.ui.components.ButtonStyle
import uz.anncorp.qurai.ui.components.QButton

internal class SuggestionChips(
    private val items: List<Pair<String, String>>,
    private val onSelect: (String) -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    fun render(scope: FlowRowScope) {
        // The enabled flag applies to all chips at once. Each click lambda is remembered by
        // onSelect and message.
        items.forEach { (title, message) ->
            QButton(
                text = title,
                onClick = remember(onSelect, message) { { onSelect(message) } },
                variant = ButtonStyle.Secondary,
                enabled = enabled,
            )
        }
    }
}
