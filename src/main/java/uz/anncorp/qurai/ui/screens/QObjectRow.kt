/*
 * Carries one construction object's display row: numeric id, name, two nullable counts and six
 * nullable string columns.
 */
package uz.anncorp.qurai.ui.screens

/** One construction object row. */
data class QObjectRow(
    val id: Long,
    val name: String,
    val type: String?,
    val rows: Int?,
    val unpriced: Int?,
    val qqsBilan: String?,
    val ustamali: String?,
    val ustamasiz: String?,
    val factPct: String?,
    val f2Pct: String?,
)

typealias ObjectRow = QObjectRow
