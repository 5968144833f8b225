/*
 * Data views built on QTheme: a sortable table, a lazily drawn list, an adapter that picks between
 * them by layout width, and smaller pieces such as filter chips, tabs, list rows, a sum block,
 * label-value pairs and chips. QTable keeps its own sort column and direction, sorts a copy of
 * items through compareNullable, and draws header and body cells with the same per-column width so
 * they stay aligned. QAdaptiveList hands its data to QTable when QTheme.layout.isWide, and
 * otherwise builds a QListRow for each item inside QList from chosen column indexes. Selection and
 * filter values belong to the caller; these composables only report clicks.
 */
package uz.anncorp.qurai.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.text.IconRegistry
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.card
import uz.anncorp.qurai.theme.chip
import uz.anncorp.qurai.theme.headline
import uz.anncorp.qurai.theme.label
import uz.anncorp.qurai.theme.mono
import uz.anncorp.qurai.theme.overline
import uz.anncorp.qurai.theme.title

// Ma'lumot ko'rsatish komponentlari — jadval, ro'yxat, filtr satri, tablar,
// listitem, summa bloki, kalit-qiymat va chip. Barchasi [QTheme] palitrasini
// ishlatadi.

/**
 * Saralanadigan jadval.
 *
 * @param columns ustunlar; `sort` berilsa sarlavhaga bosilganda saralanadi.
 * @param rowKey stabil kalit.
 * @param onRowClick berilsa qator bosiladigan bo'ladi.
 * @param isRowSelected joriy tanlangan qatorni ta'kidlash uchun.
 * @param footer pastki chetdagi fasl (sahifalash/total) uchun.
 */
