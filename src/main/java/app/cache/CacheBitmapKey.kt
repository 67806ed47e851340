/*
 * Describes a cached bitmap by path, size and extra values; getArea counts a missing width or
 * height as zero.
 */
package app.cache

data class CacheBitmapKey(
    val path: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val extraMapHashCode: Int? = null,
    val shortSideSize: Int? = null
) {

    fun getArea(): Int {
        return (width ?: 0) * (height ?: 0)
    }
}
