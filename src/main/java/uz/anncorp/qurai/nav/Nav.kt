/*
 * Builds the app's navigation frame in Compose: a fixed-width side list for wide layouts, and for
 * narrow ones a bottom bar with a dialog that lists every section. QAppShell picks between the two
 * from QTheme.layout.isWide, and QSidebar, QBottomNav and the dialog all draw from the same
 * NavSection list and counts map. Selection is an item id string owned by the caller; clicks
 * report an item id back, except the bottom bar, which reports a section. Counts keyed by item id
 * drive badges in the side list and are summed per section for the bottom bar's dot. Apart from
 * scroll positions, the only state kept here is the narrow layout's dialog-open flag.
 */
package uz.anncorp.qurai.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.ui.components.QBadge
import uz.anncorp.qurai.ui.components.QDialog
import uz.anncorp.qurai.ui.components.QDivider
import uz.anncorp.qurai.ui.components.QSegmented
import uz.anncorp.qurai.ui.components.Tone
import uz.anncorp.qurai.ui.icons.QIcons
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.small
import uz.anncorp.qurai.ui.components.pill

/**
 * Renders each section as an uppercase caption followed by its items, in list order, and
 * highlights an item when its id equals selectedId, so an id found in no section highlights
 * nothing. Items missing from counts get 0, which lets their entry in labels, if any, show in
 * place of a badge.
 */
@Composable
fun QSidebar(
    sections: List<NavSection>,
    selectedId: String,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    counts: Map<String, Int> = emptyMap(),
    labels: Map<String, String> = emptyMap(),
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    val c = QTheme.colors
    val border = c.border
    Column(
        modifier = modifier.width(264.dp)
            .fillMaxHeight()
            .background(c.surface)
            // vertical separator along the right edge
            .drawBehind {
                // drawBehind comes before padding, so size is the whole 264dp column and the line
                // sits on its outer right edge. strokeWidth 1f is one pixel, not one dp.
                drawLine(border, Offset(size.width, 0f), Offset(size.width, size.height), strokeWidth = 1f)
            }
            .padding(12.dp),
    ) {
        // header and footer sit outside the weighted middle column, so they stay pinned while only
        // the item list scrolls within the remaining height.
        header?.invoke()
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            for (section in sections) {
                Text(
                    section.title.uppercase(),
                    modifier = Modifier.padding(start = 10.dp, top = 12.dp, bottom = 2.dp),
                    color = c.textFaint,
                    style = QTheme.type.caption,
                )
                for (item in section.items) {
                    SidebarItem(
                        item = item,
                        selected = item.id == selectedId,
                        count = counts[item.id] ?: 0,
                        label = labels[item.id],
                        onClick = { onItemClick(item.id) },
                    )
                }
            }
        }
        footer?.invoke()
    }
}

/**
 * Shared by QSidebar and the narrow-layout dialog. The row has a fixed 40dp height; background
 * comes before clickable and padding, so the tinted rounded shape and the touch area span the full
 * row width, including the 10dp side insets.
 */
@Composable
private fun SidebarItem(
    item: NavItem,
    selected: Boolean,
    count: Int,
    label: String?,
    onClick: () -> Unit,
) {
    val c = QTheme.colors
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(40.dp)
            .background(if (selected) c.accentSoft else Color.Transparent, QTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Icon(
            item.icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (selected) c.accent else c.textMuted,
        )
        Text(
            item.title,
            modifier = Modifier.weight(1f),
            color = if (selected) c.accent else c.text,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QTheme.type.body,
        )
        // A positive count wins over the label: count 3 with label "new" shows only the "3" badge.
        // A zero or negative count falls back to the label, and with neither nothing is shown.
        if (count > 0) {
            QBadge(count.toString(), tone = Tone.Accent)
        } else if (label != null) {
            Text(label, color = c.textFaint, style = QTheme.type.caption)
        }
    }
}

/**
 * Works at section level. With 7 sections and maxVisible 5, take(4) shows four cells plus a fifth
 * overflow cell, so the bar keeps maxVisible cells. With exactly 5 sections, all five show and
 * there is no overflow cell. selectedId is compared with section ids here, not item ids.
 */
