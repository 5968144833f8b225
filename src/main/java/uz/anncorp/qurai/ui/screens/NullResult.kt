/*
 * A function object that ignores its argument and always returns null.
 */
package uz.anncorp.qurai.ui.screens

class NullResult : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
