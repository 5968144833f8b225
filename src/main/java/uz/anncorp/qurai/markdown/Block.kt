/*
 * Models parsed markdown as a closed set of block kinds, so a when over Block can cover every
 * case; list items and table cells are held as plain strings.
 */
package uz.anncorp.qurai.markdown

/** A single block of parsed markdown. */
sealed interface Block {
    data class Heading(val level: Int, val text: String) : Block
    data class Para(val text: String) : Block
    data class Quote(val text: String) : Block
    data class Code(val text: String) : Block
    data object Rule : Block
    data class Bullets(val items: List<String>) : Block
    data class Numbered(val start: Int, val items: List<String>) : Block
    data class Table(
        val header: List<String>,
        val rows: List<List<String>>,
        val numeric: List<Boolean>,
    ) : Block
}
