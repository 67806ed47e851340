/*
 * Action bundling int flags, booleans and an optional chain argument; it passes false for
 * postDraftPage explicitly, the same as the base default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flowmaterial.MaterialChainArgument

/**
 * As a data class, two instances are equal only when all seven properties match.
 */
data class GotoMaterialHome(
    val isReplace: Boolean,
    val homeShowFlag: Int,
    val selectedHomeFlag: Int = 0,
    val elementShowFlag: Int,
    val disableCollapse: Boolean = false,
    val showCollapsed: Boolean = false,
    val materialChainArgument: MaterialChainArgument? = null,
) : EditorFlowAction(false)
