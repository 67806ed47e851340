/*
 * Folds one value into a running hash: the current value is multiplied by 31, then the value's
 * hash is added, with null adding 0.
 */
package app.hash

object HashCombiner {

    @JvmStatic
    fun combineHash(current: Int, obj: Any?): Int {
        return current * 31 + if (obj == null) 0 else obj.hashCode()
    }
}
