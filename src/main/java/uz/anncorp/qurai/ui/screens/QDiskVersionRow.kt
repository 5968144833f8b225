package uz.anncorp.qurai.ui.screens

/** One row of the versions dialog. */
data class QDiskVersionRow(
    val number: Int,
    val text: String,
    val current: Boolean,
)

typealias DiskVersionRow = QDiskVersionRow
