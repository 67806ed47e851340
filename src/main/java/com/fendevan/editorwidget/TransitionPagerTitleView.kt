/*
 * A pager tab title with an icon and a label that share one color, updated as the page transition
 * progresses. b and d pass their percent, with normalColor and selectedColor, to
 * ColorUtils.evaluate. They apply the result to both the icon tint and the text.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import color.ColorUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TransitionPagerTitleView : CommonPagerTitleView {
    private val iconView: ImageView
    private val titleView: TextView
    private val rootLayout: ConstraintLayout
    var selectedColor = Color.WHITE
    var normalColor = Color.WHITE

    init {
        // The views below are looked up in this layout, so it must be set before the lookups run.
        setContentView(R.layout.editor_pager_title_view)
        iconView = findViewById(R.id.imageView_pager_icon)
        titleView = findViewById(R.id.textView_pager_title)
        rootLayout = findViewById(R.id.clRoot)
    }

    override fun b(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
        super.b(index, totalCount, enterPercent, leftToRight)
        // Here the arguments run from normalColor to selectedColor. In d they run the other way.
        val color: Int = ColorUtils.evaluate(enterPercent, normalColor, selectedColor)
        iconView.imageTintList = ColorStateList.valueOf(color)
        this.titleView.setTextColor(color)
    }

    override fun d(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
        super.d(index, totalCount, leavePercent, leftToRight)
        val color: Int = ColorUtils.evaluate(leavePercent, selectedColor, normalColor)
        iconView.imageTintList = ColorStateList.valueOf(color)
        this.titleView.setTextColor(color)
    }

    constructor(context: Context) : super(context)

    fun setIcon(@DrawableRes id: Int) {
        iconView.setImageResource(id)
    }

    fun setText(@StringRes id: Int) {
        titleView.setText(id)
    }

    fun setPagerClickListener(l: View.OnClickListener) {
        // The listener goes on the clRoot view rather than on this view itself.
        rootLayout.setOnClickListener(l)
    }
}
