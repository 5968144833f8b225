/*
 * Turns the available width in dp into size tokens: one threshold decides tablet or not, and every
 * height, padding and flag below is read from that one result.
 */
package uz.anncorp.qurai.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class QLayout (
    val widthDp: Float
) {
    companion object {

    }

    /**
     * Example: widthDp 900 gives tablet, so headerHeight is 32.dp and cellPadding 16.dp; a width
     * of 600 gives 44.dp and 12.dp.
     */
    val isTablet: Boolean
        get() = widthDp >= 840f

    val headerHeight: Dp
        get() = if (isTablet) 32.dp else 44.dp

    val rowHeight: Dp
        get() = if (isTablet) 32.dp else 48.dp

    val cellPadding: Dp
        get() = if (isTablet) 16.dp else 12.dp

    val isWide: Boolean get() = isTablet
    val compact: Boolean get() = isTablet
    val centerContent: Boolean get() = isTablet
    val showIconLabel: Boolean get() = isTablet
    val controlHeight: Dp get() = if (isTablet) 32.dp else 44.dp
    val minTouch: Dp get() = if (isTablet) 32.dp else 48.dp
    val tabHeight: Dp get() = headerHeight
    val gutter: Dp get() = cellPadding
    val pagePadding: Dp get() = cellPadding
    val rowPadding: Dp get() = cellPadding
    val page: Dp get() = cellPadding
}
