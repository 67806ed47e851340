/*
 * Holds effect items in nested groups and flattens them on request.
 */
package com.fendevan.data.bean

data class FxItems(
    val list: List<List<FxItem>>,
) {

    /**
     * Copies each group into a new list in its original order, so an empty outer list gives an
     * empty result.
     */
    fun getAllFxItems(): List<FxItem> {
        val allFxItem = arrayListOf<FxItem>()
        list.forEach {
            allFxItem.addAll(it)
        }
        return allFxItem
    }
}