@Composable
fun QBottomNav(
    sections: List<NavSection>,
    selectedId: String?,
    onItemClick: (NavSection) -> Unit,
    modifier: Modifier = Modifier,
    counts: Map<String, Int> = emptyMap(),
    maxVisible: Int = 5,
    onMore: (() -> Unit)? = null,
) {
    val c = QTheme.colors
    val overflow = sections.size > maxVisible
    val visibleSections = if (overflow) sections.take(maxVisible - 1) else sections
    val border = c.border
    Row(
        modifier = modifier.fillMaxWidth()
            .background(c.surface)
            // horizontal separator along the top edge
            .drawBehind {
                drawLine(border, Offset(0f, 0f), Offset(size.width, 0f), strokeWidth = 1f)
            }
            .heightIn(min = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (section in visibleSections) {
            BottomCell(
                label = section.title,
                icon = section.icon,
                selected = section.id == selectedId,
                count = section.items.sumOf { counts[it.id] ?: 0 },
                modifier = Modifier.weight(1f),
                onClick = { onItemClick(section) },
            )
        }
        // If onMore is null, the overflow cell still renders but its click does nothing. A null
        // selectedId never marks it selected.
        if (overflow) {
            // the "more" cell is active when the selection lies in a hidden section
            BottomCell(
                label = "Yana",
                icon = QIcons.Menu,
                selected = selectedId != null && visibleSections.none { it.id == selectedId },
                count = 0,
                modifier = Modifier.weight(1f),
                onClick = { onMore?.invoke() },
            )
        }
    }
}

/**
 * The dot is aligned to the top end of the padded pill Box, so it sits on the pill's corner rather
 * than on the 20dp icon. clickable precedes the vertical padding, so the 6dp above and below are
 * also tappable.
 */
@Composable
private fun BottomCell(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    count: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val c = QTheme.colors
    Column(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Box(
            modifier = Modifier
                .background(if (selected) c.accentSoft else Color.Transparent, QTheme.shapes.pill)
                .padding(horizontal = 14.dp, vertical = 4.dp),
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (selected) c.accent else c.textMuted,
            )
            if (count > 0) {
                Box(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(c.badge, QTheme.shapes.pill),
                )
            }
        }
        Text(
            label,
            color = if (selected) c.accent else c.textMuted,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QTheme.type.small,
        )
    }
}

@Composable
fun QAppShell(
    sections: List<NavSection>,
    selectedId: String,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    counts: Map<String, Int> = emptyMap(),
    labels: Map<String, String> = emptyMap(),
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    topBar: (@Composable () -> Unit)? = null,
    panel: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Only the narrow branch uses this. A null result hides the segmented row and passes null to
    // the bottom bar, so no section cell is highlighted.
    val currentSection = NavTree.findSection(sections, selectedId)
    // Wide order is sidebar, then the content column taking the remaining width, then panel at its
    // own width on the far right.
    if (QTheme.layout.isWide) {
        Row(modifier = modifier.fillMaxSize()) {
            QSidebar(
                sections = sections, selectedId = selectedId, onItemClick = onItemClick,
                counts = counts, labels = labels, header = header, footer = footer,
            )
            Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // The divider is added only when a topBar is supplied, so content starts flush at
                // the top otherwise.
                topBar?.let {
                    it()
                    QDivider()
                }
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    content()
                }
            }
            panel?.invoke()
        }
    } else {
        // This state is remembered only inside the narrow branch. Switching to the wide layout
        // drops it, so an open dialog is closed when the narrow layout returns.
        var moreOpen by remember { mutableStateOf(false) }
        Column(modifier = modifier.fillMaxSize()) {
            topBar?.let {
                it()
                QDivider()
            }
            // The segmented control appears only when the current section has at least two items.
            // first requires currentSection to contain an item whose id equals selectedId;
            // otherwise it throws.
            if (currentSection != null && currentSection.items.size > 1) {
                QSegmented(
                    currentSection.items,
                    currentSection.items.first { it.id == selectedId },
                    { item: NavItem -> item.title },
                    { item: NavItem -> onItemClick(item.id) },
                    Modifier.padding(horizontal = QTheme.layout.gutter),
                )
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                content()
            }
            // In the narrow layout the panel is stacked between the content and the bottom bar
            // instead of beside them.
            panel?.invoke()
            QBottomNav(
                sections = sections,
                selectedId = currentSection?.id,
                onItemClick = { section -> onItemClick(section.items.first().id) },
                counts = counts,
                onMore = { moreOpen = true },
            )
        }
        // The dialog lists every section, including those already visible in the bottom bar, with
        // item-level selection and counts.
        if (moreOpen) {
            QDialog(title = "Bo'limlar", onDismiss = { moreOpen = false }) {
                Column(
                    modifier = Modifier.heightIn(max = 460.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    for (section in sections) {
                        Text(
                            section.title.uppercase(),
                            modifier = Modifier.padding(top = 8.dp),
                            color = QTheme.colors.textFaint,
                            style = QTheme.type.caption,
                        )
                        for (item in section.items) {
                            // label is null here, so dialog rows show only count badges. The click
                            // closes the dialog before reporting the item id, so navigation never
                            // leaves it open.
                            SidebarItem(
                                item = item,
                                selected = item.id == selectedId,
                                count = counts[item.id] ?: 0,
                                label = null,
                                onClick = {
                                    moreOpen = false
                                    onItemClick(item.id)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
