/*
 * Tab title for a MagicIndicator navigator that mirrors its selection callbacks into the View's
 * selected state.
 */
package com.fendevan.ai.ui.productphoto.model

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class BgTemplateCategoryTitleView(context: Context) : ClipPagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Setting isSelected lets drawables or colour lists keyed on state_selected follow the
        // current tab; invalidate redraws them.
        isSelected = true
        invalidate()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
        invalidate()
    }
}
