/*
 * Identifies a bitmap by path and extra-map hash, and compares sizes by width times height, where
 * a missing side counts as zero.
 */
package app.bitmapcache

data class CacheBitmapKey(
    val path: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val extraMapHashCode: Int? = null,
    val shortSideSize: Int? = null,
) {
    val area
        get() = (width ?: 0) * (height ?: 0)

    fun isSameSource(key: CacheBitmapKey) = path == key.path && extraMapHashCode == key.extraMapHashCode

    fun isLargerThan(key: CacheBitmapKey) = isSameSource(key) && area > key.area

}
