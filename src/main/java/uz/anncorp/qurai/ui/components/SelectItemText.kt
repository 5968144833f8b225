package uz.anncorp.qurai.ui.components

import b.c.d.al
import b.c.e.o
import b.c.e.q
import b.c.f.t.W
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.ThemeColors

/**
 * Renders one option label; mapper must handle any item, including null.
 */
internal class SelectItemText(private val mapper: (Any?) -> String, private val item: Any?, private val colors: ThemeColors) : (o, Int) -> Unit {
    override fun invoke(composer: o, changed: Int) {
        // Reuse the previous output when nothing changed and skipping is allowed.
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (q.a()) {
                q.a(942769623, changed, -1, "uz.anncorp.qurai.ui.components.QSelect.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Controls.kt:178)")
            }
            // The label is recomputed on every run that is not skipped, so mapper should be cheap
            // and side-effect free.
            val label: String = mapper.invoke(item)
            // The style comes from the theme on each run, so theme changes reach the label.
            val style: W = QTheme.getType(composer, 6).body
            al.a(label, null, colors.color6, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            if (q.a()) {
                q.b()
            }
        }
    }
}
