/*
 * Checks the disk tab strip and file list across the Loading, Failed and Ready states, and the
 * file dialog across the busy, note, version-failure and version-list states. Each callback
 * appends to a shared list, so the final assertion checks both which events fired and their order.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.anncorp.qurai.theme.QuraiTheme

@OptIn(ExperimentalTestApi::class)
class DiskScreensTest {
    @Test
    fun tabsAndListFollowTheLoadState() = runComposeUiTest {
        var state by mutableStateOf(LoadState.Loading)
        var rows by mutableStateOf(emptyList<DiskRow>())
        val events = mutableListOf<String>()
        setContent {
            QuraiTheme {
                Column {
                    // The selected tab is fixed at "fayl", so a click only reports the clicked key
                    // and does not move the underline.
                    QDiskTabs(listOf(DiskTab("fayl", "Fayllar"), DiskTab("arxiv", "Arxiv")), "fayl", { events += it })
                    QDiskList(rows, state, { events += it.key }, onBack = { events += "back" }, onRetry = { events += "retry" })
                }
            }
        }
        onNodeWithText("Arxiv").performClick()
        // After "Arxiv" is clicked, "Fayllar" still has its underline, found as a pixel in column
        // 1 that differs from the top one.
        val tab = onNodeWithText("Fayllar").captureToImage().toPixelMap()
        assertTrue((0 until tab.height).any { tab[1, it] != tab[1, 0] })
        // While loading, the list shows an indeterminate progress bar.
        onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()

        // Failed shows the failure text and a retry button that calls onRetry.
        state = LoadState.Failed
        onNodeWithText("Yuklanmadi").assertExists()
        onNodeWithText("Qayta urinish").performClick()

        // Ready with no rows shows the empty text and a back button.
        state = LoadState.Ready
        onNodeWithText("Bo'sh").assertExists()
        onNodeWithText("← Orqaga").performClick()

        // The first row is a folder and is shown with a "▸ " prefix. Clicking the file row passes
        // that row, whose key "f" is logged.
        rows = listOf(DiskRow("p", true, "Loyiha", null, null), DiskRow("f", false, "smeta.pdf", "2 MB", "12.11"))
        onNodeWithText("Bo'sh").assertDoesNotExist()
        onNodeWithText("▸ Loyiha").assertExists()
        onNodeWithText("smeta.pdf").performClick()
        // The event list also shows that the loading, failed and ready states each fired only
        // their own callback.
        assertEquals(listOf("arxiv", "retry", "back", "f"), events)
    }

    @Test
    fun fileDialogShowsBusyNotesAndVersions() = runComposeUiTest {
        var busy by mutableStateOf(true)
        var versions by mutableStateOf<List<DiskVersionRow>?>(null)
        var failed by mutableStateOf(false)
        var note by mutableStateOf<String?>("Saqlandi")
        var ok by mutableStateOf(true)
        val picked = mutableListOf<Int>()
        setContent {
            QuraiTheme {
                // The arguments are, in order, name, size, versions, versions-failed, busy, note
                // and note-ok.
                QDiskFileDialog(
                    "smeta.pdf", "2 MB", versions, failed, busy, note, ok, DiskFileLabels(),
                    onOpen = {}, onDownload = {}, onSelectVersion = { picked += it }, onSystem = {}, onDismiss = {},
                )
            }
        }
        // While busy, all three action buttons are disabled and a preparing text is shown.
        onNodeWithText("Ochish").assertIsNotEnabled()
        onNodeWithText("Yuklab olish").assertIsNotEnabled()
        onNodeWithText("Tizimda ochish").assertIsNotEnabled()
        onNodeWithText("Tayyorlanmoqda...").assertExists()
        onNodeWithText("Saqlandi").assertExists()
        // With versions still null and not failed, a loading text appears where the versions go.
        onNodeWithText("Yuklanmoqda...").assertExists()

        busy = false
        note = "Xatolik"
        ok = false
        // The note is still shown when ok is false, and failed = true replaces the loading text
        // with a version error.
        failed = true
        onNodeWithText("Ochish").assertIsEnabled()
        onNodeWithText("Xatolik").assertExists()
        onNodeWithText("Versiyalarni yuklab bo'lmadi").assertExists()

        failed = false
        versions = listOf(DiskVersionRow(2, "bugun", true), DiskVersionRow(1, "kecha", false))
        // The current version's label ends in two spaces and "(joriy)".
        onNodeWithText("v2  (joriy)").assertExists()
        onNodeWithText("v1").performClick()
        // Clicking a version passes its number, here 1.
        assertEquals(listOf(1), picked)
    }
}
