/*
 * Provides a pager tab title with an icon above or beside a text, built from an inflated layout.
 * While the pager scrolls, the library calls onEnter and onLeave with a percent. Each call tints
 * the icon and text with one color blended between normalColor and selectedColor.
 */
package com.fendevan.template.ui.filledit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import com.fendevan.template.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TemplateFillTransitionPagerTitleView(context: Context) : CommonPagerTitleView(context) {
    /**
     * Both colors start as white, so no color change shows until the owner sets at least one of
     * them.
     */
    var normalColor = Color.WHITE
    var selectedColor = Color.WHITE

    private val iconView: ImageView
    private val titleView: TextView
    private val rootView: ConstraintLayout

    init {
        // The layout must be inflated before the lookups below, or they would find no views.
        setContentView(R.layout.template_layout_fill_pager_title_view)
        iconView = findViewById(R.id.imageView_pager_icon)
        titleView = findViewById(R.id.textView_pager_title)
        rootView = findViewById(R.id.clRoot)
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setText(resId: Int) {
        titleView.setText(resId)
    }

    // Blends from the normal color towards the selected color as the percent grows.
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // For example, enterPercent 0.5 gives the halfway blend, and 1 gives selectedColor
        // exactly.
        val color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor)
        // The icon and the text get the same color, so they stay in step during the scroll.
        iconView.imageTintList = ColorStateList.valueOf(color)
        titleView.setTextColor(color)
    }

    // Blends from the selected color back towards the normal color as the percent grows.
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        val color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor)
        iconView.imageTintList = ColorStateList.valueOf(color)
        titleView.setTextColor(color)
    }

    fun setPagerClickListener(l: View.OnClickListener) {
        // The listener goes on the root layout, so a tap anywhere in the title counts, not only on
        // the text.
        rootView.setOnClickListener(l)
    }
}
