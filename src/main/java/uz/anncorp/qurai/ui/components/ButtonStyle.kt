/*
 * Lists four button styles; ButtonVariant and QButtonVariant merely alias it.
 */
package uz.anncorp.qurai.ui.components

public enum class ButtonStyle {
    Primary,
    Secondary,
    Ghost,
    Danger,
}

typealias ButtonVariant = ButtonStyle
typealias QButtonVariant = ButtonStyle
