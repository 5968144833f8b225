/*
 * Draws one chat row in a lazy list. The row is highlighted when its id equals selectedId.
 * renderItem looks the item up by index, so the index must be within items. Tapping the row runs a
 * SelectItemAction built from onSelect and that item.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.theme.ThemeColors
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.item
import uz.anncorp.qurai.theme.itemTitle

/** Tanlanadigan suhbat satri */
class SelectableItemRenderer(
    private val items: List<ChatItem>,
    private val selectedId: String,
    private val colors: ThemeColors,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selection switches both the background and the border from the normal surface and
        // outline colours to their selected variants.
        val isSelected = item.id == selectedId
        // A blank title, such as "  ", is shown as a dash so the row is never empty. The text is
        // cut to two lines. The click action is remembered per onSelect and item, so it is rebuilt
        // only when either one changes.
        Text(
            text = item.title.ifBlank { "—" },
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isSelected) colors.selectedSurface else colors.surface,
                    shape = QTheme.shape.item,
                )
                .border(
                    border = BorderStroke(
                        1.dp,
                        if (isSelected) colors.selectedOutline else colors.outline,
                    ),
                    shape = QTheme.shape.item,
                )
                .clickable(
                    onClick = remember(onSelect, item) { SelectItemAction(onSelect, item) },
                )
                .padding(12.dp),
            color = colors.onSurface,
            maxLines = 2,
            style = QTheme.type.itemTitle,
        )
    }
}
