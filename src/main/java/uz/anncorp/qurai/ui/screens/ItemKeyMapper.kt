/*
 * Turns a list index into a key by applying keySelector to that element.
 */
package uz.anncorp.qurai.ui.screens

class ItemKeyMapper(
    private val keySelector: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
