/*
 * Checks the markdown parser on a sample holding every block kind and on inline marks, then checks
 * that the rendered composable shows table cells and list items as text nodes.
 */
package uz.anncorp.qurai.markdown

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme
import uz.anncorp.qurai.ui.markdown.QMarkdown

@OptIn(ExperimentalTestApi::class)
class MarkdownParserTest {
    @Test
    fun parsesEveryBlockKind() {
        // The two lines with no blank between them become one paragraph joined by a space. The
        // trailing colon in the separator row right-aligns the second table column, which is the
        // true in the last list.
        val text = """
            ## Qoldiq
            Birinchi qator
            davomi

            > iqtibos

            ```
            val x = 1
            ```
            ---
            - bir
            * ikki

            3. uch
            4. to'rt

            | Ombor | Qoldiq |
            |---|---:|
            | Markaziy | 1 250 |
        """.trimIndent()
        // The dash list and the star list have no blank between them, so they form one Bullets
        // block. The numbered list keeps its first number, 3.
        assertEquals(
            listOf(
                Block.Heading(2, "Qoldiq"),
                Block.Para("Birinchi qator davomi"),
                Block.Quote("iqtibos"),
                Block.Code("val x = 1"),
                Block.Rule,
                Block.Bullets(listOf("bir", "ikki")),
                Block.Numbered(3, listOf("uch", "to'rt")),
                Block.Table(listOf("Ombor", "Qoldiq"), listOf(listOf("Markaziy", "1 250")), listOf(false, true)),
            ),
            MarkdownParser.parse(text),
        )
    }

    @Test
    fun parsesInlineMarks() {
        // A link keeps only its label, and its URL appears in no span. Text between marks becomes
        // None spans.
        assertEquals(
            listOf(
                Span("a ", Mark.None), Span("b", Mark.BoldItalic), Span(" ", Mark.None), Span("c", Mark.Bold),
                Span(" ", Mark.None), Span("d", Mark.Italic), Span(" ", Mark.None), Span("F-2", Mark.Code),
                Span(" ", Mark.None), Span("havola", Mark.Link),
            ),
            MarkdownParser.parseInline("a ***b*** **c** *d* `F-2` [havola](https://example.org)"),
        )
    }

    @Test
    fun rendersTableCellsAndListItems() = runComposeUiTest {
        setContent {
            QuraiTheme {
                QMarkdown("| Ombor | Qoldiq |\n|---|---:|\n| Markaziy | 1 250 |\n\n- Bugun **kirim**: 400 qop\n\n1. Buyurtma bering")
            }
        }
        onNodeWithText("Markaziy").assertExists()
        onNodeWithText("1 250").assertExists()
        // The bold marks are dropped, so the whole item matches as one node. The list number "1."
        // is a separate node.
        onNodeWithText("Bugun kirim: 400 qop").assertExists()
        onNodeWithText("Buyurtma bering").assertExists()
        onNodeWithText("1.").assertExists()
    }
}
