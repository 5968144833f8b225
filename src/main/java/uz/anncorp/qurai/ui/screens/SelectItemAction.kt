/*
 * Turns a string-taking select callback into a no-argument click handler that passes this one
 * chat's id.
 */
package uz.anncorp.qurai.ui.screens

/**
 * Binds one chat to the action, giving each row its own parameterless click handler that passes
 * the chat's id.
 */
internal class SelectItemAction(private val onSelect: (String) -> Unit, private val item: ChatItem) : () -> Unit {
    override fun invoke() {
        onSelect(item.id)
    }
}
