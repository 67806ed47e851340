package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout.SpacingType

/**
 * Pure Kotlin class responsible for applying grid spacing changes to a GridLayoutComponent.
 *
 * Handles three spacing types:
 * - SpacingType.SpacingAll: Apply the same value to padding, xPadding and yPadding
 * - SpacingType.SpacingHorizontal: Apply horizontal spacing only
 * - SpacingType.SpacingVertical: Apply vertical spacing only
 *
 * For each spacing type:
 * 1. Validate that the value has actually changed (early return if not)
 * 2. Call appropriate update method on GridLayoutComponent
 * 3. Notify GridLayoutComponent of content update
 */
class GridSpacingApplier {

    /**
     * Apply grid spacing to a GridLayoutComponent.
     *
     * @param gridLayoutComponent The grid layout component to modify
     * @param type The type of spacing to apply (All, Horizontal, or Vertical)
     * @param spacingPercentage The spacing value
     */
    fun applyGridSpacing(
        gridLayoutComponent: GridLayoutComponent,
        type: SpacingType,
        spacingPercentage: Int
    ) {
        // Any other type changes nothing, but it still reaches notifyContentUpdated below. The
        // early returns skip that call.
        when (type) {
            SpacingType.SpacingAll -> {
                val currentDefaultSpacing = gridLayoutComponent.gridContainer.padding
                // The unchanged check compares padding alone, as an exact float comparison.
                if (currentDefaultSpacing == spacingPercentage.toFloat()) {
                    return
                }
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    spacingPercentage.toFloat(),
                    spacingPercentage.toFloat(),
                    spacingPercentage.toFloat()
                )
            }
            SpacingType.SpacingHorizontal -> {
                val currentSpacing = gridLayoutComponent.gridContainer.xPadding
                if (currentSpacing == spacingPercentage.toFloat()) {
                    return
                }
                // The current padding and yPadding are passed back, so only xPadding takes the new
                // value.
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    gridLayoutComponent.gridContainer.padding,
                    spacingPercentage.toFloat(),
                    gridLayoutComponent.gridContainer.yPadding
                )
            }
            SpacingType.SpacingVertical -> {
                val currentSpacing = gridLayoutComponent.gridContainer.yPadding
                if (currentSpacing == spacingPercentage.toFloat()) {
                    return
                }
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    gridLayoutComponent.gridContainer.padding,
                    gridLayoutComponent.gridContainer.xPadding,
                    spacingPercentage.toFloat()
                )
            }
            else -> {}
        }
        
        // Reached only after a change was applied, or for a type the when ignores.
        gridLayoutComponent.notifyContentUpdated()
    }
}
