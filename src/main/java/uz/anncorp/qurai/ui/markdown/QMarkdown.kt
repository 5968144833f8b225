/*
 * Turns markdown text into Compose UI. It parses the text into blocks and draws each block as a
 * themed Text, a divider, a list or a table. Inline marks inside headings, paragraphs, quotes,
 * list items and table cells go through the private inline helper, which maps each parsed span to
 * a SpanStyle. Code blocks skip that helper and show their text raw in the mono style. ListItems
 * and TableRow lay out the repeated rows.
 */
package uz.anncorp.qurai.ui.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.markdown.Block
import uz.anncorp.qurai.markdown.Mark
import uz.anncorp.qurai.markdown.MarkdownParser
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.ThemeColors
import uz.anncorp.qurai.theme.body
import uz.anncorp.qurai.theme.caption
import uz.anncorp.qurai.theme.control
import uz.anncorp.qurai.theme.headline
import uz.anncorp.qurai.theme.mono
import uz.anncorp.qurai.theme.subtitle
import uz.anncorp.qurai.theme.title
import uz.anncorp.qurai.ui.components.QDivider

/** Renders a markdown reply with the theme's styles and colours. */
@Composable
fun QMarkdown(text: String, modifier: Modifier = Modifier) {
    val colors = QTheme.colors
    val type = QTheme.typography
    // Keyed on text, so parsing reruns only when the string changes, not on every recomposition
    // such as a theme switch.
    val blocks = remember(text) { MarkdownParser.parse(text) }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (block in blocks) {
            // Heading level 1 uses headline and level 2 uses title. Any other level, for example 3
            // or 6, falls to subtitle.
            when (block) {
                is Block.Heading -> Text(
                    inline(block.text, colors),
                    color = colors.text,
                    style = when (block.level) { 1 -> type.headline; 2 -> type.title; else -> type.subtitle },
                )
                is Block.Para -> Text(inline(block.text, colors), color = colors.text, style = type.body)
                is Block.Quote -> Text(
                    inline(block.text, colors),
                    Modifier.fillMaxWidth().background(colors.surface2).padding(horizontal = 10.dp, vertical = 6.dp),
                    color = colors.textSecondary,
                    style = type.body,
                )
                is Block.Code -> Text(
                    block.text,
                    Modifier.fillMaxWidth().background(colors.surface2, QTheme.shapes.control).padding(10.dp),
                    color = colors.text,
                    style = type.mono,
                )
                // Rule is matched by equality rather than by type. Below, bullets get a • marker,
                // and numbered items count up from block.start, so start 3 with three items gives
                // 3., 4. and 5.
                Block.Rule -> QDivider()
                is Block.Bullets -> ListItems(block.items.map { "•" to it })
                is Block.Numbered -> ListItems(block.items.mapIndexed { n, item -> "${block.start + n}." to item })
                is Block.Table -> Column(Modifier.fillMaxWidth()) {
                    // The header and every row pass the same block.numeric, so all cells in a
                    // column share one alignment and the columns line up.
                    TableRow(block.header, block.numeric, header = true)
                    QDivider()
                    // Data rows use the body style and the main text colour, unlike the header
                    // row's caption style in SemiBold.
                    block.rows.forEach { TableRow(it, block.numeric, header = false) }
                }
            }
        }
    }
}

/**
 * Marker and item are separate Texts in a Row. A long item therefore wraps within the width left
 * beside its marker instead of running under it.
 */
@Composable
private fun ListItems(items: List<Pair<String, String>>) {
    val colors = QTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        items.forEach { (marker, item) ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(marker, color = colors.textSecondary, style = QTheme.typography.body)
                Text(inline(item, colors), color = colors.text, style = QTheme.typography.body)
            }
        }
    }
}

/**
 * The column count comes from numeric, not from cells. With three numeric flags and cells ["a"],
 * the row shows "a" and two empty cells, and cells beyond numeric.size are not drawn. Every cell
 * has weight 1f, so the columns split the row width equally.
 */
@Composable
private fun TableRow(cells: List<String>, numeric: List<Boolean>, header: Boolean) {
    val colors = QTheme.colors
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        numeric.indices.forEach { col ->
            Text(
                inline(cells.getOrElse(col) { "" }, colors),
                Modifier.weight(1f),
                color = if (header) colors.textSecondary else colors.text,
                fontWeight = if (header) FontWeight.SemiBold else null,
                textAlign = if (numeric[col]) TextAlign.End else TextAlign.Start,
                style = if (header) QTheme.typography.caption else QTheme.typography.body,
            )
        }
    }
}

/**
 * Appends each parsed span under its own style, in parse order. Unmarked text gets an empty
 * SpanStyle and so takes the Text's colour and style. Link spans are only coloured and underlined:
 * no click handler or URL annotation is attached.
 */
private fun inline(text: String, colors: ThemeColors): AnnotatedString = buildAnnotatedString {
    for (span in MarkdownParser.parseInline(text)) {
        val style = when (span.mark) {
            Mark.None -> SpanStyle()
            Mark.Bold -> SpanStyle(fontWeight = FontWeight.Bold)
            Mark.Italic -> SpanStyle(fontStyle = FontStyle.Italic)
            Mark.BoldItalic -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
            Mark.Code -> SpanStyle(fontFamily = FontFamily.Monospace, background = colors.surface2)
            Mark.Link -> SpanStyle(color = colors.accentText, textDecoration = TextDecoration.Underline)
        }
        withStyle(style) { append(span.text) }
    }
}
