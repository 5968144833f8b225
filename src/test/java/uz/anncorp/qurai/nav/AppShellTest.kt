/*
 * Drives the navigation shell at two widths and records the id it reports through the select
 * callback. At 1000dp the test expects a sidebar with section headers and count badges. At 500dp
 * it expects a section switcher, a bottom bar and a "Yana" dialog listing the remaining sections.
 */
package uz.anncorp.qurai.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class AppShellTest {
    @Test
    fun wideShellListsSectionsInTheSidebar() = runComposeUiTest {
        // Held in Compose state, so the callback's write recomposes the shell with the new
        // selection.
        var selected by mutableStateOf("obyektlar")
        setContent {
            Box(Modifier.size(1000.dp, 700.dp)) {
                QuraiTheme {
                    // The count for "bildirish" is shown as the badge text "3".
                    QAppShell(NavCatalog.sections, selected, { selected = it }, counts = mapOf("bildirish" to 3)) {
                        Text("Tarkib")
                    }
                }
            }
        }
        onNodeWithText("OBYEKT").assertIsDisplayed()
        onNodeWithText("3").assertIsDisplayed()
        onNodeWithText("Smeta").performClick()
        assertEquals("smeta", selected)
    }

    @Test
    fun narrowShellSwitchesSectionsAndOpensMoreDialog() = runComposeUiTest {
        var selected by mutableStateOf("obyektlar")
        setContent {
            Box(Modifier.size(500.dp, 700.dp)) {
                QuraiTheme {
                    QAppShell(NavCatalog.sections, selected, { selected = it }) { Text("Tarkib") }
                }
            }
        }
        // The section switcher holds the current section's items; the bottom nav its sections.
        onNodeWithText("Smeta").performClick()
        assertEquals("smeta", selected)
        // A bottom-bar section reports its own id, here "hujjat".
        onNodeWithText("Hujjatlar").performClick()
        assertEquals("hujjat", selected)
        // "Yana" opens a dialog titled "Bo'limlar".
        onNodeWithText("Yana").performClick()
        onNodeWithText("Bo'limlar").assertIsDisplayed()
        // The entry lies outside the dialog's visible area, so it must be scrolled into view
        // before it can be clicked.
        onNodeWithText("Sozlamalar").performScrollTo().performClick()
        assertEquals("sozlama", selected)
        // Picking a section from the dialog also closes it.
        onNodeWithText("Bo'limlar").assertDoesNotExist()
    }
}
