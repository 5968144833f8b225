package uz.anncorp.qurai.ui.components

import b.c.b.d.c
import b.c.e.o
import b.c.e.q

public class LazyItemContent(private val items: List<Any?>, private val content: (Any?, o, Int) -> Unit) : (c, Int, o, Int) -> Unit {
    override fun invoke(scope: c, index: Int, composer: o, changed: Int) {
        q.a(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Work out which of scope and index changed since the last composition.
        var dirty = changed
        // When neither scope bit is set, compare scope now: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.b(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 146 = 128 + 16 + 2; skipping needs scope and index both unchanged plus that top bit.
        if ((dirty and 0x93) == 146 && composer.c()) {
            composer.n()
        } else {
            if (q.a()) {
                q.a(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index]
            val itemDirty = 0xe and dirty
            composer.b(-370136537)
            // itemDirty is at most 14, so shr 3 gives 0 or 1 and the 0xe mask leaves 0: content
            // always gets 0.
            content.invoke(item, composer, 0xe and (itemDirty shr 3))
            // A divider follows every item, including the last.
            QDivider(null, composer, 0, 1)
            composer.h()
            if (q.a()) {
                q.b()
            }
        }
    }
}
