/*
 * Bundles the default Uzbek strings for file and folder actions, the versions dialog and the
 * loading, failure and busy states; a caller can override any single label by naming it in the
 * constructor.
 */
package uz.anncorp.qurai.ui.screens

/** UI labels for the file/folder action section. */
data class QDiskFileLabels(
    val open: String = "Ochish",
    val download: String = "Yuklab olish",
    val system: String = "Tizimda ochish",
    val versions: String = "Versiyalar",
    val current: String = "joriy",
    val close: String = "Yopish",
    val loading: String = "Yuklanmoqda...",
    val versionsFailed: String = "Versiyalarni yuklab bo'lmadi",
    val busy: String = "Tayyorlanmoqda...",
)

typealias DiskFileLabels = QDiskFileLabels
