/*
 * Holds the login screen labels; footnote takes the version value unless it is set itself, and
 * both default to null.
 */
package uz.anncorp.qurai.ui.screens

/** Labels for the login screen. */
data class QLoginTexts(
    val title: String = "Tizimga kirish",
    val subtitle: String = "Hisobingiz bilan kiring",
    val login: String = "Login yoki email",
    val password: String = "Parol",
    val signIn: String = "Kirish",
    val showPassword: String = "Parolni ko'rsatish",
    val version: String? = null,
    val footnote: String? = version,
)

typealias LoginTexts = QLoginTexts
