/*
 * Parcelable placement of a component: horizontal and vertical alignment codes plus a position.
 * toEditorPinPosition turns the two codes into one of nine pin positions.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Constraints(
    val horizontal: Int = ConstraintType.CENTER.type,
    val vertical: Int = ConstraintType.CENTER.type,
    var positionX: Float = 0f,
    var positionY: Float = 0f
) : Parcelable {

    /**
     * Parses both codes and picks the pin from a 3x3 grid, with the horizontal code choosing the
     * column and the vertical code the row; positionX and positionY play no part.
     */
    fun toEditorPinPosition(): EditorComponentPinPosition {
        val h = ConstraintType.parse(horizontal)
        val v = ConstraintType.parse(vertical)
        // Horizontal START means LEFT and END means RIGHT, while vertical START means TOP and END
        // means BOTTOM; for example, (END, START) gives RIGHT_TOP.
        return when (h) {
            ConstraintType.CENTER -> when (v) {
                ConstraintType.CENTER -> EditorComponentPinPosition.CENTER
                ConstraintType.START -> EditorComponentPinPosition.TOP_CENTER
                ConstraintType.END -> EditorComponentPinPosition.BOTTOM_CENTER
            }
            ConstraintType.START -> when (v) {
                ConstraintType.CENTER -> EditorComponentPinPosition.LEFT_CENTER
                ConstraintType.START -> EditorComponentPinPosition.LEFT_TOP
                ConstraintType.END -> EditorComponentPinPosition.LEFT_BOTTOM
            }
            ConstraintType.END -> when (v) {
                ConstraintType.CENTER -> EditorComponentPinPosition.RIGHT_CENTER
                ConstraintType.START -> EditorComponentPinPosition.RIGHT_TOP
                ConstraintType.END -> EditorComponentPinPosition.RIGHT_BOTTOM
            }
        }
    }
}
