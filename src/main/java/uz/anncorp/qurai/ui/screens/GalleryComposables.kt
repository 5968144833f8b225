package uz.anncorp.qurai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anncorp.qurai.ui.components.QButton
import uz.anncorp.qurai.ui.components.QSelect
import uz.anncorp.qurai.text.IconRegistry
import uz.anncorp.qurai.theme.QTheme

/**
 * Singleton holding the composable for the gallery's top row.
 */
internal object GalleryComposables {
    val galleryLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = QTheme.layout.gutter, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            QSelect(
                value = "NEW TIMES PTO",
                options = listOf("NEW TIMES PTO"),
                optionLabel = { it },
                onValueChange = { },
                width = 140,
            )
            // Takes the leftover width so the button sits at the row's right edge. The select has
            // no weight, so it keeps only its own width and this spacer gets the whole leftover
            // share.
            Spacer(Modifier.weight(1f))
            // With showIconLabel off the label is empty, leaving only the sparkles icon.
            QButton(
                text = if (QTheme.layout.showIconLabel) "Jarvis (Ctrl+K)" else "",
                onClick = { },
                icon = IconRegistry.sparkles,
            )
        }
    }
}
