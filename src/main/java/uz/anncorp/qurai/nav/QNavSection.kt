package uz.anncorp.qurai.nav

import androidx.compose.ui.graphics.vector.ImageVector

/** A titled group of navigation items. */
data class QNavSection(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val items: List<QNavItem>,
)

typealias NavSection = QNavSection
