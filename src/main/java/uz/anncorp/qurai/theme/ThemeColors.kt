/*
 * Converts a palette of Long colour values into Compose colours once, at construction, and exposes
 * them under the palette's names and under the extra names components read. Each extra getter
 * returns one of the stored colours.
 */
package uz.anncorp.qurai.theme

import androidx.compose.ui.graphics.Color
import uz.anncorp.smeta.core.palette.QuraiPalette

/**
 * QuraiTheme builds one from the same palette it gives the Material scheme, and the constructor is
 * internal to the module.
 */
class ThemeColors internal constructor(
    private val palette: QuraiPalette,
    private val isDark: Boolean,
) {
    val bg = palette.bg.toColor()
    val surface = palette.surface.toColor()
    val surface2 = palette.surface2.toColor()
    val surface3 = palette.surface3.toColor()
    val border = palette.border.toColor()
    /**
     * Kept private but readable as textFaint and outline.
     */
    private val borderStrong = palette.borderStrong.toColor()
    val text = palette.text.toColor()
    val textDim = palette.textDim.toColor()
    val textMute = palette.textMute.toColor()
    val accent = palette.accent.toColor()
    val accentText = palette.accentText.toColor()
    val onAccent = palette.onAccent.toColor()
    val accentSoft = palette.accentSoft.toColor()
    val info = palette.info.toColor()
    val ok = palette.ok.toColor()
    val warn = palette.warn.toColor()
    val danger = palette.danger.toColor()
    val dangerSoft = palette.dangerSoft.toColor()
    /**
     * The ok, warn and info tints are the base colour at 14% alpha, not palette entries as
     * accentSoft and dangerSoft are.
     */
    val okSoft = palette.ok.toColor().copy(alpha = 0.14f)
    val warnSoft = palette.warn.toColor().copy(alpha = 0.14f)
    val infoSoft = palette.info.toColor().copy(alpha = 0.14f)
    private val katChel = palette.katChel.toColor()
    private val katMash = palette.katMash.toColor()
    private val katMat = palette.katMat.toColor()
    private val katOb = palette.katOb.toColor()

    // The names the components read, each the palette colour above it stands for.
    val textPrimary get() = text
    val foreground get() = text
    val onSurface get() = text
    val color6 get() = text
    val textSecondary get() = textDim
    val secondaryForeground get() = textDim
    val color7 get() = textDim
    val textMuted get() = textMute
    val mutedForeground get() = textMute
    /**
     * textFaint is the strong border colour, the same value as outline.
     */
    val textFaint get() = borderStrong
    val outline get() = borderStrong
    val accentForeground get() = accentText
    val color9 get() = accentText
    val accentMuted get() = accentSoft
    val selectedSurface get() = accentSoft
    val color8 get() = accent
    val selectedOutline get() = accent
    val badge get() = accent
    val background get() = bg
    val card get() = surface
    val muted get() = surface3
    val success get() = ok
    val successMuted get() = okSoft
    val warning get() = warn
    val warningMuted get() = warnSoft
    /**
     * dangerMuted and errorBackground are the palette's dangerSoft unchanged, whereas the Material
     * errorContainer applies 22% alpha to it.
     */
    val dangerMuted get() = dangerSoft
    val errorBackground get() = dangerSoft
    val error get() = danger
    val infoMuted get() = infoSoft
    val infoBackground get() = infoSoft

    private fun Long.toColor(): Color = Color(this)
}
