/*
 * Captures one item, so invoking with no arguments calls action on it.
 */
package uz.anncorp.qurai.ui.components

internal class ItemClickAction(private val action: (Any?) -> Unit, private val item: Any?) : () -> Unit {
    override fun invoke() {
        action.invoke(item)
    }
}
