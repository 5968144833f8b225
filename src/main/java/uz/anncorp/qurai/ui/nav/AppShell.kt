package uz.anncorp.qurai.ui.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.nav.NavSection
import uz.anncorp.qurai.nav.QAppShell
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.caption

/**
 * The gallery's form of [QAppShell]: the selected item, its select callback and the badges, with
 * the signed-in user's name in the sidebar footer.
 */
@Composable
fun appShell(
    sections: List<NavSection>,
    selected: String,
    onSelect: (String) -> Unit,
    badges: Map<String, Int> = emptyMap(),
    user: String? = null,
    topBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = QAppShell(
    sections = sections,
    selectedId = selected,
    onItemClick = onSelect,
    counts = badges,
    footer = user?.let { name ->
        { Text(name, Modifier.padding(10.dp), color = QTheme.colors.textSecondary, style = QTheme.typography.caption) }
    },
    topBar = topBar,
    content = content,
)
