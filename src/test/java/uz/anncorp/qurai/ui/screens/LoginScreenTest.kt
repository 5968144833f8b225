/*
 * Compose UI tests render QLoginScreen inside QuraiTheme with runComposeUiTest and find nodes by
 * text, content description and semantics properties. The first test keeps login and password in
 * snapshot state, so the change callbacks write typed text back and recomposition decides whether
 * the "Kirish" button is enabled. The second test passes fixed inputs and checks the eye toggle,
 * the error text and the version text. It then flips a loading state and checks that both fields
 * and the button become disabled.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class LoginScreenTest {
    @Test
    fun signInNeedsBothLoginAndPassword() = runComposeUiTest {
        // These are snapshot state, so the lambdas below write typed text back and recompose the
        // screen; plain vars would leave the fields stuck at empty.
        var login by mutableStateOf("")
        var password by mutableStateOf("")
        setContent {
            QuraiTheme {
                QLoginScreen(login, { login = it }, password, { password = it }, isLoading = false, error = null, onSignInClick = {})
            }
        }
        // Fields are indexed in composition order: 0 is the login field and 1 is the password
        // field.
        val fields = onAllNodes(hasSetTextAction())
        onNodeWithText("Kirish").assertIsNotEnabled()
        fields[0].performTextInput("ali")
        onNodeWithText("Kirish").assertIsNotEnabled()
        // The button enables only once both fields are non-empty; typing "ali" alone left it
        // disabled.
        fields[1].performTextInput("secret")
        onNodeWithText("Kirish").assertIsEnabled()
    }

    @Test
    fun eyeShowsPasswordAndLoadingLocksTheForm() = runComposeUiTest {
        var loading by mutableStateOf(false)
        setContent {
            QuraiTheme {
                QLoginScreen(
                    "ali", {}, "secret", {}, isLoading = loading, error = "Parol noto'g'ri", onSignInClick = {},
                    texts = LoginTexts(version = "v0.2.2"),
                )
            }
        }
        // EditableText holds the text as displayed, so a masked password reads as something other
        // than "secret".
        val fields = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
        val password = fields[1]
        // This reads the node afresh on each call, so every check sees the state after the latest
        // click.
        fun shown() = password.fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        assertNotEquals("secret", shown())
        // The first click reveals the password and the second masks it again, so the icon toggles
        // rather than only revealing.
        onNodeWithContentDescription("Parolni ko'rsatish").performClick()
        assertEquals("secret", shown())
        onNodeWithContentDescription("Parolni ko'rsatish").performClick()
        assertNotEquals("secret", shown())

        onNodeWithText("Parol noto'g'ri").assertExists()
        onNodeWithText("v0.2.2").assertExists()

        // Setting the state recomposes the screen before the next assertion runs.
        loading = true
        fields[0].assertIsNotEnabled()
        password.assertIsNotEnabled()
        onNodeWithText("Kirish").assertIsNotEnabled()
    }
}
