package uz.anncorp.qurai.ui.components

import b.c.b.c.R
import b.c.b.c.ab
import b.c.b.c.ag
import b.c.b.d.c
import b.c.d.al
import b.c.e.bz
import b.c.e.l
import b.c.e.o
import b.c.e.q
import b.c.f.g.m
import b.c.f.j
import b.c.f.m.h
import b.c.f.m_2
import b.c.f.t.W
import b.c.f.t.b.u
import b.c.f.t.f.i
import b.c.f.t.f.s
import uz.anncorp.qurai.theme.QTheme
import uz.anncorp.qurai.theme.ThemeColors

/**
 * Draws one table row: background, optional click handler, one text cell per column in list order,
 * then a divider.
 */
public class SelectRowContent(private val items: List<Any?>, private val enabled: ((Any?) -> Boolean)?, private val colors: ThemeColors, private val onClick: ((Any?) -> Unit)?, private val columns: List<TableColumn<Any?>>) : (c, Int, o, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c, index: Int, composer: o, changed: Int) {
        q.a(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Work out which of scope and index changed since the last composition.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.b(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.c()) {
            composer.n()
        } else {
            if (q.a()) {
                q.a(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index]
            val itemDirty = 0xe and dirty
            composer.b(1189154222)
            // Without an enabled predicate no row counts as enabled, so none gets the accent
            // background.
            val isEnabled = if (enabled != null) enabled.invoke(item) else false
            composer.b(-515823107)
            // Full width at the theme row height; enabled rows use colors.accent4, others
            // m.Companion.e().
            val background = b.c.b.e.a(ag.b(ag.a(m_2.Companion, 0.0f, 1, null), QTheme.getLayout(composer, 6).rowHeight, 0.0f, 2, null), if (isEnabled) colors.accent4 else m.Companion.e(), null, 2, null)
            composer.b(-515822768)
            val rowModifier: m_2
            if (onClick != null) {
                composer.b(-1605207481)
                // itemDirty keeps only 0xe bits, so (0 xor 0x30) = 48 > 32 and the last test is
                // false; only composer.b(onClick) and composer.c(item) decide.
                val invalid = composer.b(onClick) or (((itemDirty and 0x70) xor 0x30) > 32 && composer.c(item) || (itemDirty and 0x30) == 32)
                // Keep the remembered click handler unless its inputs changed.
                val cached = composer.s()
                val action: Any?
                if (!invalid && cached !== o.Companion.a()) {
                    action = cached
                } else {
                    val created = ItemClickAction(onClick, item)
                    composer.a(created as Any)
                    action = created
                }
                composer.h()
                rowModifier = b.c.b.q.a(background, false, null, null, action as () -> Unit, 7, null)
            } else {
                // Without onClick the row has only its background modifier and takes no clicks.
                rowModifier = background
            }
            composer.h()
            composer.h()
            val verticalAlignment = b.c.f.c.Companion.k()
            // 384 shr 3 = 48; masking with 0xe gives 0 and with 0x70 gives 48, so 48 reaches ab.a.
            val rowChanged = 384
            q.a(composer, 693286680, "CC(Row)P(2,1,3)99@5018L58,100@5081L130:Row.kt#2w3rfo")
            val measurePolicy = ab.a(b.c.b.c.a.a.a(), verticalAlignment, composer, (0xe and (rowChanged shr 3)) or (0x70 and (rowChanged shr 3)))
            q.a(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val compositeKeyHash = l.c(composer, 0)
            val localMap = composer.t()
            val materialized = j.a(composer, rowModifier)
            val factory = h.Companion.a()
            q.a(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            if (composer.a() !is b.c.e.g) {
                l.a()
            }
            composer.o()
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.p()
            }
            val updater = bz.c(composer)
            bz.a(updater, measurePolicy, h.Companion.e())
            bz.a(updater, localMap, h.Companion.d())
            val setCompositeKeyHash = h.Companion.f()
            // The hash is written when updater.b() is true or the stored value differs, so an
            // unchanged hash is not rewritten.
            if (updater.b() || updater.s() != compositeKeyHash) {
                updater.a(compositeKeyHash)
                updater.a(compositeKeyHash, setCompositeKeyHash)
            }
            bz.a(updater, materialized, h.Companion.c())
            q.a(composer, -407840262, "C101@5126L9:Row.kt#2w3rfo")
            composer.b(-1605202091)
            // An empty columns list still yields the row background, click handler and divider.
            for (column in columns) {
                val label = column.text.invoke(item)
                // Padding 12 and 6 is added on top of the column's own width modifier.
                val cellModifier = R.a(columnModifier(column), b.c.f.u.f.d(12f), b.c.f.u.f.d(6f))
                val style: W
                // Mono columns take the mono style, the font from f.Companion.d() and
                // colors.color7; others take body, default font and colors.color6.
                if (column.mono) {
                    composer.b(-1035440479)
                    style = QTheme.getType(composer, 6).mono
                    composer.h()
                } else {
                    composer.b(-1035439774)
                    style = QTheme.getType(composer, 6).body
                    composer.h()
                }
                val fontFamily: u? = if (column.mono) b.c.f.t.b.f.Companion.d() else null
                val color = if (column.mono) colors.color7 else colors.color6
                val overflow = s.Companion.b()
                // Numeric columns are aligned to the end of the cell.
                val textAlign = if (column.numeric) i.Companion.f() else i.Companion.e()
                al.a(label, cellModifier, color, 0L, null, null, fontFamily, 0L, null, i.d(textAlign), 0L, overflow, false, 2, 0, null, style, composer, 0, 3120, 54712)
            }
            composer.h()
            q.a(composer)
            composer.q()
            q.a(composer)
            q.a(composer)
            q.a(composer)
            // A divider follows every row, including the last.
            QDivider(null, composer, 0, 1)
            composer.h()
            if (q.a()) {
                q.b()
            }
        }
    }
}
