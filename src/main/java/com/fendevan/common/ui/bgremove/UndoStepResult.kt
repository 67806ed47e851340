package com.fendevan.common.ui.bgremove

import android.graphics.Bitmap

/**
 * The mask of the step that an undo or redo went back to; both removal layers show it.
 */
data class UndoStepResult(val bitmap: Bitmap) : BgRemoveEvent()
