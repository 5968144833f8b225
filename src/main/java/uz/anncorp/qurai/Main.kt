/*
 * Desktop entry point that opens one 1280 by 800 window and exits the application when that window
 * closes.
 */
package uz.anncorp.qurai

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import uz.anncorp.qurai.theme.QuraiTheme
import uz.anncorp.qurai.ui.screens.QGallery

/** Opens the preview gallery on one screen: login, obyektlar, ombor, f2 or jarvis; "light" second for the light palette. */
fun main(args: Array<String>) = application {
    // With no arguments the key is "obyektlar".
    val key = args.getOrElse(0) { "obyektlar" }
    Window(
        onCloseRequest = ::exitApplication,
        title = "Qurai — $key",
        state = rememberWindowState(width = 1280.dp, height = 800.dp),
    ) {
        // A missing or any other second argument keeps darkTheme true.
        QuraiTheme(darkTheme = args.getOrNull(1) != "light") { QGallery(key) }
    }
}
