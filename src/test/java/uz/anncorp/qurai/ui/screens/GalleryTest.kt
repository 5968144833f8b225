/*
 * Checks that each gallery key shows its own screen, identified by one text unique to that screen.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class GalleryTest {
    @Test
    fun eachKeyShowsItsScreen() = runComposeUiTest {
        var key by mutableStateOf("login")
        setContent { QuraiTheme { QGallery(key) } }
        val screens = listOf(
            "login" to "Tizimga kirish",
            "obyektlar" to "3 ta obyekt",
            "ombor" to "Markaziy ombor: bugungi qoldiq",
            "f2" to "F2 va Nakopitelniy",
            "jarvis" to "Yangi suhbat",
        )
        // key is Compose state, so each assignment recomposes the gallery, and the following
        // assertion waits for the new screen.
        for ((screen, text) in screens) {
            key = screen
            onNodeWithText(text).assertExists()
        }
    }
}
