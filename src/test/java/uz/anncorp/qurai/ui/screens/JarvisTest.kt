/*
 * Drives the full chat composable, checking which inputs send, how suggestion chips behave while
 * loading, the chat sidebar, and copying a reply. Callbacks and Compose state stand in for the
 * screen's owner.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

/** Holds what the chat copies, in place of the system clipboard. */
private class TestClipboard : ClipboardManager {
    /**
     * Provided through LocalClipboardManager, so the chat's copy action writes here.
     */
    var copied: AnnotatedString? = null
    override fun getText() = copied
    override fun setText(annotatedString: AnnotatedString) { copied = annotatedString }
}

@OptIn(ExperimentalTestApi::class)
class JarvisTest {
    @Test
    fun onlyNonBlankInputIsSentByButtonEnterAndIme() = runComposeUiTest {
        var input by mutableStateOf("  ")
        var sent = 0
        setContent {
            QuraiTheme { QJarvisChat(emptyList(), false, input, { input = it }, { sent++ }, maxLength = 8) }
        }
        val field = onNode(hasSetTextAction())
        // A blank input disables the send button, and neither Enter nor the IME action sends it.
        onNodeWithContentDescription("Yuborish").assertIsNotEnabled().performClick()
        field.performKeyInput { pressKey(Key.Enter) }
        field.performImeAction()
        assertEquals(0, sent)

        input = ""
        // maxLength = 8 cuts the typed text to its first eight characters, "sement q".
        field.performTextInput("sement qoldig'i")
        assertEquals("sement q", input)
        onNodeWithContentDescription("Yuborish").performClick()
        field.performKeyInput { pressKey(Key.Enter) }
        field.performImeAction()
        // With non-blank input, the button, Enter and the IME action each send once, making three.
        assertEquals(3, sent)
    }

    @Test
    fun suggestionsPassPromptsAndWaitWhileLoading() = runComposeUiTest {
        var loading by mutableStateOf(false)
        val prompts = mutableListOf<String>()
        setContent {
            QuraiTheme {
                QJarvisChat(
                    listOf(QJarvisItem.Mine("salom")), loading, "", {}, {},
                    chipsTitleSuggestions = getSuggestions(), onSuggestionSelect = { prompts += it },
                )
            }
        }
        onNodeWithText("Bugungi ishlarim").performClick()
        // A chip passes the second element of its suggestion pair, and the thinking text is absent
        // while not loading.
        assertEquals(listOf(getSuggestions()[1].second), prompts)
        onNodeWithText("Jarvis o'ylayapti…").assertDoesNotExist()

        loading = true
        onNodeWithText("Jarvis o'ylayapti…").assertExists()
        // While loading, the thinking text shows and chip clicks are ignored, so the count stays
        // at one.
        onNodeWithText("Bugungi ishlarim").performClick()
        assertEquals(1, prompts.size)
    }

    @Test
    fun openSidebarListsChatsAndMarksTheActiveOne() = runComposeUiTest {
        var chats by mutableStateOf(listOf(QChatItem("1", "Birinchi"), QChatItem("2", "Ikkinchi")))
        var active by mutableStateOf("1")
        val picked = mutableListOf<String>()
        setContent {
            QuraiTheme {
                QJarvisChat(
                    listOf(QJarvisItem.Mine("salom")), false, "", {}, {},
                    chatList = chats, activeChatId = active, isSidebarOpen = true, onChatSelect = { picked += it.id },
                )
            }
        }
        // An open sidebar replaces the message list, so the message text is not shown.
        onNodeWithText("salom").assertDoesNotExist()
        // The whole image buffer of the active row is compared, so any change in its look counts.
        val activeLook = onNodeWithText("Birinchi").captureToImage().toPixelMap().buffer.toList()
        active = "2"
        waitForIdle()
        assertNotEquals(activeLook, onNodeWithText("Birinchi").captureToImage().toPixelMap().buffer.toList())
        onNodeWithText("Ikkinchi").performClick()
        // onChatSelect gets the clicked QChatItem, and its id is recorded.
        assertEquals(listOf("2"), picked)

        chats = emptyList()
        // An empty chat list shows the empty-list text.
        onNodeWithText("Saqlangan suhbat yo'q").assertExists()
    }

    @Test
    fun copyPutsTheReplyOnTheClipboard() = runComposeUiTest {
        val clipboard = TestClipboard()
        val reply = "**Sement** 1 250 qop"
        setContent {
            CompositionLocalProvider(LocalClipboardManager provides clipboard) {
                QuraiTheme { QJarvisChat(listOf(QJarvisItem.Jarvis(reply)), false, "", {}, {}) }
            }
        }
        onNodeWithText("Nusxalash").performClick()
        // The clipboard gets the raw markdown, bold marks included, rather than the rendered text.
        // The button then shows a copied label.
        assertEquals(reply, clipboard.copied?.text)
        onNodeWithText("Nusxalandi").assertExists()
    }
}
