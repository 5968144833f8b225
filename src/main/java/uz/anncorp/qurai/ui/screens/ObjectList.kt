/*
 * Shows a list of ObjectRow values either as a table or as a scrolling column of cards, depending
 * on whether the theme layout reports a wide screen. An empty list shows only the QEmpty message.
 * In the table branch, each column pairs a display accessor with a sort key, and missing values
 * appear as "—". In the card branch, objectListBody adds one card per row to the LazyColumn. Each
 * card shows chips only for values that are present, followed by a QSumBlock of three sums.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.ui.components.QCard
import uz.anncorp.qurai.ui.components.QChip
import uz.anncorp.qurai.ui.components.QEmpty
import uz.anncorp.qurai.ui.components.QSumBlock
import uz.anncorp.qurai.ui.components.QTable
import uz.anncorp.qurai.ui.components.TableColumn
import uz.anncorp.qurai.ui.components.Tone
import uz.anncorp.qurai.theme.QTheme

/** Responsive list of objects: a sortable table on wide layouts, a list of cards otherwise. */
@Composable
fun ObjectList(
    list: List<ObjectRow>,
    onClick: (ObjectRow) -> Unit,
    modifier: Modifier = Modifier,
    id: Long? = null,
    texts: ObjectTexts = ObjectTexts(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // When the list is empty, QEmpty gets the caller's modifier and the function returns, so
    // neither the table nor the column is composed.
    if (list.isEmpty()) {
        QEmpty(text = texts.emptyText, modifier = modifier)
        return
    }

    // Only the table branch uses id. A row is marked selected when its id equals id, and a null id
    // selects no row. The name column's sort key is the lowercased name, so its ordering key
    // ignores case.
    if (QTheme.layout.isWide) {
        QTable(
            items = list,
            columns = listOf(
                TableColumn(header = texts.colObject, width = 380.dp,
                    sortKey = { it.name.lowercase() },
                    accessor = { it.name }),
                TableColumn(header = texts.colType, width = 110.dp,
                    sortKey = { it.type },
                    accessor = { it.type ?: "—" }),
                TableColumn(header = texts.colRows, width = 80.dp, alignEnd = true,
                    sortKey = { it.rows },
                    accessor = { it.rows?.toString() ?: "—" }),
                TableColumn(header = texts.colUnpriced, width = 80.dp, alignEnd = true,
                    sortKey = { it.unpriced },
                    accessor = { it.unpriced?.toString() ?: "—" }),
                TableColumn(header = texts.colSmeta, width = 170.dp, alignEnd = true,
                    sortKey = { it.qqsBilan },
                    accessor = { it.qqsBilan ?: "—" }),
                TableColumn(header = texts.colFact, width = 80.dp, alignEnd = true,
                    sortKey = { it.factPct },
                    accessor = { it.factPct ?: "—" }),
                TableColumn(header = texts.colF2, width = 80.dp, alignEnd = true,
                    sortKey = { it.f2Pct },
                    accessor = { it.f2Pct ?: "—" }),
            ),
            modifier = modifier.fillMaxSize(),
            rowKey = { it.id },
            onRowClick = onClick,
            isRowSelected = { row -> id != null && row.id == id },
        )
    } else {
        // Only this narrow branch applies contentPadding. Cards are spaced 12dp apart.
        LazyColumn(modifier = modifier.fillMaxSize(),
                   contentPadding = contentPadding,
                   verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // objectListBody extends LazyListScope, so it can only be called inside a lazy list's
            // content lambda like this one.
            objectListBody(list, onClick, texts)
        }
    }
}

/**
 * The opt-in is needed because the card body uses FlowRow, which is marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
private fun LazyListScope.objectListBody(
    list: List<ObjectRow>,
    onClick: (ObjectRow) -> Unit,
    texts: ObjectTexts,
) {
    // Keying items by id keeps each card's state tied to its row when the list changes. Compose
    // lazy lists reject duplicate keys, so ids must be unique within list.
    items(
        items = list,
        key = { it.id },
    ) { row ->
        QCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onClick(row) },
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Title row
                Text(
                    row.name,
                    color = QTheme.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = QTheme.type.titleMedium,
                )
                // Business model chips
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The type chip is skipped when type is null or blank, while the table shows
                    // "—" only for null.
                    row.type?.takeIf { it.isNotBlank() }?.let { type ->
                        QChip(text = type)
                    }
                    // The rows chip appears for any non-null count, including 0.
                    row.rows?.let { r -> QChip(text = texts.rowsLabel(r)) }
                    // The unpriced chip is shown only for positive counts: 0 shows nothing, while
                    // 3 shows a Warn chip with unpricedLabel(3).
                    row.unpriced?.let { up ->
                        if (up > 0) QChip(text = texts.unpricedLabel(up), tone = Tone.Warn)
                    }
                    // The chip label reuses the column header, so a colFact of "Fact" and a
                    // factPct of "45%" produce "Fact 45%".
                    row.factPct?.let { p -> QChip(text = "${texts.colFact} $p", tone = Tone.Accent) }
                    row.f2Pct?.let { p -> QChip(text = "${texts.colF2} $p", tone = Tone.Info) }
                }
                // Sum block (smeta w/ QQS, ustamali, ustamasiz)
                QSumBlock(
                    total = row.qqsBilan,
                    withVat = row.ustamali,
                    withoutVat = row.ustamasiz,
                )
            }
        }
    }
}
