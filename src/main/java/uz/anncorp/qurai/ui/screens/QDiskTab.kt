package uz.anncorp.qurai.ui.screens

/** One tab of the disk section. */
data class QDiskTab(val id: String, val label: String)

typealias DiskTab = QDiskTab
