package uz.anncorp.qurai.ui.screens

/** The gallery's sample data that the screens are shown with. */
internal object GallerySamples {
    /** The signed-in sample user's name, shown in the sidebar footer. */
    fun user(): String = "Aziz Karimov"
}

/** One material's stock line in the "ombor" sample. */
data class MaterialRow(
    val name: String,
    val unit: String,
    val balance: String,
    val income: String,
    val delivery: String,
    val lastMove: String,
)

/** One F2 act in the "f2" sample. */
data class F2Row(
    val month: String,
    val code: String,
    val status: String,
    val number: String,
    val amount: String,
)
