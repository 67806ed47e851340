/*
 * Declares calls to restore state from a Bundle and to set the sheet state, the selected tab and
 * the peek height.
 */
package com.fendevan.flowmaterial.ui.home

import android.os.Bundle

interface MaterialSheetController {
    fun restoreState(bundle: Bundle)

    fun setSheetState(newState: Int)

    fun selectTab(selectClassName: String, disableCollapse: Boolean)

    fun setPeekHeight(peekHeight: Int, disableCollapse: Boolean)
}
