/*
 * Applies a spacing value to a grid component: the spacing type picks which of padding, xPadding
 * and yPadding to replace, the others are passed through unchanged, and the component is then
 * notified.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridspacing.GridSpacingMenuLayout.SpacingType

class GridSpacingUpdater {

    /**
     * The Int value is compared as a Float, so 8 equal to a stored 8.0 returns early, skipping
     * both the update and the notification.
     */
    fun applySpacing(gridLayoutComponent: GridLayoutComponent, type: SpacingType, value: Int) {
        when (type) {
            SpacingType.SpacingAll -> {
                if (gridLayoutComponent.gridContainer.padding == value.toFloat()) {
                    return
                }
                // SpacingAll sets all three to one value, though only padding is checked for a
                // change.
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    value.toFloat(),
                    value.toFloat(),
                    value.toFloat()
                )
            }
            SpacingType.SpacingHorizontal -> {
                if (gridLayoutComponent.gridContainer.xPadding == value.toFloat()) {
                    return
                }
                // Current padding and yPadding are passed back, so only xPadding changes.
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    gridLayoutComponent.gridContainer.padding,
                    value.toFloat(),
                    gridLayoutComponent.gridContainer.yPadding
                )
            }
            SpacingType.SpacingVertical -> {
                if (gridLayoutComponent.gridContainer.yPadding == value.toFloat()) {
                    return
                }
                GridLayoutComponent.updateChildrenGridContainerPadding(
                    gridLayoutComponent,
                    gridLayoutComponent.gridContainer.padding,
                    gridLayoutComponent.gridContainer.xPadding,
                    value.toFloat()
                )
            }
            else -> {
            }
        }
        // Any other spacing type changes nothing but still notifies.
        gridLayoutComponent.notifyContentUpdated()
    }
}
