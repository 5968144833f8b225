/*
 * A Compose UI test checks that ObjectList switches layout with the available width: at 1000.dp it
 * shows a sortable table with an "OBYEKT" header, and at 500.dp it shows cards. The width is
 * snapshot state, so reassigning it recomposes the same list in place. The opened list collects
 * row ids from onClick across both layouts.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

/**
 * The names mix letter case, so raw string ordering would give "Alfa", "Gamma", "beta" and fail
 * the case-insensitive order asserted below.
 */
private val rows = listOf(
    ObjectRow(1, "beta", "Obyekt", 10, 0, "1 000", null, null, null, null),
    ObjectRow(2, "Alfa", "Obyekt", 20, 3, "2 000", null, null, null, null),
    ObjectRow(3, "Gamma", "Elektr", 30, null, "3 000", null, null, null, null),
)

@OptIn(ExperimentalTestApi::class)
class ObjectListTest {
    @Test
    fun wideTableSortsByNameIgnoringCaseAndNarrowShowsCards() = runComposeUiTest {
        var width by mutableStateOf(1000.dp)
        val opened = mutableListOf<Long>()
        setContent {
            Box(Modifier.width(width)) { QuraiTheme { ObjectList(rows, onClick = { opened += it.id }) } }
        }
        // Clicking the header sorts the table by name.
        onNodeWithText("OBYEKT").performClick()
        // The on-screen order comes from each row's vertical position in the root.
        val order = listOf("beta", "Alfa", "Gamma").sortedBy { onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
        assertEquals(listOf("Alfa", "beta", "Gamma"), order)
        onNodeWithText("Gamma").performClick()

        width = 500.dp
        onNodeWithText("OBYEKT").assertDoesNotExist()
        // Only the row carrying 3 in that slot gets the label; the row carrying 0 shows none.
        onNodeWithText("3 ta narxsiz").assertExists()
        onNodeWithText("0 ta narxsiz").assertDoesNotExist()
        onNodeWithText("beta").performClick()
        // The table click on Gamma (id 3) comes first, then the card click on beta (id 1).
        assertEquals(listOf(3L, 1L), opened)
    }
}
