package uz.anncorp.qurai.ui.components

import b.c.d.al
import b.c.e.o
import b.c.e.q
import uz.anncorp.qurai.theme.ThemeColors

/**
 * Placeholder row for a select whose list has no items.
 */
internal class SelectEmptyContent(private val colors: ThemeColors) : (o, Int) -> Unit {
    override fun invoke(composer: o, changed: Int) {
        // Reuse the previous output when nothing changed and skipping is allowed.
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (q.a()) {
                q.a(-1562308966, changed, -1, "uz.anncorp.qurai.ui.components.QSelect.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Controls.kt:176)")
            }
            // Fixed text in colors.color7 with no explicit style, unlike item labels, which use
            // the theme body style.
            al.a("Ro'yxat bo'sh", null, colors.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
            if (q.a()) {
                q.b()
            }
        }
    }
}
