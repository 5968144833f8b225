/*
 * Holds the app's fixed navigation tree of sections and page items, and narrows it to the pages a
 * caller allows. The full tree is built once, on first use. filterSections returns copies that
 * hold only the allowed items. findSection maps a page id to the section containing it, in
 * whichever list it is given. NavTree forwards to that same lookup.
 */
package uz.anncorp.qurai.nav

import androidx.compose.ui.graphics.vector.ImageVector
import uz.anncorp.qurai.text.IconRegistry

/** The full navigation structure. */
object NavCatalog {
    /**
     * The lazy delegate runs buildSections once, on first access, and every later call shares the
     * same list.
     */
    val sections: List<QNavSection> by lazy { buildSections() }

    /** Keeps only the items whose id is in [allowedPages], dropping sections left empty. */
    fun filterSections(allowedPages: Set<String>): List<QNavSection> =
        sections.mapNotNull { section ->
            val items = section.items.filter { it.id in allowedPages }
            // copy keeps the section's id, title and icon but swaps in the filtered items. For
            // example, allowed {"smeta"} yields only the "obyekt" section, holding just its Smeta
            // item.
            if (items.isEmpty()) null else section.copy(items = items)
        }

    /**
     * Matches on item ids, not section ids, and returns the first section holding pageId, or null
     * if none does. In the full catalogue every item id appears once, so at most one section
     * matches.
     */
    fun findSection(sections: List<QNavSection>, pageId: String): QNavSection? =
        sections.firstOrNull { s -> s.items.any { it.id == pageId } }

    /**
     * Sections and items keep the order written here. A section id may equal an item id, as
     * "bugun" does, and lookups never confuse the two.
     */
    private fun buildSections(): List<QNavSection> = listOf(
        section("bugun", "Bugun", IconRegistry.layoutDashboardIcon,
            item("bugun", "Bugun", IconRegistry.layoutDashboardIcon),
            item("bildirish", "Bildirishnomalar", IconRegistry.bellIcon),
        ),
        section("obyekt", "Obyekt", IconRegistry.building2Icon,
            item("obyektlar", "Obyektlar", IconRegistry.folderKanbanIcon),
            item("smeta", "Smeta", IconRegistry.calculatorIcon),
            item("narx", "Narx manbalari", IconRegistry.tagsIcon),
            item("fakt", "Fakt kiritish", IconRegistry.hardHatIcon),
            item("f2", "F2", IconRegistry.fileOutputIcon),
            item("nakop", "Nakopitelniy va F3", IconRegistry.fileOutputIcon),
            item("naryad", "Naryad", IconRegistry.clipboardListIcon),
            item("m29", "M-29 (material sarfi)", IconRegistry.boxIcon),
        ),
        section("hujjatlar", "Hujjatlar", IconRegistry.fileStackIcon,
            item("hujjat", "Disk", IconRegistry.fileStackIcon),
            item("aylanish", "Hujjat aylanishi", IconRegistry.clipboardListIcon),
            item("nazorat", "Texnik nazorat", IconRegistry.shieldCheckIcon),
        ),
        section("taminot", "Ta‘minot", IconRegistry.truckIcon,
            item("ombor", "Ta‘minot va sklad", IconRegistry.boxIcon),
            item("zayavka", "Zayavkalar", IconRegistry.clipboardListIcon),
        ),
        section("moliya", "Moliya", IconRegistry.briefcaseIcon,
            item("moliya", "Moliya va shartnomalar", IconRegistry.briefcaseIcon),
            item("qarzdor", "Qarzdorlik", IconRegistry.circleAlertIcon),
        ),
        section("tomonlar", "Tomonlar", IconRegistry.usersIcon,
            item("tomonlar", "Shartnomalar va tomonlar", IconRegistry.usersIcon),
        ),
        section("kompaniya", "Kompaniya", IconRegistry.settingsIcon,
            item("sozlama", "Sozlamalar", IconRegistry.settingsIcon),
        ),
    )

    private fun section(
        id: String,
        title: String,
        icon: ImageVector,
        vararg items: QNavItem,
    ) = QNavSection(id, title, icon, items.toList())

    private fun item(id: String, title: String, icon: ImageVector) = QNavItem(id, title, icon)
}

/** The name the app shell looks sections up by; the catalogue does the work. */
object NavTree {
    /**
     * Passes its arguments straight to NavCatalog.findSection, so both give the same result.
     */
    fun findSection(sections: List<QNavSection>, pageId: String): QNavSection? =
        NavCatalog.findSection(sections, pageId)
}
