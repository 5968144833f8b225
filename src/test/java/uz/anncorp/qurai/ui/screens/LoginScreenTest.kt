package uz.anncorp.qurai.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class LoginScreenTest {
    @Test
    fun signInNeedsBothLoginAndPassword() = runComposeUiTest {
        var login by mutableStateOf("")
        var password by mutableStateOf("")
        setContent {
            QuraiTheme {
                QLoginScreen(login, { login = it }, password, { password = it }, isLoading = false, error = null, onSignInClick = {})
            }
        }
        val fields = onAllNodes(hasSetTextAction())
        onNodeWithText("Kirish").assertIsNotEnabled()
        fields[0].performTextInput("ali")
        onNodeWithText("Kirish").assertIsNotEnabled()
        fields[1].performTextInput("secret")
        onNodeWithText("Kirish").assertIsEnabled()
    }
}
