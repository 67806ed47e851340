package com.fendevan.ai.ui.base.compose

class ListIndexLookup(
    private val list: List<*>
) : (Int) -> Any? {
    // Reads the element at the index but reports no value for it.
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException.
        list[index]
        return null
    }
}