@Composable
fun <R> QTable(
    items: List<R>,
    columns: List<TableColumn<R>>,
    modifier: Modifier = Modifier,
    rowKey: ((R) -> Any)? = null,
    onRowClick: ((R) -> Unit)? = null,
    isRowSelected: ((R) -> Boolean)? = null,
    emptyText: String = "Ma'lumot yo'q",
    footer: (@Composable () -> Unit)? = null,
    sortColumn: Int = -1,
) {
    val colors = QTheme.colors

    // Saralash holati — ustun sarlavhasiga bosish aylanmasi.
    var sortCol by remember(columns.size) { mutableStateOf(sortColumn) }
    // Both values reset when the column count changes, so the sort index never points at a
    // different column after columns are added or removed. -1 means unsorted.
    var sortAsc by remember(columns.size) { mutableStateOf(true) }

    // Re-sorts only when items, sortCol or sortAsc change. getOrNull covers the initial -1 and any
    // index past the end. A column without sort leaves items in their given order.
    val sorted = remember(items, sortCol, sortAsc) {
        // sortColumn only seeds sortCol when the state is created, or again when the column count
        // changes. A later change to the parameter alone is not picked up.
        val col = columns.getOrNull(sortCol)
        // Returning items itself means an unsorted table draws the caller's list in its original
        // order.
        val sort = col?.sort ?: return@remember items
        val cmp = Comparator<R> { a, b -> compareNullable(sort, a, b) }
        // reversed() flips the null rule as well, so nulls come first when descending. sortedWith
        // is stable, so rows with equal keys keep their input order in both directions.
        val result = items.sortedWith(if (sortAsc) cmp else cmp.reversed())
        // items is left untouched, because sortedWith returns a new list.
        result
    }
    // The scroll position survives recomposition but starts again at zero if QTable leaves the
    // composition.
    val hScroll = rememberScrollState()

    Column(
        modifier
            .border(BorderStroke(1.dp, colors.border), QTheme.shapes.card)
            .background(colors.background, QTheme.shapes.card)
    ) {
        // The header and the rows sit in one horizontally scrolled Column, so they scroll sideways
        // together and the columns stay aligned. weight(1f) takes the remaining height and keeps
        // the footer below.
        Column(
            Modifier
                .weight(1f)
                .horizontalScroll(hScroll)
        ) {
            // Sarlavha qatori.
            Row(
                Modifier
                    .background(colors.surface)
                    .heightIn(min = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The index is compared with sortCol to mark the active header.
                columns.forEachIndexed { idx, col ->
                    val active = idx == sortCol
                    // Worked case: sortCol = 2 and sortAsc = false turn the third column's title
                    // "Summa" into "SUMMA ▼", and the other headers get no arrow.
                    val arrow = if (active) if (sortAsc) " ▲" else " ▼" else ""
                    // Header and body cells both start from columnModifier, so a column is equally
                    // wide in both. Only sortable columns get a click handler on their header.
                    val colMod =
                        columnModifier(col).padding(horizontal = 12.dp, vertical = 6.dp).let { m ->
                            if (col.sort != null) m.clickable {
                                // Clicking the active column flips the direction. Clicking another
                                // column starts it ascending. No click returns the table to
                                // unsorted.
                                if (sortCol == idx) sortAsc = !sortAsc else {
                                    sortCol = idx; sortAsc = true
                                }
                            } else m
                        }
                    // maxLines = 1 with Ellipsis can cut off the sort arrow when a column is too
                    // narrow for the title.
                    Text(
                        col.title.uppercase() + arrow,
                        colMod,
                        color = if (active) colors.accentForeground else colors.mutedForeground,
                        textAlign = if (col.numeric) TextAlign.End else TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = QTheme.typography.overline,
                    )
                }
            }
            QDivider()

            // The header stays visible on empty input. The LazyColumn below is still composed,
            // with no items.
            if (sorted.isEmpty()) {
                // The message appears below the header, inside the same sideways-scrolled column.
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text(emptyText, color = colors.mutedForeground, style = QTheme.typography.bodySmall)
                }
            }

            // Qatorlar — faqat ekranda ko'ringanini LazyColumn chizadi.
            LazyColumn(Modifier.weight(1f, fill = false)) {
                // With a null rowKey, items are keyed by position. Non-null keys must be unique
                // within the list, because LazyColumn rejects duplicate keys.
                items(sorted, key = rowKey) { row ->
                    val selected = isRowSelected?.invoke(row) == true
                    // A selected row gets accentMuted behind it and accentForeground text. A click
                    // passes the row object, not its index.
                    Row(
                        Modifier
                            .background(if (selected) colors.accentMuted else Color.Transparent)
                            .then(if (onRowClick != null) Modifier.clickable { onRowClick(row) } else Modifier),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Cells follow the columns list in order. Numeric columns are end-aligned,
                        // and mono columns use the mono style with textDim unless the row is
                        // selected.
                        columns.forEach { col ->
                            Text(
                                col.text(row),
                                columnModifier(col).padding(horizontal = 12.dp, vertical = 10.dp),
                                color = if (selected) colors.accentForeground else if (col.mono) colors.textDim else colors.text,
                                textAlign = if (col.numeric) TextAlign.End else TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = if (col.mono) QTheme.typography.mono else QTheme.typography.body,
                            )
                        }
                    }
                }
            }
        }
        // The footer is outside the horizontal scroll, so it stays in place while the columns
        // scroll sideways.
        footer?.invoke()
    }
}

// Ikkala holatda ham ustun kengligi [TableColumn.width] bo'yicha olinadi.
private fun <R> columnModifier(col: TableColumn<R>): Modifier {
    // Header and body cells both take their width from here, which is why they line up.
    return if (col.weight > 0f) Modifier.width(col.width)
    else Modifier.width(col.width)
}

// Ustun saralash qiymatlarini `Comparable` sifatida solishtiradi; o'sish tartibida
// null qiymatlar oxirida turadi.
@Suppress("UNCHECKED_CAST")
private fun <R> compareNullable(sort: (R) -> Any?, a: R, b: R): Int {
    // The sort values must share one Comparable type. A value that is not Comparable, or two
    // values of types that cannot compare, throws at sort time. The unchecked cast hides this from
    // the compiler.
    val av = sort(a) as Comparable<Any?>?
    val bv = sort(b) as Comparable<Any?>?
    return when {
        // Ascending order puts nulls last. For example, values [3, null, 1] sort to [1, 3, null].
        av == null && bv == null -> 0
        av == null -> 1
        bv == null -> -1
        else -> av.compareTo(bv)
    }
}

