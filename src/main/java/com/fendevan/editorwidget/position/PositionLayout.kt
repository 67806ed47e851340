/*
 * Hosts a two-page tab pager, with alignment first and nudge second, and routes calls between the
 * editor and those pages. After inflation it binds the layout, swaps in any pages the activity's
 * fragment manager restored, and wires up the adapter, tabs and close button. Setting callback or
 * canvas later forwards them to the current page instances, while nudge and updateStatus push
 * editor state into the pages. The pager and tabs are only set up when the host context is a
 * FragmentActivity.
 */
package com.fendevan.editorwidget.position

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.editorwidget.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import editor.binding.PositionLayoutBinding2
import app.permission.KeyboardUtils

class PositionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var viewBinding: PositionLayoutBinding2
    var callback: Callback? = null
        set(value) {
            field = value
            // Assigning null leaves the pages holding the previous callback, because setupCallback
            // acts only on a non-null value.
            setupCallback(field)
        }

    var canvas: DesignCanvas? = null
        set(value) {
            field = value
            // Forwarded on every set, null included.
            nudgeFragment.setCanvas(value)
        }

    /**
     * These instances are handed out by createFragment, or taken from the restored pages after
     * recreation, so calls to them reach the pages that are shown.
     */
    private var nudgeFragment = PositionNudgeFragment()
    private var alignFragment = PositionAlignFragment()

    val tabs = listOf(
        context.getString(R.string.editor_bottom_menu_position_align),
        context.getString(R.string.editor_bottom_menu_position_nudge)
    )

    val fragments = mutableListOf<Fragment>()

    private fun initView() {
        (context as? FragmentActivity)?.supportFragmentManager?.fragments?.let { restored ->
            restored.filterIsInstance<PositionAlignFragment>().firstOrNull()?.let { alignFragment = it }
            restored.filterIsInstance<PositionNudgeFragment>().firstOrNull()?.let { nudgeFragment = it }
        }
        fragments.clear()
        // The order must match tabs, align at index 0 and nudge at index 1, because both
        // createFragment and the tab titles index by position.
        fragments.add(alignFragment)
        fragments.add(nudgeFragment)

        viewBinding.viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through tab selection.
        viewBinding.viewPager.isUserInputEnabled = false
        if (context is androidx.fragment.app.FragmentActivity) {
            viewBinding.viewPager.adapter = PositionPagerAdapter(context)

            // The two true arguments are the mediator's autoRefresh and smoothScroll flags.
            TabLayoutMediator(
                viewBinding.tabLayout,
                viewBinding.viewPager,
                true,
                true
            ) { tab, position ->
                tab.setCustomView(R.layout.editor_menu_tab_layout)
                tab.customView?.findViewById<TextView>(R.id.ivTabName)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    14.0f
                )
                tab.customView?.findViewById<TextView>(R.id.ivTabName)?.text = tabs[position]
            }.attach()

            // Tab 0 is selected before the listener below is registered, so its indicator is shown
            // directly here.
            viewBinding.tabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.indicator)?.visibility =
                VISIBLE

            viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<ImageView>(R.id.indicator)?.visibility = VISIBLE
                    // Every tab change also hides the soft keyboard.
                    KeyboardUtils.hideKeyboard(context, viewBinding.root)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<ImageView>(R.id.indicator)?.visibility = INVISIBLE
                }
            })
        }
        viewBinding.ivClose.setOnClickListener {
            callback?.onBack()
        }
    }

    private fun setupCallback(callback: Callback?) {
        callback?.run {
            // The same object serves as both the nudge listener and the align callback.
            nudgeFragment.setListener(this)
            alignFragment.setCallback(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding runs after the children are inflated, so initView can find the pager and tabs.
        viewBinding = PositionLayoutBinding2.bind(this)
        initView()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Text watchers are removed while the window is not visible, and the range limit is added
        // again when it becomes visible.
        if (visibility != VISIBLE) {
            nudgeFragment.removeTextWatchers()
        } else {
            nudgeFragment.addCoordinateRangeLimit()
        }
    }

    fun nudge(x: Float, y: Float) {
        nudgeFragment.updateCoordinateFields(x, y)
    }

    fun updateStatus(status: AlignStatus) {
        // If the align page has no view yet, the status is dropped.
        alignFragment.updateAlignStatus(status)
    }

    interface Callback {
        fun onTabChanged(position: Int)
        fun onBack()
        fun onResetPosition()
        fun onFlipPosition()
        fun onAlignLeft()
        fun onAlignCenter()
        fun onAlignRight()
        fun onAlignTop()
        fun onAlignMiddle()
        fun onAlignBottom()
        fun onDistributeHorizontal()
        fun onDistributeVertical()
        fun onPositionXChanged(x: Float)
        fun onPositionYChanged(y: Float)
        fun onScaleChanged(scale: Int)
        fun onRotationChanged(degree: Int)
        fun onNudgeStart()
        fun onNudgeEnd()
        fun onNudgeStep(int: Int)
        fun onReady()
    }

    inner class PositionPagerAdapter(context: Context?) :
        FragmentStateAdapter(context as FragmentActivity) {
        override fun getItemCount(): Int = tabs.size
        /**
         * Returns the preset instances rather than new ones, so the adapter shows the same
         * fragments this layout calls into.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
