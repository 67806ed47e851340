package com.fendevan.flowmaterial.ui.home

import android.os.Bundle

interface MaterialHomeCallback {
    /**
     * The arguments may be null.
     */
    fun onArguments(arguments: Bundle?)

    /**
     * Materials are identified by their unique id.
     */
    fun setMaterialSelected(uniqueId: String, selected: Boolean)

    fun onTabSelected(tabType: Int)

    fun updateTabState(tabType: Int, hasNew: Boolean)

    /**
     * The material sheet has shown at peekHeight (its own height when useParentHeight is false).
     * A host that lays nothing out around the sheet ignores it.
     */
    fun onBottomSheetShow(peekHeight: Int, useParentHeight: Boolean) {}
}
