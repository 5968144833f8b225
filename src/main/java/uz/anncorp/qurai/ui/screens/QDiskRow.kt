package uz.anncorp.qurai.ui.screens

/** One rendered explorer row (file or folder). */
data class QDiskRow(
    val key: String,
    val folder: Boolean,
    val name: String,
    val sub: String?,
    val meta: String?,
)

typealias DiskRow = QDiskRow
