/*
 * Maps an index to the typeSelector result for the item at that position.
 */
package uz.anncorp.qurai.ui.screens

class ItemTypeMapper(
    private val typeSelector: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeSelector(items[index])
}
