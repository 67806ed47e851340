/*
 * Applies each recently used count to SubtitleTypeView's tabs. A positive count adds a recent tab
 * at index 0 or, if one is already shown, asks that tab's fragment to reload. Before any tabs
 * exist, only recentShown is recorded, so the next refreshData includes the tab.
 */
package com.fendevan.editorwidget.subtitle.type

import androidx.fragment.app.FragmentActivity
import com.fendevan.editorwidget.R
import kotlinx.coroutines.flow.FlowCollector

// Handle show recently used tab...
internal class TabCountCollector(private val view: SubtitleTypeView) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCountChanged(value)
    }

    /**
     * Example: count 2 with tabs [A, B] and no recent tab gives [Recent, A, B]. Count 0 with tabs
     * present leaves recentShown and the tabs unchanged.
     */
    private fun onCountChanged(value: Int) {
        val shouldShow = value > 0
        if (shouldShow && view.tabs.isNotEmpty()) {
            // 之前不展示最近在用，现在切换为显示了
            if (!view.recentShown) {
                view.tabs.add(
                    0,
                    SubtitleTypeArgument(
                        view.context.getString(R.string.editor_subtitle_style_recent),
                        type = SubtitleStyleType.RECENT,
                    )
                )
                view.binding.viewPager.adapter?.notifyItemInserted(0)
            } else {
                // 已经展示最近在用，刷新其数据
                val fm = (view.context as FragmentActivity).supportFragmentManager
                // Relies on ViewPager2 tagging each fragment as "f" plus its item id. The view
                // must sit in a FragmentActivity.
                val f =
                    fm.findFragmentByTag("f" + (view.fragmentStateAdapter.getItemId(0)))
                if (f is SubtitleTypeFragment) {
                    f.initData()
                }
            }
        }
        if (shouldShow || view.tabs.isEmpty()) {
            view.recentShown = shouldShow
        }
    }
}
