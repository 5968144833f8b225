package uz.anncorp.qurai.ui.screens

/** A reply shown in the chat. */
sealed interface ChatResponse {
    /** A direct answer. */
    data class Jarvis(val text: String) : ChatResponse

    /** A budget note with an optional hint. */
    data class Budget(val title: String, val message: String, val hint: String?) : ChatResponse

    /** An error message. */
    data class Problem(val message: String) : ChatResponse

    /**
     * Carries plain text only, with no title or hint, unlike Budget.
     */
    data class Mine(val text: String) : ChatResponse
}
