/*
 * A color replacement panel: a seven-column grid of colors built by a ReplaceColorController, a
 * close button and an expandable change-all section. After inflation, setController must run
 * before setColorData, selectColor, setLanreZoBean or any grid tap, since each of these reads the
 * lateinit controller. Grid events reach controllerCallback, which forwards them to the nullable
 * callback and expands or collapses the change-all section. Each expand or collapse resizes the
 * root view and reports the new height through onHeightChanged.
 */
package com.fendevan.editorwidget.replacecolor

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import editor.binding.ReplaceColorLayoutBinding

class ReplaceColorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both are set in onFinishInflate, and the expanded height is the collapsed height plus the
     * change-all section height.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0

    /**
     * 初始颜色
     */
    var originColor = 0

    /**
     * 起始选中颜色，同步显示在变更全部的卡片上
     */
    var startSelectColor = 0
        set(value) {
            // The setter also repaints the start card, so the card always matches the field, and
            // viewBinding must already be bound.
            field = value
            viewBinding.changeAll.startColorCard
                .setCardBackgroundColor(value)
        }

    /**
     * 是否显示变更按钮相关View
     */
    var showChangeAll = false
    /**
     * Both are lateinit, so reading either before onFinishInflate or setController throws.
     */
    private lateinit var controller: ReplaceColorController
    private lateinit var viewBinding: ReplaceColorLayoutBinding

    interface ReplaceColorCallback {
        /**
         * 取消
         */
        fun onCancel()

        /**
         * 布局高度变化
         */
        fun onHeightChanged(height: Int)

        fun onReset()

        /**
         * 选中的颜色改变
         */
        fun onColorChanged(originColor: Int, newColor: Int)

        /**
         * 传出当前选中的颜色
         */
        fun onSelectionConfirmed(originColor: Int)

        /**
         * 确定替换：起始颜色与选中颜色
         */
        fun onConfirm(fromColor: Int, toColor: Int)
    }

    /**
     * Every notification is skipped while this is null.
     */
    var callback: ReplaceColorCallback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = ReplaceColorLayoutBinding.bind(this)
        collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.editor_bottom_menu_to_seek_bar)
        expandedHeight = collapsedHeight + context.resources.getDimensionPixelSize(R.dimen.editor_color_change_all_height)
        context.resources
            .getDimensionPixelSize(R.dimen.editor_replace_color_change_all_margin_top)
        setupRecyclerView()
        viewBinding.close.setOnClickListener {
            callback?.onCancel()
        }
        // Change-all reports the pair (start, current selection), makes the selection the new
        // start and collapses. For example, start red and selection blue give onConfirm(red,
        // blue), and start becomes blue. The !! requires a non-null selectColor.
        viewBinding.changeAll.changeAllText.setOnClickListener {
            callback?.onConfirm(startSelectColor, controller.selectColor!!)
            startSelectColor = controller.selectColor!!
            updateChangeAllState(false)
        }
    }

    /**
     * 选择颜色
     */
    fun selectColor(originColor: Int) {
        // If the color is in the controller's color sets (ignoring the plate), the plate is
        // cleared. Otherwise the color is stored as colorPlate. Either way the models are rebuilt.
        controller.selectColor = originColor
        if (controller.getAllColorSetIgnoreColorPlate().contains(originColor)) {
            controller.colorPlate = null
        } else {
            controller.colorPlate = originColor
        }
        controller.requestModelBuild()
    }

    private fun setupRecyclerView() {
        // The span count of 7 matches the 7 passed to the spacing decoration, and spacing is 10dp
        // in both directions.
        viewBinding.list.layoutManager = GridLayoutManager(context, 7)
        viewBinding.list.addItemDecoration(
            ReplaceColorController.GridSpacingItemDecoration(
                7,
                10.dpToPxInt(),
                10.dpToPxInt()
            )
        )
        // With no item animator, model rebuilds after each selection change do not animate item
        // changes.
        viewBinding.list.itemAnimator = null
    }

    /**
     * 更新recyclerView选中颜色状态
     */
    private val controllerCallback = object : ReplaceColorController.ColorCallback {
        // The section expands only when showChangeAll is set and the picked color differs from
        // startSelectColor. Picking the start color again collapses it.
        override fun onColorSelected(color: Int) {
            callback?.onColorChanged(originColor, color)
            if (showChangeAll) {
                if (startSelectColor != color) {
                    updateChangeAllState(true)
                } else {
                    updateChangeAllState(false)
                }
            }
        }

        override fun onAddClick() {
            // Sends 0 when nothing is selected.
            callback?.onSelectionConfirmed(controller.selectColor ?: 0)
        }

        override fun onLanreZoClick() {
            callback?.onReset()
        }
    }

    /**
     * Must run after inflation because it uses viewBinding.
     */
    fun setController(controller: ReplaceColorController) {
        this.controller = controller
        controller.callback = controllerCallback
        viewBinding.list.setController(controller)
    }

    /**
     * 初始化相关的颜色变量
     */
    fun setColorStates(
        startSelectColor: ColorStateList,
        changedSelectColor: ColorStateList
    ) {
        // Only the default color of the start list is kept, while the changed card takes the whole
        // ColorStateList.
        this.startSelectColor = startSelectColor.defaultColor
        viewBinding.changeAll.changedColorCard.setCardBackgroundColor(changedSelectColor)
    }

    /**
     * 设置页面需要的数据
     */
    fun setColorData(
        originColor: Int,
        startColor: Int,
        draftColors: List<Int>,
        lanreZoBean: LanreZoBean?,
        pictureColors: List<PictureColorsBean>,
        defaultColors: List<Int>,
        showChangeAll: Boolean,
    ) {
        // Resets the panel before each use: it collapses the section, clears the plate, selects
        // startColor, replaces the draft and picture lists and rebuilds once.
        this.originColor = originColor
        startSelectColor = startColor
        this.showChangeAll = showChangeAll
        updateChangeAllState(false)
        controller.colorPlate = null
        controller.selectColor = startColor
        controller.lanreZoBean = lanreZoBean
        controller.draftColors.clear()
        controller.draftColors.addAll(draftColors)
        // Draft colors are ordered by their Int value.
        controller.draftColors.sort()
        controller.pictureColors.clear()
        controller.pictureColors.addAll(pictureColors)
        controller.defaultColors = defaultColors
        controller.requestModelBuild()
    }

    /**
     * Expanding reads controller.selectColor with !!, so a selection must exist. Both branches
     * report the new height.
     */
    fun updateChangeAllState(isChangeAll: Boolean) {
        val layoutParams = viewBinding.root.layoutParams
        if (isChangeAll) {
            layoutParams.height = expandedHeight
            val changedSelectCard = viewBinding.changeAll.changedColorCard
            changedSelectCard.setCardBackgroundColor(controller.selectColor!!)
            // 通知高度变化
            callback?.onHeightChanged(expandedHeight)
        } else {
            layoutParams.height = collapsedHeight
            // 通知高度变化
            callback?.onHeightChanged(collapsedHeight)
        }
        // Assigning layoutParams back is what makes the view request a new layout for the changed
        // height.
        viewBinding.root.layoutParams = layoutParams
        viewBinding.changeAll.content.visibility = if (isChangeAll) VISIBLE else GONE
    }

    /**
     * Swaps only the LanreZoBean and rebuilds, leaving the selection and the color lists as they
     * are.
     */
    fun setLanreZoBean(lanreZoBean: LanreZoBean) {
        controller.lanreZoBean = lanreZoBean
        controller.requestModelBuild()
    }
}