/**
 * Ro'yxat ko'rinishi — [rowContent] har bir elementni o'zi chizadi (QListRow va b.).
 */
@Composable
fun <R> QList(
    items: List<R>,
    modifier: Modifier = Modifier,
    rowKey: ((R) -> Any)? = null,
    emptyText: String = "Ma'lumot yo'q",
    rowContent: @Composable (R) -> Unit,
) {
    val colors = QTheme.colors
    // An empty list shows QEmpty with the caller's modifier, without the card border or
    // background.
    if (items.isEmpty()) {
        // QEmpty gets emptyText and the caller's modifier, so any size the caller set still
        // applies to the empty state.
        QEmpty(text = emptyText, modifier = modifier)
        // Returning here keeps the LazyColumn out of the composition while the list is empty.
        return
    }
    // The border and background sit on the LazyColumn itself. rowContent has to draw any row
    // padding or dividers.
    LazyColumn(
        modifier
            .border(BorderStroke(1.dp, colors.border), QTheme.shapes.card)
            .background(colors.background, QTheme.shapes.card)
    ) {
        // Same key rule as QTable: null means positional keys, and non-null keys must not repeat.
        items(items, key = rowKey) { row -> rowContent(row) }
    }
}

/**
 * Moslashuvchan ro'yxat/jadval — keng ekranda [QTable], aks holda kartochkali [QList].
 * Har bir qator — [primaryIndex] ustuni sarlavha, [secondaryIndexes] ustunlari pastki qator,
 * [tertiaryIndex] ustuni o'ng tomondagi matn.
 */
@Composable
fun <R> QAdaptiveList(
    items: List<R>,
    columns: List<TableColumn<R>>,
    modifier: Modifier = Modifier,
    rowKey: ((R) -> Any)? = null,
    onRowClick: ((R) -> Unit)? = null,
    isRowSelected: ((R) -> Boolean)? = null,
    emptyText: String = "Ma'lumot yo'q",
    primaryIndex: Int = 0,
    secondaryIndexes: List<Int> = emptyList(),
    tertiaryIndex: Int? = null,
) {
    // isWide comes from the theme, so the same call switches between table and list when the
    // layout changes. QTable's sort state is lost on the switch, because its remembered state
    // leaves the composition with it.
    if (QTheme.layout.isWide) {
        // No footer or sortColumn is passed, so the wide table always starts unsorted.
        QTable(
            items = items,
            columns = columns,
            modifier = modifier,
            rowKey = rowKey,
            onRowClick = onRowClick,
            isRowSelected = isRowSelected,
            emptyText = emptyText,
        )
    } else {
        // The narrow layout reads columns[primaryIndex] directly, so primaryIndex must be a valid
        // column index or this throws. The footer is not passed to either layout.
        QList(
            items = items,
            modifier = modifier,
            rowKey = rowKey,
            emptyText = emptyText,
        ) { item ->
            val title = columns[primaryIndex].text(item)
            // Out-of-range indexes and blank values are dropped before joining. For example, ["A",
            // "", "B"] gives "A · B". If nothing is left, subtitle is null and QListRow draws no
            // second line.
            val subtitle = secondaryIndexes
                .mapNotNull { columns.getOrNull(it)?.text?.invoke(item)?.takeIf { s -> s.isNotBlank() } }
                .joinToString(" · ")
                .ifBlank { null }
            // An out-of-range index yields null, so no trailing text is drawn.
            val tertiary = tertiaryIndex?.let { columns.getOrNull(it)?.text?.invoke(item) }
            // onRowClick is wrapped so each row passes its own item. A null callback stays null,
            // which leaves the row unclickable and without a chevron.
            QListRow(
                title = title,
                subtitle = subtitle,
                trailingText = tertiary,
                selected = isRowSelected?.invoke(item) == true,
                onClick = onRowClick?.let { cb -> { cb(item) } },
            )
        }
    }
}

