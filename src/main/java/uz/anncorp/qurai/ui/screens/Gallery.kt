/*
 * Renders preview screens from fixed sample data, picked by a string key. The "login" key shows
 * the login screen alone and returns. Every other key builds the app shell with a navigation tab
 * kept in remembered state, and the body shows one of four sample pages. The pages pass hard-coded
 * rows to shared header, table, filter and chat components. Most callbacks are no-ops, except
 * local remembered state for the F2 status filter, the chat input and the selected tab.
 */
package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.ui.components.QFilterBar
import uz.anncorp.qurai.ui.components.QNote
import uz.anncorp.qurai.ui.components.QPageHead
import uz.anncorp.qurai.ui.components.QSearchField
import uz.anncorp.qurai.ui.components.QSumBlock
import uz.anncorp.qurai.ui.components.QTable
import uz.anncorp.qurai.ui.components.TableColumn
import uz.anncorp.qurai.ui.components.Tone
import uz.anncorp.qurai.nav.NavCatalog
import uz.anncorp.qurai.ui.nav.appShell
import uz.anncorp.qurai.theme.QTheme

/**
 * Shared rows for the objects sample. Its size builds that page's subtitle, so these three rows
 * show "3 ta obyekt".
 */
private val objects = listOf(
    ObjectRow(1, "Navoiy bog'i - 1-bosqich", "Obyekt", 1240, 18, "12 480 000 000", "11 150 000 000", "9 840 000 000", "62,4%", "48,0%"),
    ObjectRow(2, "Stella - 2-halqa", "Obyekt", 880, 0, "3 905 200 000", "3 520 000 000", "3 110 000 000", "31,0%", "20,5%"),
    ObjectRow(3, "10 kV liniya", "Elektr", 214, 3, "1 120 000 000", "1 010 000 000", "902 000 000", "88,0%", "74,2%"),
)

/** Preview gallery — picks one screen by key. */
@Composable
fun QGallery(screen: String) {
    // Login screen with fixed sample values and no-op callbacks
    if (screen == "login") {
        QLoginScreen(
            login = "",
            onLoginChange = {},
            password = "",
            onPasswordChange = {},
            isLoading = false,
            error = null,
            onSignInClick = {},
            texts = LoginTexts(version = "v0.2.2"),
        )
        // Returning here keeps the shell and the remembered tab state out of the login preview;
        // without it, the shell would also compose under the login screen.
        return
    }
    var tab by remember {
        mutableStateOf(
            when (screen) {
                "ombor" -> "ombor"
                "f2" -> "f2"
                else -> "obyektlar"
            },
        )
    }
    // Passes a fixed set of section keys to NavCatalog.filterSections, and its result is the list
    // the shell shows for navigation.
    val sections = NavCatalog.filterSections(
        setOf("bugun", "bildirish", "obyektlar", "smeta", "narx", "fakt", "f2", "nakop", "hujjat", "ombor", "moliya", "sozlama"),
    )
    appShell(
        sections = sections,
        selected = tab,
        onSelect = { tab = it },
        badges = mapOf("bildirish" to 3),
        user = GallerySamples.user(),
        topBar = GalleryComposables.galleryLambda,
    ) {
        // This Column supplies the ColumnScope that three of the sample functions extend, so their
        // Modifier.weight(1f) can give the table or list the height left below the header.
        Column(
            Modifier.fillMaxSize().padding(QTheme.spacing.page),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // "jarvis" calls a function with no ColumnScope receiver, so its chat body gets no
            // weight from this column.
            when (screen) {
                "jarvis" -> showJarvisSample()
                "f2" -> showF2Sample()
                "ombor" -> showOmborSample()
                else -> showObjectsSample()
            }
        }
    }
}

@Composable
private fun ColumnScope.showObjectsSample() {
    QPageHead("Obyektlar", subtitle = "${objects.size} ta obyekt")
    QSearchField("", {}, Modifier.width(360.dp))
    ObjectList(objects, onClick = {}, modifier = Modifier.weight(1f), id = 1)
}

