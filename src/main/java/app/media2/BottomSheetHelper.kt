/*
 * Resizes the sheet view inside a Material BottomSheetDialog and opens it expanded, in one of four
 * modes: wrap content, full height, a height scaled against a base of 896, or an exact pixel
 * height. The first three modes are applyLayout with different flags, while setExactHeight sizes
 * the sheet on its own. The dialog must already contain its design_bottom_sheet view, because each
 * path dereferences that lookup with !! and throws otherwise.
 */
package app.media2

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fendevan.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {

    /**
     * matchParent takes priority when both flags are true. The default heightFraction of 739 is
     * what setDefaultHeightFraction uses.
     */
    private fun applyLayout(
        dialog: BottomSheetDialog,
        matchParent: Boolean,
        useFraction: Boolean,
        heightFraction: Float = 739f
    ) {
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val params = sheet.layoutParams
        val behavior = BottomSheetBehavior.from<android.view.View>(sheet)

        val targetHeight = when {
            matchParent -> ViewGroup.LayoutParams.MATCH_PARENT
            useFraction -> {
                val baseHeight = 896f
                // Scales the system screen height by heightFraction/896. For example, a 2000 px
                // screen with the default 739 gives 2000 * 0.8248 = 1649.55, which truncates to
                // 1649 px.
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                (screenHeight * (heightFraction / baseHeight)).toInt()
            }
            else -> {
                // These two flags are set only in wrap mode. The other modes leave whatever values
                // the behavior already had.
                behavior.isHideable = true
                behavior.skipCollapsed = true
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        params.height = targetHeight
        sheet.layoutParams = params
        behavior.peekHeight = targetHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = !useFraction // full && wrap 才允许拖动
    }

    fun setWrapContent(bottomSheetDialog: BottomSheetDialog) = applyLayout(
        bottomSheetDialog,
        matchParent = false,
        useFraction = false
    )

    /**
     * 设置BottomSheet高度（以896为基准高度按屏幕等比换算）
     * @param heightFraction 基于896基准高度的高度值
     * @param bottomSheetDialog Dialog
     */
    fun setHeightFraction(bottomSheetDialog: BottomSheetDialog, heightFraction: Float) = applyLayout(
        bottomSheetDialog,
        matchParent = false,
        useFraction = true,
        heightFraction = heightFraction
    )

    fun setDefaultHeightFraction(bottomSheetDialog: BottomSheetDialog) = applyLayout(
        bottomSheetDialog,
        matchParent = false,
        useFraction = true
    )

    fun setFullHeight(bottomSheetDialog: BottomSheetDialog) = applyLayout(
        bottomSheetDialog,
        matchParent = true,
        useFraction = false
    )

    fun setExactHeight(bottomSheetDialog: BottomSheetDialog, height: Int) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = height
        bottomSheet.layoutParams = layoutParams

        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
        // Unlike applyLayout, the peek height here is the full system screen height rather than
        // the sheet height, and the draggable and hideable flags are left untouched.
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels // 根据需要设置高度
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