/** Filtr chiplari satri; tanlangan element ta'kidlanadi. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> QFilterBar(
    items: List<T>,
    selected: T,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = QTheme.colors
    // FlowRow wraps chips onto new lines when they do not fit, with 8 dp gaps in both directions.
    FlowRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Highlighting uses equals, so when selected is not among items no chip is highlighted.
        // Tapping the selected chip still calls onSelect.
        items.forEach { item ->
            val sel = item == selected
            // Each chip is a single Text, with the pill background, border and click area added as
            // modifiers. Its minimum height is 28 dp on wide layouts and 36 dp otherwise.
            Text(
                label(item),
                Modifier
                    .heightIn(min = if (QTheme.layout.isWide) 28.dp else 36.dp)
                    .background(
                        if (sel) colors.accentMuted else colors.surface,
                        QTheme.shapes.pill
                    )
                    .border(
                        BorderStroke(1.dp, if (sel) colors.accent else colors.border),
                        QTheme.shapes.pill
                    )
                    .clickable { onSelect(item) }
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                color = if (sel) colors.accentForeground else colors.secondaryForeground,
                maxLines = 1,
                style = QTheme.typography.labelSmall,
            )
        }
    }
}

/** Tanlangan tab ostida chiziqcha bilan tablar. */
@Composable
fun <T> QTabs(
    items: List<T>,
    selected: T,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = QTheme.colors
    Column(modifier) {
        // The strip scrolls sideways when the tabs are wider than the space. Its scroll state is
        // created here and is not exposed.
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
        ) {
            items.forEach { item ->
                val sel = item == selected
                // width(IntrinsicSize.Max) makes each tab as wide as its label, so the underline's
                // fillMaxWidth matches the label instead of stretching.
                Column(
                    Modifier
                        .clickable { onSelect(item) }
                        .width(IntrinsicSize.Max)
                        .heightIn(min = QTheme.layout.tabHeight),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Selected and unselected labels share the label style; only the colour
                    // changes.
                    Text(
                        label(item),
                        Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = if (sel) colors.accentForeground else colors.secondaryForeground,
                        maxLines = 1,
                        style = QTheme.typography.label,
                    )
                    // The bar is always 2.dp high and only turns transparent when unselected.
                    // Every tab therefore keeps the same height, and the label does not shift when
                    // selection changes.
                    Box(
                        Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                            .background(if (sel) colors.accent else Color.Transparent)
                    )
                }
            }
        }
        // The divider is outside the scrolling row, so it spans the full width while the tabs
        // scroll above it.
        QDivider()
    }
}

/** Ro'yxatdagi standart satr — chap ikona, sarlavha va pastki matn, o'ng tomonda qo'shimcha matn. */
@Composable
fun QListRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    trailingText: String? = null,
    icon: ImageVector? = null,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    selected: Boolean = false,
) {
    val colors = QTheme.colors
    // clickable comes before padding, so the whole padded row reacts to a tap, and the selected
    // background covers the full width. The minimum height comes from QTheme.layout.rowHeight.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = QTheme.layout.rowHeight)
            .background(if (selected) colors.accentMuted else Color.Transparent)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = QTheme.layout.rowPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (icon != null) {
            Icon(icon, null, Modifier.size(20.dp), tint = colors.secondaryForeground)
        }
        // weight(1f) gives the text column the width left after the icon, the trailing text and
        // the trailing slot.
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = colors.foreground,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QTheme.typography.body,
            )
            // The subtitle uses mutedForeground at caption size and, like the title, wraps to two
            // lines before it ellipsizes.
            if (subtitle != null) Text(
                subtitle,
                color = colors.mutedForeground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QTheme.typography.caption,
            )
        }
        // trailingText stays on one line without an ellipsis. It comes before the trailing slot
        // when both are given.
        if (trailingText != null) Text(
            trailingText,
            color = colors.foreground,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = QTheme.typography.bodySmall,
        )
        trailing?.invoke()
        // The chevron appears only for clickable rows without a custom trailing slot. A trailing
        // slot replaces it.
        if (onClick != null && trailing == null) {
            Icon(IconRegistry.chevronRightIcon, null, Modifier.size(16.dp), tint = colors.mutedForeground)
        }
    }
}

