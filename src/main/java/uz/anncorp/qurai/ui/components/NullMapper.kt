/*
 * Singleton mapper that ignores its argument and always returns null.
 */
package uz.anncorp.qurai.ui.components

public object NullMapper : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
