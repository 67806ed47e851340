/*
 * Shows one pager tab title whose text color fades between normalColor and selectedColor as the
 * indicator moves onto or off it. The constructor inflates the layout and finds the title text and
 * root layout that the other methods use.
 */
package com.fendevan.template.ui.local

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.template.R
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class LocalTemplatePagerTitleView(context: Context) : CommonPagerTitleView(context) {

    private val titleView: TextView
    private val rootLayout: ConstraintLayout

    /**
     * Both colors default to white, so the fade shows no change until a caller sets them.
     */
    var normalColor: Int = Color.WHITE
    var selectedColor: Int = Color.WHITE

    init {
        setContentView(R.layout.template_local_pager_title_view)
        titleView = findViewById(R.id.textView_pager_title)
        rootLayout = findViewById(R.id.clRoot)
    }

    // Blends the title color from the normal to the selected color
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // At enterPercent 0 the text is normalColor, at 1 it is selectedColor, and at 0.5 it is an
        // ARGB blend halfway between.
        titleView.setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor))
    }

    // Blends the title color from the selected back to the normal color
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        titleView.setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor))
    }

    fun setPagerClickListener(l: View.OnClickListener) {
        // The listener goes on the root layout, so a tap anywhere in the title area reaches it,
        // not only a tap on the text.
        rootLayout.setOnClickListener(l)
    }

    fun setText(i: Int) {
        titleView.setText(i)
    }
}
