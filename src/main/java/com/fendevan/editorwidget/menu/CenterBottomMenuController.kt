/*
 * Extends the bottom menu so that the item whose type centerCommonType returns sits under the
 * horizontal position centerX. After each build it measures the width of the models up to that
 * item's midpoint. If they fall short, it prepends a stub of the missing width. If they overshoot,
 * it scrolls the list left by the excess, but only until the user first drags the list.
 */
package com.fendevan.editorwidget.menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.menu.model.BottomMenuColorModel
import com.fendevan.editorwidget.menu.model.BottomMenuCommonModel
import com.fendevan.editorwidget.menu.model.BottomMenuStubModel
import com.fendevan.editorwidget.menu.model.BottomMenuStubModel2
import com.fendevan.vlog.base.epoxy.ViewBindingHolder
import app.permission.DeviceUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 居中菜单
 */
abstract class CenterBottomMenuController(
        private val context: Context,
        private val recyclerView: RecyclerView
) : BottomMenuController() {
    /**
     * Defaults to half the screen width. Setting it rebuilds the models so the stub width or
     * scroll offset is recomputed.
     */
    var centerX = DeviceUtils.getScreenWidth(context) / 2
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Set once, on the first drag with horizontal movement, and never cleared in this class, so
     * after that the list is no longer scrolled automatically.
     */
    private var hasUserDragged = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!hasUserDragged) {
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            && abs(dx) > 0) {
                        hasUserDragged = true
                    }
                }
            }
        })
    }

    override fun addModelComplete(models: MutableList<EpoxyModel<ViewBindingHolder>>) {
        super.addModelComplete(models)
        var measuredWidth = 0f
        val itemWidth = context.resources.getDimension(R.dimen.bottom_menu_width) +
                context.resources.getDimension(R.dimen.bottom_menu_margin_end)
        val splitLineWidth = context.resources.getDimension(R.dimen.bottom_menu_split_width)

        var commonCenterItemIncluded = false

        // Only models before the centre item are summed, and the loop stops at the centre item.
        // Model types not listed below add no width.
        for (model in models) {
            when (model) {
                // 中心菜单只计算一半宽度
                is BottomMenuCommonModel -> {
                    if (model.position == centerCommonType()) {
                        commonCenterItemIncluded = true
                        measuredWidth += itemWidth / 2
                        break
                    } else {
                        measuredWidth += itemWidth
                    }
                }
                is BottomMenuColorModel -> {
                    measuredWidth += itemWidth
                }
                is BottomMenuStubModel -> {
                    measuredWidth += splitLineWidth
                }
                else -> {
                }
            }
        }

        val measuredEndWidth = measuredWidth.roundToInt()
        // Example: item width 60, split width 2, models A, BottomMenuStubModel and centre C, with
        // centerX 540, give 60 + 2 + 30 = 92, so a 448-wide stub is prepended. With 700 measured
        // instead, the list is scrolled to offset -160. If no centre item is among the visible
        // models, the list is left unchanged.
        if (commonCenterItemIncluded && measuredEndWidth != centerX) {
            if (measuredEndWidth > centerX) {
                if (!hasUserDragged) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(0, centerX - measuredEndWidth)
                    }
                }
            } else {
                // 菜单不足以居中时，在前面补一个占位项
                models.add(0, BottomMenuStubModel2().apply {
                    description("stub_addModelComplete_$centerX")
                    width2(centerX - measuredEndWidth)
                })
            }
        }
    }

    abstract fun centerCommonType(): Int
}