/** Chegarali summa bloki — QQS bilan, ustamali va ustamasiz summalar. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QSumBlock(
    total: String?,
    withVat: String?,
    withoutVat: String?,
    modifier: Modifier = Modifier,
    label: String? = null,
) {
    val colors = QTheme.colors
    // This placeholder is shown for every null amount, so a missing sum still takes a line.
    val noVal = "—"
    // modifier comes first, so callers can size the block. The surface fill and the border share
    // the card shape.
    Column(
        modifier
            .background(colors.surface, QTheme.shapes.card)
            .border(BorderStroke(1.dp, colors.border), QTheme.shapes.card)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The optional label is upper-cased for the overline style.
        if (label != null) Text(label.uppercase(), color = colors.mutedForeground, style = QTheme.typography.overline)
        // total is the headline figure. The string is drawn as given and ellipsized to one line.
        Text(
            total ?: noVal,
            color = colors.foreground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QTheme.typography.headline,
        )
        // This caption is fixed text and shows under the total even when total is null.
        Text("QQS bilan", color = colors.mutedForeground, style = QTheme.typography.caption)
        QDivider()
        // The two sub-amounts sit side by side 24 dp apart and wrap onto separate lines when the
        // block is too narrow.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column {
                // withVat fills the first column and withoutVat the second. Both captions are
                // fixed text.
                Text(withVat ?: noVal, color = colors.foreground, style = QTheme.typography.title)
                Text("Ustamali (QQS siz)", color = colors.mutedForeground, style = QTheme.typography.caption)
            }
            Column {
                Text(withoutVat ?: noVal, color = colors.foreground, style = QTheme.typography.title)
                Text("Ustamasiz", color = colors.mutedForeground, style = QTheme.typography.caption)
            }
        }
    }
}

/** Yorliq va uning ostida qiymat. */
@Composable
fun QKv(label: String, value: String, modifier: Modifier = Modifier) {
    val colors = QTheme.colors
    // The label is shown in caption style above the value in title style. The value has no line
    // limit.
    Column(modifier) {
        Text(label, color = colors.mutedForeground, style = QTheme.typography.caption)
        Text(value, color = colors.foreground, style = QTheme.typography.title)
    }
}

/** Ohang-badge chipi. */
@Composable
fun QChip(text: String, modifier: Modifier = Modifier, tone: Tone = Tone.Neutral) {
    val colors = QTheme.colors
    // This when is an expression, so it must stay exhaustive. A new Tone value needs its own color
    // pair here.
    val (bg, fg) = when (tone) {
        Tone.Neutral -> colors.muted to colors.secondaryForeground
        Tone.Accent -> colors.accentMuted to colors.accentForeground
        Tone.Ok -> colors.successMuted to colors.success
        Tone.Warn -> colors.warningMuted to colors.warning
        Tone.Danger -> colors.dangerMuted to colors.danger
        Tone.Info -> colors.infoMuted to colors.info
    }
    // The chip is a single Text on its tone's background in the chip shape, with an 18 dp minimum
    // height and one line of text.
    Text(
        text,
        modifier
            .heightIn(min = 18.dp)
            .background(bg, QTheme.shapes.chip)
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = fg,
        maxLines = 1,
        style = QTheme.typography.overline,
    )
}

/** Hisoblagich belgisi — [QChip] bilan bir xil. */
@Composable
fun QBadge(text: String, modifier: Modifier = Modifier, tone: Tone = Tone.Neutral) = QChip(text, modifier, tone)

/** Segmentli almashtirgich — [QTabs] bilan bir xil. */
@Composable
fun <T> QSegmented(
    items: List<T>,
    selected: T,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) = QTabs(items, selected, label, onSelect, modifier)
