/*
 * Builds one SubtitleTypeFragment per entry of the view's tabs list. Each tab's showName hash
 * serves as its id, so a page keeps its fragment when the recent tab is inserted in front.
 */
package com.fendevan.editorwidget.subtitle.type

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendevan.data.bean.subtitle.SubtitleType

/**
 * The context must be a FragmentActivity, whose fragment manager holds the pages.
 */
class TabsFragmentAdapter(
    private val view: SubtitleTypeView,
    context: Context
) : FragmentStateAdapter(context as FragmentActivity) {
    /**
     * The pager checks this after data changes and removes fragments whose ids are no longer in
     * tabs.
     */
    override fun containsItem(itemId: Long): Boolean {
        return view.tabs.map { it.showName.hashCode().toLong() }.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        // Each fragment's pick goes to the view's callback and is kept as selectedType for
        // confirm.
        return SubtitleTypeFragment.newInstance(view.tabs[position]).apply {
            listener = object : SubtitleTypeFragment.SubtitleTypeSelectListener {
                override fun onSubtitleTypeSelected(subtitleType: SubtitleType) {
                    this@TabsFragmentAdapter.view.callback?.onSubtypeSelected(subtitleType)
                    this@TabsFragmentAdapter.view.selectedType = subtitleType
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return view.tabs.size
    }

    override fun getItemId(position: Int): Long {
        return view.tabs[position].showName.hashCode().toLong()
    }
}
