/*
 * Checks the basic controls in their enabled, loading, empty and error states by clicking them and
 * asserting which texts exist and which callbacks ran.
 */
package uz.anncorp.qurai.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class ControlsTest {
    @Test
    fun buttonClicksOnlyWhenEnabledAndNotLoading() = runComposeUiTest {
        val clicks = mutableListOf<String>()
        setContent {
            QuraiTheme {
                Column {
                    QButton("Oddiy", { clicks += "Oddiy" })
                    QButton("Yuklanmoqda", { clicks += "Yuklanmoqda" }, loading = true)
                    QButton("O'chiq", { clicks += "O'chiq" }, enabled = false)
                }
            }
        }
        // All three buttons are clicked. Only the enabled one that is not loading may record its
        // click, so a loading or disabled button has to swallow the tap.
        listOf("Oddiy", "Yuklanmoqda", "O'chiq").forEach { onNodeWithText(it).performClick() }
        assertEquals(listOf("Oddiy"), clicks)
    }

    @Test
    fun inputShowsErrorInsteadOfSupportAndSearchClears() = runComposeUiTest {
        var query by mutableStateOf("sement")
        setContent {
            QuraiTheme {
                Column {
                    // When both texts are given, the error text replaces the supporting text
                    // rather than appearing beside it.
                    QInput("", {}, errorText = "Xato", supportingText = "Yordam")
                    QSearchField(query, { query = it })
                }
            }
        }
        onNodeWithText("Xato").assertExists()
        onNodeWithText("Yordam").assertDoesNotExist()
        // The clear icon sets the query to an empty string, and the icon disappears once the query
        // is empty.
        onNodeWithContentDescription("Tozalash").performClick()
        assertEquals("", query)
        onNodeWithContentDescription("Tozalash").assertDoesNotExist()
    }

    @Test
    fun selectShowsPlaceholderUntilPickAndDashWhenEmpty() = runComposeUiTest {
        var picked by mutableStateOf<String?>(null)
        setContent {
            QuraiTheme {
                Column {
                    QSelect(picked, listOf("Sement", "Qum"), { it }, { picked = it })
                    QSelect(null, emptyList<String>(), { it }, {}, placeholder = "Bo'sh")
                }
            }
        }
        // With a null value, the select shows the default placeholder "Tanlang", which opens the
        // option menu when clicked.
        onNodeWithText("Tanlang").performClick()
        onNodeWithText("Qum").performClick()
        assertEquals("Qum", picked)
        // After a pick, the placeholder is gone and the menu has closed, so the unpicked option is
        // no longer on screen.
        onNodeWithText("Tanlang").assertDoesNotExist()
        onNodeWithText("Sement").assertDoesNotExist()

        // The second select has no options and a custom placeholder.
        onNodeWithText("Bo'sh").performClick()
        // Opening an empty select shows a single dash entry, and exactly one dash exists across
        // the screen.
        onAllNodesWithText("—").assertCountEquals(1)
    }

    @Test
    fun cardErrorAndDialogShowTheirPartsOnlyWhenGiven() = runComposeUiTest {
        var retries = 0
        var dismissed = false
        var cardClicks = 0
        var dialogOpen by mutableStateOf(false)
        setContent {
            QuraiTheme {
                Column {
                    QCard(title = "Sarlavha", onClick = { cardClicks++ }) { Text("Karta") }
                    QCard(subtitle = "Yolg'iz izoh") { Text("Oddiy karta") }
                    QError("Birinchi xato")
                    QError("Ikkinchi xato", onRetry = { retries++ })
                    if (dialogOpen) QDialog("Dialog", onDismiss = { dismissed = true }, footer = { Text("Pastki") }) { Text("Mazmun") }
                }
            }
        }
        // The card's content is found only in the unmerged tree, because the card merges its
        // children's semantics.
        onNodeWithText("Karta", useUnmergedTree = true).assertExists()
        onNodeWithText("Sarlavha").assertHasClickAction().performClick()
        assertEquals(1, cardClicks)
        // A card without onClick has no click action, and a subtitle given without a title is not
        // shown.
        onNodeWithText("Oddiy karta").assertHasNoClickAction()
        onNodeWithText("Yolg'iz izoh").assertDoesNotExist()

        // Only the error that was given onRetry shows a retry button.
        onAllNodesWithText("Qayta urinish").assertCountEquals(1)
        onNodeWithText("Qayta urinish").performClick()
        assertEquals(1, retries)

        dialogOpen = true
        onNodeWithText("Dialog").assertExists()
        onNodeWithText("Mazmun").assertExists()
        onNodeWithText("Pastki").assertExists()
        // A tap at the top-left corner of the first root, outside the dialog's content, must call
        // onDismiss.
        onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(2f, 2f)) }
        assertEquals(true, dismissed)
    }
}
