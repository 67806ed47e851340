/*
 * Bundles the icon, name, fragment and integer flag for one tab.
 */
package com.fendevan.flowmaterial.ui.home

import androidx.fragment.app.Fragment

data class MaterialTab(
    val tabIcon: Int,
    val tabName: Int,
    val tabFragment: Fragment,
    val tabFlag: Int,
)
