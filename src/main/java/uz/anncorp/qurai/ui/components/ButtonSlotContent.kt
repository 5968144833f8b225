package uz.anncorp.qurai.ui.components

import b.c.b.c.ad
import b.c.e.o
import b.c.e.q

/**
 * Wraps a slot lambda with its scope; content always receives 0 as its changed flags, whatever
 * this call was given.
 */
internal class ButtonSlotContent(private val content: (ad, o, Int) -> Unit, private val scope: ad) : (o, Int) -> Unit {
    override fun invoke(composer: o, changed: Int) {
        // Reuse the previous output when nothing changed and skipping is allowed.
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (q.a()) {
                q.a(-2053829178, changed, -1, "uz.anncorp.qurai.ui.components.QButtonSlot.<anonymous>.<anonymous>.<anonymous> (Controls.kt:88)")
            }
            // Only scope and composer are passed, so content cannot skip based on incoming flags.
            content.invoke(scope, composer, 0)
            if (q.a()) {
                q.b()
            }
        }
    }
}
