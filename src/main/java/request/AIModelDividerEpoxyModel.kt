package request

/**
 * One input picture of a generation as the request case sends it: the picture and, for kits that
 * redraw a brushed area, its mask (empty when there is none).
 */
data class AIModelDividerEpoxyModel(
    val imagePath: String,
    val maskPath: String = ""
)
