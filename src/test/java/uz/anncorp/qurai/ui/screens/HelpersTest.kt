/*
 * Checks the chat helpers in isolation: the Enter-key filter, the suggestion chips, and the chat
 * list renderer with its selection and click handling.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.withKeyDown
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class, ExperimentalLayoutApi::class)
class HelpersTest {
    @Test
    fun enterSendsOnlyPlainWithTextAndAutoSend() = runComposeUiTest {
        var text by mutableStateOf("salom")
        var autoSend by mutableStateOf(true)
        var sent = 0
        val handled = mutableListOf<Boolean>()
        val focus = FocusRequester()
        setContent {
            Box(
                Modifier.size(10.dp).focusRequester(focus).onPreviewKeyEvent { event ->
                    SendableMessageFilter(text, autoSend) { sent++ }.matches(event)
                        .also { if (event.key == Key.Enter && event.type == KeyEventType.KeyDown) handled += it }
                }.focusable(),
            )
        }
        // Focus is requested once the composition is idle, so the requester is attached and key
        // input reaches the box.
        runOnIdle { focus.requestFocus() }
        val box = onNode(isFocused())
        box.performKeyInput { pressKey(Key.Enter) }
        // Shift+Enter is not consumed, so the key falls through, for example to a text field.
        box.performKeyInput { withKeyDown(Key.ShiftLeft) { pressKey(Key.Enter) } }
        text = "   "
        // With blank text, plain Enter is still consumed but sends nothing.
        box.performKeyInput { pressKey(Key.Enter) }
        text = "salom"
        autoSend = false
        box.performKeyInput { pressKey(Key.Enter) }
        // Expected results: sent, shift passed through, blank swallowed, and swallowed with
        // autoSend off. Only the first call sends, hence one send.
        assertEquals(listOf(true, false, true, true), handled)
        assertEquals(1, sent)
    }

    @Test
    fun suggestionChipsPassTheirMessage() = runComposeUiTest {
        val sent = mutableListOf<String>()
        setContent {
            // The chips are rendered into the FlowRow scope, and true is passed as the final
            // argument.
            QuraiTheme { FlowRow { SuggestionChips(getSuggestions(), { sent += it }, true).render(this) } }
        }
        onNodeWithText("Obyekt summasi QQS bilan").performClick()
        // A chip's click sends the second element of its suggestion pair, not the label that was
        // clicked.
        assertEquals(listOf(getSuggestions()[0].second), sent)
    }

    @Test
    fun chatRendererMarksTheSelectedChatAndPassesItsId() = runComposeUiTest {
        val chats = listOf(ChatItem("1", "Birinchi"), ChatItem("2", "Ikkinchi"))
        var selected by mutableStateOf("1")
        val picked = mutableListOf<String>()
        setContent {
            QuraiTheme {
                val renderer = SelectableItemRenderer(chats, selected, QTheme.colors) { picked += it }
                LazyColumn { items(chats.size) { renderer.renderItem(this, it) } }
            }
        }
        // The pixel at (2,2) samples the row background. It must change when "Birinchi" stops
        // being the selected chat.
        val selectedLook = onNodeWithText("Birinchi").captureToImage().toPixelMap()[2, 2]
        selected = "2"
        waitForIdle()
        assertNotEquals(selectedLook, onNodeWithText("Birinchi").captureToImage().toPixelMap()[2, 2])
        onNodeWithText("Ikkinchi").performClick()
        // Clicking a row passes that chat's id.
        assertEquals(listOf("2"), picked)
    }
}
