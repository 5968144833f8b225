package uz.anncorp.qurai.ui.screens

/** A reply shown in the chat. */
sealed interface QJarvisItem {
    /** A direct answer. */
    data class Jarvis(val text: String) : QJarvisItem

    /** A budget note with an optional hint. */
    data class Budget(val title: String, val message: String, val detail: String?) : QJarvisItem

    /** An error message. */
    data class Problem(val message: String) : QJarvisItem

    /**
     * Carries plain text only, with no title or hint, unlike Budget.
     */
    data class Mine(val text: String) : QJarvisItem
}
