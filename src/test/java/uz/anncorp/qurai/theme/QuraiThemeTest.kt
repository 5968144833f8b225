/*
 * Checks that the theme picks the light or dark palette from darkTheme, and that the layout counts
 * as wide from exactly 840dp.
 */
package uz.anncorp.qurai.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.anncorp.smeta.core.palette.QuraiPalettes

@OptIn(ExperimentalTestApi::class)
class QuraiThemeTest {
    @Test
    fun paletteFollowsDarkThemeAndLayoutIsWideFrom840dp() = runComposeUiTest {
        var dark by mutableStateOf(false)
        var width by mutableStateOf(840.dp)
        // These are filled in by the composition, so they are read only after waitForIdle.
        var bg: Color? = null
        var wide: Boolean? = null
        setContent {
            Box(Modifier.width(width)) {
                QuraiTheme(darkTheme = dark) {
                    bg = QTheme.colors.bg
                    wide = QTheme.layout.isWide
                }
            }
        }
        waitForIdle()
        assertEquals(Color(QuraiPalettes.light().bg), bg)
        assertEquals(true, wide)

        dark = true
        // At 839dp the width is one step under the threshold, so isWide must turn false. At the
        // same time the dark palette's background must apply.
        width = 839.dp
        waitForIdle()
        assertEquals(Color(QuraiPalettes.dark().bg), bg)
        assertEquals(false, wide)
    }
}
