package com.fendevan.ai.ui.productphoto.model

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class BgTemplateCategoryTitleView(context: Context) : ClipPagerTitleView(context) {

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        // Mirror this callback into the view's selected state so selector-based styling follows
        // it, then force a redraw.
        isSelected = true
        invalidate()
    }

    override fun b(index: Int, totalCount: Int) {
        super.b(index, totalCount)
        isSelected = false
        invalidate()
    }
}
