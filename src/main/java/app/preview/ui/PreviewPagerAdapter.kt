/*
 * Gives a ViewPager2 one PreviewFragment per PreviewItem, in list order. The page count is the
 * list size, and each page gets the item at its position.
 */
package app.preview.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendevan.ai.ui.preview.PreviewItem

class PreviewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val items: List<PreviewItem>
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return PreviewFragment.newInstance(items.get(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
