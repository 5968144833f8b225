/*
 * Holds the two fixed colour sets and hands them out through dark() and light(). Both are built
 * once, when the object is first used, and every call returns that same instance. Each value is
 * ARGB, so the top byte is alpha. Most colours are opaque (FF). The soft variants reuse a base
 * colour's RGB at low alpha so they tint whatever lies beneath.
 */
package uz.anncorp.smeta.core.palette

/**
 * The palettes are private, so callers get them only through the two accessors. Because all fields
 * are vals, a caller needing a variant must use copy().
 */
object QuraiPalettes {

    /**
     * Quray Dark palette.
     */
    private val DARK = QuraiPalette(
        bg             = 0xFF0E1113L,
        surface        = 0xFF151A1DL,
        surface2       = 0xFF1C2226L,
        surface3       = 0xFF252C31L,
        border         = 0xFF2B3338L,
        borderStrong   = 0xFF64707AL,
        text           = 0xFFE8ECEAL,
        textDim        = 0xFFA7B1AFL,
        textMute       = 0xFF8A9593L,
        accent         = 0xFF2EC4B6L,
        accentText     = 0xFF5FD6CAL,
        onAccent       = 0xFF04211EL,
        accentSoft     = 0x242EC4B6L,
        info           = 0xFF86A6FFL,
        ok             = 0xFF62C97AL,
        warn           = 0xFFF0B450L,
        danger         = 0xFFFF7A6EL,
        dangerSoft     = 0x1FFF7A6EL,
        katChel        = 0xFF74B8F2L,
        katMash        = 0xFFE9A94FL,
        katMat         = 0xFF76C98FL,
        katOb          = 0xFFB9A2F5L,
    )

    /**
     * Quray Light palette.
     */
    private val LIGHT = QuraiPalette(
        bg             = 0xFFF5F4F0L,
        surface        = 0xFFFFFFFFL,
        surface2       = 0xFFF1F0EBL,
        surface3       = 0xFFE7E5DEL,
        border         = 0xFFDEDBD3L,
        borderStrong   = 0xFF8F8A7EL,
        text           = 0xFF191C1DL,
        textDim        = 0xFF4B5254L,
        textMute       = 0xFF5C6365L,
        accent         = 0xFF0B7A72L,
        accentText     = 0xFF08665FL,
        onAccent       = 0xFFFFFFFFL,
        accentSoft     = 0x140B7A72L,
        info           = 0xFF2F54C4L,
        ok             = 0xFF236A34L,
        warn           = 0xFF8F5600L,
        danger         = 0xFFB0301FL,
        dangerSoft     = 0x14B0301FL,
        katChel        = 0xFF1F62A8L,
        katMash        = 0xFF8A5300L,
        katMat         = 0xFF26733FL,
        katOb          = 0xFF6A49C2L,
    )

    /**
     * Dark accentSoft 0x242EC4B6 is accent 0x2EC4B6 at alpha 0x24, which is 36/255, about 14%
     * opacity.
     */
    fun dark(): QuraiPalette = DARK
    /**
     * Light accentSoft uses alpha 0x14, which is 20/255, about 8%, over the same RGB as its
     * accent.
     */
    fun light(): QuraiPalette = LIGHT
}
