/*
 * Maps indices onto a ring of size slots.
 */
package app.frame

class CircularIndexer(val size: Int) {

    /**
     * Kotlin % keeps the dividend's sign. With size 5, -2 % 5 is -2, and adding 5 gives 3.
     */
    fun wrap(target: Int): Int {
        val newIndex = target % size
        if (newIndex >= 0) {
            return newIndex
        }
        return newIndex + size
    }

    /**
     * Both ends are inclusive. When the end wraps past zero, target matches either the stretch
     * from start upward or 0 through end.
     */
    fun isInRange(from: Int, target: Int, length: Int): Boolean {
        val start = from
        val end = wrap(start + length)
        return if(start < end) {
            start <= target && target <= end
        } else {
            start <= target && target <= size || target >= 0 && target <= end
        }
    }

    fun indicesFrom(from: Int, length: Int): List<Int> {
        return (0 until length).map { wrap(from + it) }
    }
}
