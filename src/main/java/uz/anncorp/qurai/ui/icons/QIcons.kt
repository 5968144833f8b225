/*
 * Holds each control icon as one ImageVector, built by pairing a name string with one of
 * IconRegistry's shapes. All the vals are created when the object is first accessed. After that,
 * every reader of, say, QIcons.Send gets that same instance and nothing is rebuilt on
 * recomposition.
 */
package uz.anncorp.qurai.ui.icons

import androidx.compose.ui.graphics.vector.ImageVector
import uz.anncorp.qurai.text.IconRegistry
import uz.anncorp.qurai.text.TextFactory

/**
 * The controls' icons. The art is not part of this kit: each is a placeholder outline from
 * [IconRegistry]'s shapes, different for icons that sit together or show two states.
 */
object QIcons {
    val close: ImageVector = TextFactory.create("close", IconRegistry.CROSS)
    val search: ImageVector = TextFactory.create("search", IconRegistry.CIRCLE)
    val chevronDown: ImageVector = TextFactory.create("chevronDown", IconRegistry.TRIANGLE_DOWN)
    val Menu: ImageVector = TextFactory.create("menu", IconRegistry.OVAL)
    val ArrowDown: ImageVector = TextFactory.create("arrowDown", IconRegistry.ARROW_DOWN)
    val Send: ImageVector = TextFactory.create("send", IconRegistry.TRIANGLE_RIGHT)
    val Copy: ImageVector = TextFactory.create("copy", IconRegistry.SQUARE)
    val Check: ImageVector = TextFactory.create("check", IconRegistry.DOT)
}
