package mask

/**
 * Maps numeric mask types to SVG resources that live inside the project
 * assets. Mask types without an SVG map to an empty string.
 */
object MaskPaths {

    private val cache: MutableMap<String, Any> by lazy { LinkedHashMap() }

    /* シェイプ → SVG マッピング */
    fun svgPathForMask(maskType: Int): String = when (maskType) {
        // Only types 5 through 15 have an SVG. Every other value, including zero and negatives,
        // falls through to the empty string.
        5      -> "svg/mask_heart.svg"
        6       -> "svg/mask_star.svg"
        7       -> "svg/mask_triangle.svg"
        8       -> "svg/mask_triangle2.svg"
        9       -> "svg/mask_pentagon.svg"
        10       -> "svg/mask_octagon.svg"
        11       -> "svg/mask_octagram.svg"
        12       -> "svg/mask_hexagram.svg"
        13       -> "svg/mask_flower.svg"
        14       -> "svg/mask_cloud.svg"
        15       -> "svg/mask_drop.svg"

        // SVG のないマスクは空文字
        else -> ""
    }

}
