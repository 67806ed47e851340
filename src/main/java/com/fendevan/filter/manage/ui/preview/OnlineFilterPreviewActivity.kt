/*
 * Shows a swipeable pager of online filter previews, one fragment per filter, built from the
 * parcelled arguments read in onCreate. The onlineFilters list backs the adapter's count, fragment
 * creation and item ids, so removeFilter edits that list and then notifies the pager. Ids of
 * removed filters collect in deletedFilterIds, and finish hands them back to the caller as an OK
 * result. applyFilter posts the chosen filter and a search-clear event over EventBus, then closes.
 */
package com.fendevan.filter.manage.ui.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendevan.vlog.base.BaseBindingActivity
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import app.filter.binding.ActivityFilterPreviewBinding
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import org.greenrobot.eventbus.EventBus

@Router(path = "/filter/preview")
class OnlineFilterPreviewActivity : BaseBindingActivity<ActivityFilterPreviewBinding>() {
    /**
     * Readable from outside but set only in onCreate, and false when no arguments arrived.
     */
    var selectMode: Boolean = false
        private set

    private lateinit var pageIds: List<Long>

    private lateinit var adapter: FragmentStateAdapter

    // route传递的参数
    private val previewArguments by lazy {
        // Null when the extra is missing; every reader falls back to a default then.
        intent.getParcelableExtra<OnlineFilterPreviewArguments>("mavericks:arg")
    }

    /**
     * Replaced in onCreate by a new mutable list, so removals leave the parcelled argument list
     * untouched.
     */
    private var onlineFilters: MutableList<OnlineFilter> = mutableListOf()

    /**
     * Kept as an ArrayList because putStringArrayListExtra takes that type.
     */
    private var deletedFilterIds = ArrayList<String>()

    override fun createBinding(inflater: LayoutInflater): ActivityFilterPreviewBinding =
        ActivityFilterPreviewBinding.inflate(inflater)

    fun isSwipeBackEnabled(): Boolean = true

    @SuppressLint("NotifyDataSetChanged")
    fun removeFilter(onlineFilter: OnlineFilter) {
        // Matches by uniqueId, not object equality, and removes only the first match.
        val deleteFilter = this.onlineFilters.firstOrNull {
            it.uniqueId == onlineFilter.uniqueId
        }
        if (deleteFilter != null) {
            val deleteFilterPosition = this.onlineFilters.indexOf(deleteFilter)
            if (deleteFilterPosition >= 0) {
                this.onlineFilters.removeAt(deleteFilterPosition)
                deletedFilterIds.add(deleteFilter.uniqueId)
                // Removing the last remaining filter closes the screen, and finish still reports
                // the deleted id.
                if (this.onlineFilters.size == 0) {
                    finish()
                } else {
                    binding.viewPager.adapter?.notifyItemRangeChanged(deleteFilterPosition, this.onlineFilters.size)
                    // 删除后整体刷新
                    binding.viewPager.adapter?.notifyDataSetChanged()
                    // With 3 filters, deleting index 2 leaves size 2, so 2 >= 2 and the pager
                    // moves to 1; deleting index 0 stays at 0, now showing the former second
                    // filter.
                    if (deleteFilterPosition >= this.onlineFilters.size) {
                        // 删除的是最后一位，删完后我们自动跳上一位就好了
                        binding.viewPager.setCurrentItem(deleteFilterPosition - 1, false)
                    } else {
                        // 其他的删除位，后一项顶替之前位置，停留在原坐标
                        binding.viewPager.setCurrentItem(deleteFilterPosition, false)
                    }
                }
            }
        }
    }

    fun applyFilter(filter: Filter) {
        // Posts the selection first, then the search clear, then closes; the finish override still
        // returns any deletions.
        EventBus.getDefault().post(
            FilterGroupSelectedEvent(
                filter.filterUUID
            )
        )
        EventBus.getDefault().post(ClearSearchEvent())
        finish()
    }

    override fun finish() {
        // A result is set only after a deletion; otherwise the caller gets the default canceled
        // result.
        if (deletedFilterIds.isNotEmpty()) {
            val data = Intent().apply {
                putStringArrayListExtra("Filter_EXTRA_DELETE_ONLINE_FILTER_IDS", deletedFilterIds)
            }
            setResult(Activity.RESULT_OK, data)
            super.finish()
        } else {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectMode = previewArguments?.isSelectMode ?: false
        this.onlineFilters = previewArguments?.onlineFilterList?.toMutableList() ?: mutableListOf()
        // Passed unchanged to every page's fragment.
        val isScanQrcode = intent.getBooleanExtra("FILTER_EXTRA_IS_SCAN_QRCODE", false)
        pageIds = onlineFilters.map { it.uniqueId.hashCode().toLong() }
        adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return OnlineFilterPreviewFragment.newInstance(isScanQrcode, onlineFilters[position])
            }

            override fun getItemCount(): Int = onlineFilters.count()

            // Item ids come from uniqueId.hashCode(); containsItem must use the same formula, or
            // the pager would keep stale fragments after a removal.
            override fun getItemId(position: Int): Long {
                return onlineFilters[position].uniqueId.hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return onlineFilters.any { it.uniqueId.hashCode().toLong() == itemId }
            }
        }

        // Goes through the finish override, so any deletions still reach the caller.
        binding.ivBack.setOnClickListener { finish() }

        binding.viewPager.adapter = adapter
        // Opens the requested page without animation, or the first page when no arguments arrived.
        binding.viewPager.setCurrentItem(previewArguments?.index ?: 0, false)
    }
}
