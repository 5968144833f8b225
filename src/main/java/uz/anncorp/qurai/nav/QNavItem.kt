/*
 * Describes one navigation page by its id, title and icon.
 */
package uz.anncorp.qurai.nav

import androidx.compose.ui.graphics.vector.ImageVector

data class QNavItem(val id: String, val title: String, val icon: ImageVector)

typealias NavItem = QNavItem
