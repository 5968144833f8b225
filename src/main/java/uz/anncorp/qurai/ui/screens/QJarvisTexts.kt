/*
 * Holds the default labels for the Jarvis chat screen, covering the header, welcome text, input,
 * send, chat list, copy and scroll actions.
 */
package uz.anncorp.qurai.ui.screens

/** Labels for the Jarvis chat screen. */
data class QJarvisTexts(
    val title: String = "Jarvis",
    val welcome: String = "Jarvis tayyor",
    val hint: String = "Obyekt, fakt va bugungi ishlar haqida so'rang. Javob kompaniya ma'lumotlaridan olinadi.",
    val thinking: String = "Jarvis o'ylayapti…",
    val input: String = "Savolingiz…",
    val send: String = "Yuborish",
    val newChat: String = "Yangi suhbat",
    val chats: String = "Suhbatlar",
    val noChats: String = "Saqlangan suhbat yo'q",
    val copy: String = "Nusxalash",
    val copied: String = "Nusxalandi",
    val scrollDown: String = "Pastga",
)

/**
 * Read-only alias that returns scrollDown, so code asking for toBottom shows the same label
 * without a second constructor field.
 */
val QJarvisTexts.toBottom: String get() = scrollDown

