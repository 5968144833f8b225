/*
 * Checks that filterSections keeps only the allowed item ids and drops sections that are left
 * empty.
 */
package uz.anncorp.qurai.nav

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NavCatalogTest {
    @Test
    fun filterKeepsCatalogueOrderAndDropsEmptySections() {
        val sections = NavCatalog.filterSections(setOf("ombor", "f2", "bugun", "smeta"))
        // Sections and items come back in catalogue order, not in the order of the given set.
        assertEquals(listOf("bugun", "obyekt", "taminot"), sections.map { it.id })
        assertEquals(listOf("smeta", "f2"), sections[1].items.map { it.id })
    }

    @Test
    fun findSectionGivesTheItemsSectionOrNull() {
        // findSection returns the section that holds an item id, or null when none does.
        assertEquals("hujjatlar", NavCatalog.findSection(NavCatalog.sections, "nazorat")?.id)
        assertNull(NavCatalog.findSection(NavCatalog.sections, "yoq"))
    }
}
