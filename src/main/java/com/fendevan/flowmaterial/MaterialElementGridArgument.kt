/*
 * Carries a grid container, tagged with the grid element type rather than a MaterialType.
 */
package com.fendevan.flowmaterial

import com.fendevan.data.bean.GridContainer
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialElementGridArgument(val gridContainer: GridContainer) :
    MaterialArgument(
        MaterialElementType.GRID.type
    )
