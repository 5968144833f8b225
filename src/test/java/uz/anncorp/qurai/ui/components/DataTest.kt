/*
 * Exercises the data widgets with three rows, one of which has a null count. The tests cover
 * header-click sorting, starting sort, row clicks and selection colour, the empty text, the switch
 * from table to rows by width, chip and tab selection, and the sum block's placeholders.
 */
package uz.anncorp.qurai.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

private data class Item(val name: String, val count: Int?)

/**
 * The input order b, a, c differs from every sorted order, so each sort is visible in the
 * on-screen positions.
 */
private val items = listOf(Item("b", 2), Item("a", null), Item("c", 1))

/**
 * Headers appear uppercased on screen. A column without a sort lambda cannot be sorted, and the
 * last column's text is blank.
 */
private val columns = listOf(
    TableColumn<Item>("Nomi", 100.dp, sort = { it.name }, text = { it.name }),
    TableColumn("Soni", 100.dp, numeric = true, sort = { it.count }, text = { it.count?.toString() ?: "-" + it.name }),
    TableColumn("Izoh", 100.dp, text = { "izoh " + it.name }),
    TableColumn("Bo'sh", 100.dp, text = { " " }),
)

/** The texts in the order they stand on screen, top to bottom. */
private fun SemanticsNodeInteractionsProvider.order(vararg texts: String) =
    texts.sortedBy { onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }

@OptIn(ExperimentalTestApi::class)
class DataTest {
    @Test
    fun tableSortsByHeaderClicksWithNullsLastAscending() = runComposeUiTest {
        setContent { QuraiTheme { QTable(items, columns) } }
        // Izoh has no sort lambda, so clicking it keeps the input order b, a, c.
        onNodeWithText("IZOH").performClick()
        assertEquals(listOf("b", "a", "c"), order("a", "b", "c"))
        // The first click sorts ascending with the null last, so the order is c(1), b(2), a(null),
        // and the header gains "▲".
        onNodeWithText("SONI").performClick()
        assertEquals(listOf("c", "b", "a"), order("a", "b", "c"))
        // A second click reverses the order, so the null comes first: a, b, c. The header then
        // shows "▼".
        onNodeWithText("SONI ▲").performClick()
        assertEquals(listOf("a", "b", "c"), order("a", "b", "c"))
        onNodeWithText("SONI ▼").assertExists()
    }

    @Test
    fun tableStartsSortedShowsEmptyTextPassesAndMarksRows() = runComposeUiTest {
        var rows by mutableStateOf(items)
        var selected by mutableStateOf("b")
        var clicked: Item? = null
        setContent {
            QuraiTheme {
                // sortColumn = 0 starts the table sorted ascending by Nomi.
                QTable(rows, columns, onRowClick = { clicked = it }, isRowSelected = { it.name == selected }, sortColumn = 0)
            }
        }
        onNodeWithText("NOMI ▲").assertExists()
        assertEquals(listOf("a", "b", "c"), order("a", "b", "c"))
        onNodeWithText("c").performClick()
        assertEquals(Item("c", 1), clicked)

        // The pixel at (1,1) of row b's Izoh cell samples the row background. It must change when
        // the selection moves to a.
        val marked = onNodeWithText("izoh b").captureToImage().toPixelMap()[1, 1]
        selected = "a"
        waitForIdle()
        assertNotEquals(marked, onNodeWithText("izoh b").captureToImage().toPixelMap()[1, 1])

        rows = emptyList()
        onNodeWithText("Ma'lumot yo'q").assertExists()
    }

    @Test
    fun adaptiveListIsTableWhenWideAndRowsWhenNarrow() = runComposeUiTest {
        var width by mutableStateOf(1000.dp)
        setContent {
            Box(Modifier.width(width)) {
                QuraiTheme {
                    Column {
                        // The expected narrow text "2 · izoh b" shows that secondary indexes past
                        // the last column (7, and tertiary 9) and the blank column are skipped.
                        // The remaining texts are joined with " · " in the given index order.
                        QAdaptiveList(listOf(Item("b", 2)), columns, secondaryIndexes = listOf(1, 3, 7, 2), tertiaryIndex = 9)
                        QList(emptyList<Item>(), emptyText = "Ro'yxat bo'sh") {}
                    }
                }
            }
        }
        onNodeWithText("NOMI").assertExists()
        // Narrowing the box from 1000dp to 500dp swaps the table for rows, so the header
        // disappears.
        width = 500.dp
        onNodeWithText("NOMI").assertDoesNotExist()
        onNodeWithText("2 · izoh b").assertExists()
        onNodeWithText("Ro'yxat bo'sh").assertExists()
    }

    @Test
    fun filterChipsAndTabsSelectTheClickedItem() = runComposeUiTest {
        val picks = mutableListOf<String>()
        setContent {
            QuraiTheme {
                Column {
                    QFilterBar(listOf("Hammasi", "Qoralama"), "Hammasi", { it }, { picks += it })
                    QTabs(listOf("Umumiy", "Tarix"), "Umumiy", { it }, { picks += it })
                }
            }
        }
        onNodeWithText("Qoralama").performClick()
        onNodeWithText("Tarix").performClick()
        assertEquals(listOf("Qoralama", "Tarix"), picks)
        // The selected tab's underline shows at its left edge, below the label's padding.
        val tab = onNodeWithText("Umumiy").captureToImage().toPixelMap()
        // Some pixel in column 1 of the selected tab differs from its top pixel, which is the
        // underline.
        assertTrue((0 until tab.height).any { tab[1, it] != tab[1, 0] })
    }

    @Test
    fun sumBlockShowsDashForMissingAmountsAndCapitalLabel() = runComposeUiTest {
        // With all three amounts null, each shows a dash, and the label is uppercased.
        setContent { QuraiTheme { QSumBlock(null, null, null, label = "Obyekt jami") } }
        onAllNodesWithText("—").assertCountEquals(3)
        onNodeWithText("OBYEKT JAMI").assertExists()
    }
}
