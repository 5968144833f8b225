/*
 * Holds the objects table's column headings and messages as defaults; the counts are functions, so
 * rowsLabel(3) gives "3 qator".
 */
package uz.anncorp.qurai.ui.screens

/** Obyektlar jadvali uchun UI matnlari. */
data class QObjectTexts(
    val colObject: String = "Obyekt",
    val colType: String = "Turi",
    val colRows: String = "Qator",
    val colUnpriced: String = "Narxsiz",
    val colSmeta: String = "Smeta (QQS bilan)",
    val colFact: String = "Fakt %",
    val colF2: String = "F-2 %",
    val empty: String = "Obyekt topilmadi",
    val rowsLabel: (Int) -> String = { "$it qator" },
    val unpricedLabel: (Int) -> String = { "$it ta narxsiz" },
)

/**
 * emptyText and ObjectTexts are other names for empty and this class.
 */
val QObjectTexts.emptyText: String get() = empty


typealias ObjectTexts = QObjectTexts
