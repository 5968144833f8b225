package uz.anncorp.smeta.core.palette

/**
 * Raw palette data. ARGB Long values (alpha-first).
 *
 * Two palettes:
 *  - dark
 *  - light
 */
data class QuraiPalette(
    // surfaces
    val bg: Long,
    val surface: Long,
    val surface2: Long,
    val surface3: Long,
    val border: Long,
    val borderStrong: Long,
    // text
    val text: Long,
    val textDim: Long,
    val textMute: Long,
    // accent
    val accent: Long,
    val accentText: Long,
    val onAccent: Long,
    val accentSoft: Long,
    // status
    val info: Long,
    val ok: Long,
    val warn: Long,
    val danger: Long,
    val dangerSoft: Long,
    // kategoriya color codes
    val katChel: Long,
    val katMash: Long,
    val katMat: Long,
    val katOb: Long
)
