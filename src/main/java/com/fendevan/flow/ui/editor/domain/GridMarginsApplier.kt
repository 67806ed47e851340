/*
 * Resizes a grid layout component from margin values chosen in a grid margins menu. The margin
 * type picks which axis changes and which pin position reComputeGridPercent resizes around, while
 * the other axis keeps its original keyframe size percent. Only the MarginsAll case recentres the
 * component first.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.gridmargins.GridMarginsMenuLayout

/**
 * Applies grid margins to a [GridLayoutComponent].
 */
class GridMarginsApplier {
  fun applyGridMargins(
    gridLayoutComponent: GridLayoutComponent,
    type: GridMarginsMenuLayout.MarginsType,
    gridMarginInfo: GridMarginsMenuLayout.GridMarginInfo,
    aspectRatio: Float,
  ) {
    // Any margin type not listed falls to the else branch and leaves the component unchanged.
    when (type) {
      GridMarginsMenuLayout.MarginsType.MarginsAll -> {
        val widthScale = 1 - gridMarginInfo.marginLeft * 2
        // MarginsAll reads only marginLeft: it is doubled for width and also scaled by aspectRatio
        // for height, e.g. marginLeft 0.05 with aspectRatio 2 gives widthScale 0.9 and heightScale
        // 0.8.
        val heightScale = 1 - gridMarginInfo.marginLeft * aspectRatio * 2
        val centerXPos = 0.5f
        val centerYPos = 0.5f
        // Center the component before resizing it around its center
        gridLayoutComponent.updateComponentNormalizedCenter(centerXPos, centerYPos)
        gridLayoutComponent.reComputeGridPercent(
          widthScale,
          heightScale,
          EditorComponentPinPosition.CENTER,
        )
      }
      GridMarginsMenuLayout.MarginsType.MarginsTop -> {
        // Both vertical margins count, e.g. marginTop 0.1 and marginBottom 0.05 give heightScale
        // 0.85, pinned at the bottom centre.
        val heightScale =
          1 - gridMarginInfo.marginTop - gridMarginInfo.marginBottom
        // width not changed
        gridLayoutComponent.reComputeGridPercent(
          gridLayoutComponent.gridContainer.keyframeContext.original.sizePercentX,
          heightScale,
          EditorComponentPinPosition.BOTTOM_CENTER,
        )
      }
      GridMarginsMenuLayout.MarginsType.MarginsBottom -> {
        // Same height as MarginsTop, but pinned at the top centre instead.
        val heightScale =
          1 - gridMarginInfo.marginTop - gridMarginInfo.marginBottom
        // width not changed
        gridLayoutComponent.reComputeGridPercent(
          gridLayoutComponent.gridContainer.keyframeContext.original.sizePercentX,
          heightScale,
          EditorComponentPinPosition.TOP_CENTER,
        )
      }
      GridMarginsMenuLayout.MarginsType.MarginsLeft -> {
        // MarginsLeft and MarginsRight share this width formula but pin opposite sides: right
        // centre here, left centre below.
        val widthScale =
          1 - gridMarginInfo.marginLeft - gridMarginInfo.marginRight
        // height not changed
        gridLayoutComponent.reComputeGridPercent(
          widthScale,
          gridLayoutComponent.gridContainer.keyframeContext.original.sizePercentY,
          EditorComponentPinPosition.RIGHT_CENTER,
        )
      }
      GridMarginsMenuLayout.MarginsType.MarginsRight -> {
        val widthScale =
          1 - gridMarginInfo.marginLeft - gridMarginInfo.marginRight
        // height not changed
        gridLayoutComponent.reComputeGridPercent(
          widthScale,
          gridLayoutComponent.gridContainer.keyframeContext.original.sizePercentY,
          EditorComponentPinPosition.LEFT_CENTER,
        )
      }
      else -> Unit
    }
  }
}
