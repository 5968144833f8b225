/*
 * Three Compose pieces for a disk browser: a scrolling tab strip, a folder listing that switches
 * on LoadState, and a file dialog with actions and a version list. The caller holds all of the
 * data and flags (selected tab, load state, versions, busy, error) and passes them in, and user
 * actions go back out through callbacks. The only state these functions keep is their scroll
 * positions, so each recomposition just reflects whatever the caller passes.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.ui.components.ButtonStyle
import uz.anncorp.qurai.ui.components.QButton
import uz.anncorp.qurai.ui.components.QDialog
import uz.anncorp.qurai.ui.components.QDivider
import uz.anncorp.qurai.ui.components.QEmpty
import uz.anncorp.qurai.ui.components.QError
import uz.anncorp.qurai.ui.components.QListRow
import uz.anncorp.qurai.ui.components.QLoading
import uz.anncorp.qurai.ui.components.QNote
import uz.anncorp.qurai.ui.components.Tone
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.label
import uz.anncorp.qurai.theme.title

/** Scrollable tab row; the selected tab gets the accent underline. */
@Composable
fun QDiskTabs(
    tabs: List<DiskTab>,
    selectedId: String,
    onTabSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = QTheme.colors
    val scroll = rememberScrollState()
    // indexOfFirst returns -1 when no tab matches selectedId, and coerceAtLeast turns that into 0,
    // so an unknown selection scrolls the strip to its start.
    val idx = tabs.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
    // Keep the selected tab in view by scrolling proportionally to its index.
    LaunchedEffect(idx, tabs.size) {
        // The divisor is kept at 1 or more so that a one-tab list cannot divide by zero. The
        // product is taken before the division so integer math keeps its precision. For example,
        // with 5 tabs, idx 2 and a maxValue of 400, the strip scrolls to 400 * 2 / 4 = 200, and
        // the last tab maps to the full maxValue.
        val max = (tabs.size - 1).coerceAtLeast(1)
        scroll.animateScrollTo(if (idx == 0) 0 else scroll.maxValue * idx / max)
    }
    Column(modifier) {
        Row(Modifier.fillMaxWidth().horizontalScroll(scroll)) {
            tabs.forEach { tab ->
                val sel = tab.id == selectedId
                // IntrinsicSize.Max makes each tab column exactly as wide as its label, so the
                // fillMaxWidth underline below spans the text and not the whole row.
                Column(
                    modifier = Modifier.clickable { onTabSelect(tab.id) }
                        .width(IntrinsicSize.Max)
                        .heightIn(min = QTheme.layout.minTouch),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        tab.label,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                        color = if (sel) c.color9 else c.color6,
                        maxLines = 1,
                        style = QTheme.type.label,
                    )
                    // Every tab draws the 2.dp underline, and unselected tabs get a transparent
                    // one, so all tabs keep the same height and the labels do not shift when the
                    // selection changes.
                    Box(
                        Modifier.height(2.dp).fillMaxWidth()
                            .background(if (sel) c.color8 else Color.Transparent)
                    )
                }
            }
        }
        QDivider()
    }
}