@Composable
private fun ColumnScope.showOmborSample() {
    // Quantities are preformatted strings that use non-breaking spaces as thousands separators, so
    // a value such as 60 000 cannot break across lines; the table only displays them and does no
    // arithmetic.
    val materials = listOf(
        MaterialRow("Sement M400", "qop", "1\u00a0250", "3\u00a0400", "2\u00a0150", "2026-11-17"),
        MaterialRow("Armatura 12 mm", "tonna", "12,5", "30", "17,5", "2026-11-16"),
        MaterialRow("Qum", "m3", "86", "400", "314", "2026-11-15"),
        MaterialRow("G'isht qizil", "dona", "18\u00a0400", "60\u00a0000", "41\u00a0600", "2026-11-12"),
    )
    QPageHead("Ombor", subtitle = "Markaziy ombor: bugungi qoldiq")
    QNote("Narx kiritilmagan qatorlar narxsiz saqlanadi (keyin qo'yish mumkin)", tone = Tone.Warn)
    // sortColumn = 0 points at the Material column, which is the only column here given a sortKey.
    QTable(
        items = materials,
        columns = listOf(
            TableColumn("Material", 420.dp, sortKey = { it.name }, render = { it.name }),
            TableColumn("Birlik", 80.dp, render = { it.unit }),
            TableColumn("Qoldiq", 130.dp, mono = true, render = { it.balance }),
            TableColumn("Kirim", 130.dp, mono = true, render = { it.income }),
            TableColumn("Chiqim", 130.dp, mono = true, render = { it.delivery }),
            TableColumn("Oxirgi harakat", 130.dp, render = { it.lastMove }),
        ),
        modifier = Modifier.weight(1f),
        sortColumn = 0,
    )
}

@Composable
private fun ColumnScope.showF2Sample() {
    // "Hammasi" serves as the show-all value. The filter lives only as long as this page stays
    // composed.
    var statusFilter by remember { mutableStateOf("Hammasi") }
    val rows = listOf(
        F2Row("2026-09", "F2-014", "Tasdiqlangan", "212", "1 840 000 000"),
        F2Row("2026-10", "F2-015", "Tekshirilgan", "240", "2 110 000 000"),
        F2Row("2026-11", "F2-016", "Qoralama", "98", "640 000 000"),
    )
    QPageHead("F2 va Nakopitelniy", subtitle = "Navoiy bog'i - 1-bosqich")
    QSumBlock(
        "4 590 000 000",
        "4 098 000 000",
        "3 610 000 000",
        Modifier.fillMaxWidth(),
        "Obyekt jami",
    )
    // Each recomposition recomputes this from the full list. For example, selecting "Qoralama"
    // leaves only F2-016, and "Hammasi" keeps all three rows.
    val filtered = rows.filter { statusFilter == "Hammasi" || it.status == statusFilter }
    QFilterBar(
        items = listOf("Hammasi", "Qoralama", "Tekshirilgan", "Tasdiqlangan"),
        selected = statusFilter, label = { it }, onSelect = { statusFilter = it },
    )
    // sortColumn = 1 is the Raqam column, so rows sort by the code string, such as F2-014 before
    // F2-015.
    QTable(
        items = filtered,
        columns = listOf(
            TableColumn("Oy", 90.dp, sortKey = { it.month }, render = { it.month }),
            TableColumn("Raqam", 140.dp, sortKey = { it.code }, render = { it.code }),
            TableColumn("Holat", 150.dp, render = { it.status }),
            TableColumn("Qator", 80.dp, mono = true, render = { it.number }),
            TableColumn("Jami (QQS bilan)", 170.dp, mono = true, render = { it.amount }),
        ),
        modifier = Modifier.weight(1f),
        sortColumn = 1,
    )
}

@Composable
private fun showJarvisSample() {
    // The typed text is kept here; onSend below clears it and sends nothing anywhere.
    var input by remember { mutableStateOf("") }
    // The reply string combines bold text, a table with a right-aligned column, bullet and
    // numbered lists, and inline code as one sample message for ChatBody.
    val items = listOf(
        QJarvisItem.Mine("sement qoldig'i"),
        QJarvisItem.Jarvis(
            "**Sement M400** bo'yicha qoldiq:\n\n" +
                "| Ombor | Qoldiq | Birlik |\n|---|---:|---|\n" +
                "| Markaziy | 1 250 | qop |\n| Navoiy bog'i | 310 | qop |\n\n" +
                "- Bugun **kirim**: 400 qop\n- Chiqim: 150 qop\n\n" +
                "1. Buyurtma bering\n2. `F-2` ga qo'shing",
        ),
    )
    ChatBody(
        messages = items,
        loading = false,
        input = input, onInputChange = { input = it },
        onSend = { input = "" },
        contextChip = "Obyekt: Navoiy bog'i",
        quickActions = listOf("Pul holati" to "x", "Bugun" to "y"),
        history = emptyList(),
        onNewChat = {},
        onClose = {},
    )
}
