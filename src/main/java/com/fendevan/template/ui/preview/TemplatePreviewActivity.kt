/*
 * Shows a swipeable pager of templates taken from the "mavericks:arg" intent extra, with one
 * fragment per template, and opens it at the extra's index. The mutable templates list is the
 * state everything shares: the adapter's count, item ids and containsItem all read it, and
 * removeTemplate shrinks it, refreshes the pager and closes the screen once it is empty. Two
 * layout buttons keep a selected state and post the chosen ViewMode as a ToggleViewLayoutEvent on
 * the default EventBus. A dark theme is applied at creation when the boolean extra asks for it.
 */
package com.fendevan.template.ui.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.vlog.base.BaseBindingActivity
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.template.binding.TemplatePreviewBinding
import org.greenrobot.eventbus.EventBus
import template.state.ToggleViewLayoutEvent

/**
 * 模板预览 Activity
 */
@Router(path = "/template/preview")
class TemplatePreviewActivity : BaseBindingActivity<TemplatePreviewBinding>() {
    /**
     * Always returns SinglePage, whatever viewMode currently holds.
     */
    fun getSinglePageMode(): ViewMode {
        return ViewMode.SinglePage
    }

    // 使用 by lazy 初始化 arguments
    private val arguments by lazy {
        // Read once, on first access; a missing extra gives null, which onCreate turns into an
        // empty list and start index 0.
        intent.getParcelableExtra<TemplatePreviewArguments>("mavericks:arg")
    }

    private val appDarkTheme: Boolean by lazy {
        // Defaults to false when the intent has no such extra.
        intent.getBooleanExtra(EXTRA_APPLY_DARK_THEME, false)
    }

    // 当前查看模式，默认为多页模式
    private var viewMode = ViewMode.MultiPageHorizontal

    /**
     * Null until onCreate fills it; the adapter callbacks use !!, so they depend on onCreate
     * having run first.
     */
    private var templates: MutableList<Template>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun removeTemplate(localTemplate: Template) {
        if (templates == null) {
            return
        }

        // Matching relies on Template's equals, and indexOf returns only the first equal entry.
        val index = templates!!.indexOf(localTemplate)
        if (index < 0) {
            return
        }

        templates!!.removeAt(index)
        // Removing the last template closes the screen rather than leaving an empty pager.
        if (templates!!.size == 0) {
            finish()
            return
        }

        binding.viewPager.adapter?.notifyItemRangeChanged(index, templates!!.size)

        binding.viewPager.adapter?.notifyDataSetChanged()

        // For example, with 3 templates, removing index 2 leaves size 2, so the pager moves to 1;
        // removing index 0 stays on 0, which now shows the former second template.
        val targetIndex = if (index >= templates!!.size) index - 1 else index
        binding.viewPager.setCurrentItem(targetIndex, false)
    }

    private lateinit var adapter: FragmentStateAdapter

    override fun createBinding(inflater: LayoutInflater): TemplatePreviewBinding {
        return TemplatePreviewBinding.inflate(inflater)
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and before any view setup.
        if (isAppDarkTheme()) {
            ThemeUtils.applyThemePreference("dark", this)
        }

        binding.ivBack.setOnClickListener(::handleCloseClick)

        // The list is copied into a mutable list so removeTemplate can shrink it without touching
        // the parcelled arguments.
        templates = getPreviewArguments()?.templates?.toMutableList() ?: mutableListOf()

        // Page ids come from each template's uuid hash, the same rule getItemId uses, so
        // containsItem can match a saved fragment to its item; containsItem checks the current
        // templates so removed pages are discarded.
        val hashCodeList = templates!!.map { it.UUID.hashCode().toLong() }

        adapter = object : FragmentStateAdapter(this) {
            override fun containsItem(itemId: Long): Boolean {
                return templates!!.any { it.UUID.hashCode().toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                // Every page gets an empty media list and SinglePage mode, regardless of the
                // current viewMode.
                return TemplatePreviewFragment.newInstance(templates!![position], arrayListOf(), ViewMode.SinglePage)
            }

            override fun getItemCount() = templates!!.size

            override fun getItemId(position: Int): Long {
                return templates!![position].UUID.hashCode().toLong()
            }
        }
        binding.viewPager.adapter = adapter

        // 设置初始页面位置从intent中获取
        val position = getPreviewArguments()?.index ?: 0
        // ViewPager2 clamps the position to the item range and ignores the call when there are no
        // items.
        binding.viewPager.setCurrentItem(position, false)
        // getOrNull skips the hide when the index is out of range, for example index 5 with 3
        // templates.
        templates?.getOrNull(position)?.let {
            hideToggleLayout(it)
        }

        // 注册页面切换监听
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())

        // 设置页面切换动画（左右滑动效果）
        binding.viewPager.setPageTransformer { page, position ->
            val offset = position * 20.dpToPxInt()
            // The shift scales with the page's offset from centre: at position 0.5 a page moves by
            // 10dp, and at -1 by -20dp.
            page.translationX = offset
        }

        setupClickListeners()
        // Marks the list button as selected to match the default MultiPageHorizontal mode.
        updateModeSelection()
    }

    private fun getPreviewArguments(): TemplatePreviewArguments? {
        return arguments
    }

    /**
     * 是否应用dark主题
     */
    private fun isAppDarkTheme(): Boolean {
        return appDarkTheme
    }

    /**
     * 隐藏模式切换布局
     */
    private fun hideToggleLayout(currentTemplate: Template) {
        binding.llToggleLayout.visibility = View.GONE
    }

    private fun setupClickListeners() {
        // 多页模式按钮（横向）
        binding.flListLayout.setOnClickListener { view ->
            if (view.isSelected) return@setOnClickListener
            // Because of the isSelected guard above, tapping the button that is already selected
            // posts no event.
            viewMode = ViewMode.MultiPageHorizontal
            updateModeSelection()
            EventBus.getDefault().post(ToggleViewLayoutEvent(viewMode))
        }

        // 多页模式按钮（纵向）
        binding.flGridLayout.setOnClickListener { view ->
            if (view.isSelected) return@setOnClickListener
            viewMode = ViewMode.MultiPageVertical
            updateModeSelection()
            EventBus.getDefault().post(ToggleViewLayoutEvent(viewMode))
        }
    }

    private fun handleCloseClick(view: View) {
        finish()
    }

    /**
     * 更新模式选择状态
     */
    private fun updateModeSelection() {
        // At most one button is selected; SinglePage leaves both unselected.
        binding.flListLayout.isSelected = viewMode == ViewMode.MultiPageHorizontal
        binding.flGridLayout.isSelected = viewMode == ViewMode.MultiPageVertical
    }

    private companion object {
        /**
         * Intent extra key that appDarkTheme reads.
         */
        const val EXTRA_APPLY_DARK_THEME = "EXTRA_APPLY_DARK_THEME"
    }

    /**
     * 页面切换监听器
     */
    private class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // 可在此添加页面切换时的处理逻辑
        }
    }
}
