/*
 * Estimates how many parcel bytes a Bundle and each of its entries take, by writing the bundle
 * into a pooled Parcel.
 */
package debug.bundle

import android.os.Bundle
import android.os.Parcel

fun measureParcelSize(bundle: Bundle): Int {
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(bundle)
        return parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}

fun buildSizeTree(bundle: Bundle): SizeTree {
    val subTrees: MutableList<SizeTree> = mutableListOf()
    val clonedBundle = Bundle(bundle)
    try {
        // A key's size is how much the total drops when that key is removed: 200 bytes before and
        // 150 after gives the key 50.
        var totalSize = measureParcelSize(bundle)
        for (key in clonedBundle.keySet()) {
            bundle.remove(key)
            val size = measureParcelSize(bundle)
            val subTree = SizeTree(key, totalSize - size, listOf())
            subTrees.add(subTree)
            totalSize = size
        }
    } finally {
        bundle.putAll(clonedBundle)
    }
    return SizeTree("Bundle${System.identityHashCode(bundle)}",
        measureParcelSize(bundle), subTrees)
}