/** One folder listing (disk list mode). */
@Composable
fun QDiskList(
    list: List<DiskRow>,
    state: LoadState,
    onItemClick: (DiskRow) -> Unit,
    modifier: Modifier = Modifier,
    // Optional labels; a null title or onBack hides that element.
    title: String? = null,
    onBack: (() -> Unit)? = null,
    backLabel: String = "Orqaga",
    emptyLabel: String = "Bo'sh",
    failedLabel: String = "Yuklanmadi",
    onRetry: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(bottom = 24.dp),
) {
    val lay = QTheme.layout
    Column(modifier) {
        // isNullOrBlank hides a title that is only whitespace as well as a null one.
        if (!title.isNullOrBlank()) {
            Text(
                title,
                style = QTheme.type.title,
                color = QTheme.colors.color6,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = lay.pagePadding, vertical = 6.dp),
            )
        }
        // Only Ready builds the list. Loading and Failed show their indicator in its place, while
        // the title above stays visible.
        when (state) {
            LoadState.Loading -> QLoading()
            LoadState.Failed -> QError(message = failedLabel, onRetry = onRetry)
            LoadState.Ready -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding,
            ) {
                if (onBack != null) {
                    // The back row comes first and is keyed "up", so it appears even when the
                    // folder is empty, above the empty placeholder.
                    item(key = "up") { QListRow(title = "← $backLabel", onClick = onBack) }
                }
                // For an empty list, items() below adds nothing, so the placeholder is the only
                // content after the optional back row.
                if (list.isEmpty()) {
                    item(key = "empty") {
                        QEmpty(text = emptyLabel, modifier = Modifier.padding(top = 24.dp))
                    }
                }
                // Compose lazy lists reject duplicate keys, so every row.key must be unique within
                // the list and must not equal "up" or "empty". Folder rows get a "▸ " prefix
                // before their name.
                items(
                    items = list,
                    key = { it.key },
                ) { row ->
                    QListRow(
                        title = (if (row.folder) "▸ " else "") + row.name,
                        subtitle = row.sub,
                        trailingText = row.meta,
                        onClick = { onItemClick(row) },
                    )
                }
            }
        }
    }
}

/** The file peek dialog: open / download / system / versions, with a status line. */
@Composable
fun QDiskFileDialog(
    title: String,
    subtitle: String?,
    versions: List<DiskVersionRow>?, // null = loading
    versionsFailed: Boolean,
    busy: Boolean,
    errorMessage: String?,
    errorOk: Boolean,
    labels: DiskFileLabels,
    onOpen: () -> Unit,
    onDownload: () -> Unit,
    onSelectVersion: (Int) -> Unit,
    onSystem: (() -> Unit)?, // null hides the system button
    onDismiss: () -> Unit,
) {
    // Both the dialog's own dismiss and the footer close button call the same onDismiss.
    QDialog(
        title = title,
        onDismiss = onDismiss,
        footer = { QButton(labels.close, onDismiss, variant = ButtonStyle.Ghost) },
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle,
                    style = QTheme.type.body,
                    color = QTheme.colors.color7,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // While busy, the open, download and system buttons are disabled, but the close
                // button and the version rows still respond.
                QButton(labels.open, onOpen, enabled = !busy, variant = ButtonStyle.Primary)
                QButton(labels.download, onDownload, enabled = !busy)
            }
            if (onSystem != null) {
                QButton(labels.system, onSystem, enabled = !busy, variant = ButtonStyle.Secondary)
            }
            if (busy) {
                Text(
                    labels.busy,
                    style = QTheme.type.body,
                    color = QTheme.colors.color7,
                )
            }
            // errorOk lets this slot show a success message as well: it picks the Ok tone in place
            // of Danger.
            if (errorMessage != null) {
                QNote(errorMessage, tone = if (errorOk) Tone.Ok else Tone.Danger)
            }
            Text(
                labels.versions,
                style = QTheme.type.title,
                color = QTheme.colors.color6,
            )
            // versionsFailed is checked first, so a failure message wins even if a versions list
            // was also passed. A null list means loading, and an empty list produces an empty
            // scroll area.
            when {
                versionsFailed -> Text(
                    labels.versionsFailed,
                    style = QTheme.type.body,
                    color = QTheme.colors.color7,
                )
                versions == null -> Text(
                    labels.loading,
                    style = QTheme.type.body,
                    color = QTheme.colors.color7,
                )
                else -> Column(Modifier.heightIn(max = 220.dp).verticalScroll(rememberScrollState())) {
                    // The list is capped at 220.dp and scrolls inside the dialog. A tap passes the
                    // version's number, not its position, to onSelectVersion, and the current
                    // version gets the labels.current suffix.
                    versions.forEach { v ->
                        QListRow(
                            title = "v${v.number}" +
                                (if (v.current) "  (${labels.current})" else ""),
                            modifier = Modifier.padding(0.dp),
                            subtitle = v.text,
                            onClick = { onSelectVersion(v.number) },
                        )
                    }
                }
            }
        }
    }
}
