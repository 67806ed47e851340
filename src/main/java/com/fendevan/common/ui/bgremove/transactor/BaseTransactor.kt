/*
 * Adds a suspending preparation step to the segmentation contract, fixed to
 * ImageSegmentationResult.
 */
package com.fendevan.common.ui.bgremove.transactor

abstract class BaseTransactor : Transactor<ImageSegmentationResult> {

    abstract suspend fun prepare()

}
