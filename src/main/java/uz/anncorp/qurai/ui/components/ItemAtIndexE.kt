/*
 * Used as an index lookup: items[index] is passed through mapper, whose result is returned.
 */
package uz.anncorp.qurai.ui.components

public class ItemAtIndexE(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
