/*
 * Implements a filter-picking panel with a horizontal list of all grouped filters, a second list
 * for favorites or recent filters, an intensity seek bar, and a manual page with a parameter
 * selector, value ruler and HSL editor. Filter groups arrive from FilterChooseViewModel LiveData
 * and are flattened into allFilters, which feeds both the category tabs and the main adapter.
 * Selections from the lists, EventBus events, pending filters and setFilterInfo go through
 * selectFilter. selectFilter updates currentSelectedFilter, the intensity controls and the adjust
 * panel, then reports to the FilterManageCallback. setFilterInfo keeps a copy of the caller's
 * FilterInfo as oldFilterInfo, which cancel, done and apply-to-all return, and it waits until the
 * filter list has loaded before applying. The view borrows the hosting FragmentActivity's
 * lifecycle to act as its own LifecycleOwner and is registered with EventBus only while attached.
 */
package com.fendevan.filter.manage.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.didi.drouter.api.DRouter
import com.fendevan.common.ui.dialog.CommonTipBottomSheetDialog
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.FilterInfo
import com.fendevan.data.bean.HSLAdjust
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.editorwidget.filter.CustomParamFilterAdapter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment
import com.fendevan.filter.manage.widget.hsl.FilterHSLLayout
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.acitivityresult.RxActivityResultHelper
import com.fendevan.vlog.base.BaseActivity
import app.permission.Md5Utils
import app.permission.ParcelUtils
import app.media2.MediaUtil
import app.filter.binding.FilterPanelBinding
import app.resource.ResourceItem
import app.cache2.MemoryCacheHolder
import app.favorite.FavoriteToast
import event.FilterGroupSelectedEvent
import filter.mapping.displayName
import app.ui.touch.RecyclerItemClickListener
import kotlin.math.roundToInt
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayOutputStream

/**
 * The context must be a FragmentActivity: the view model producers cast it while the properties
 * are initialized, and the lifecycle getter throws for any other context.
 */
class FilterChooseFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * The view model store and factory both come from the hosting activity, so this view reads the
     * view model supplied for that activity.
     */
    private val filterChooseViewModel: FilterChooseViewModel by createViewModelLazy(
        FilterChooseViewModel::class,
        ViewModelStoreProducer(context as FragmentActivity),
        ViewModelFactoryProducer(context as FragmentActivity)
    )

    /**
     * Assigned once in init, before initView wires any listener that touches the layout.
     */
    private val binding: FilterPanelBinding

    private lateinit var filterAdapter: FilterMenuAdapter

    private lateinit var otherFilterAdapter: FilterClickMenuAdapter

    private lateinit var customParamFilterAdapter: CustomParamFilterAdapter

    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    /**
     * Set by applyFilterIntensity or by the fallback in setFilterInfo. The done button, list
     * clicks, the seek bar and updateRestoreEnabled read it, so they need a selection made first;
     * reading an unassigned lateinit throws.
     */
    private lateinit var currentSelectedFilter: Filter

    /**
     * Holds a filter requested before the groups loaded; applyFilterGroups selects it and then
     * clears it.
     */
    private var pendingSelectedFilter: Filter? = null

    /**
     * Cover image handed to both adapters; its PNG MD5 serves as their groupKey and as a route
     * extra.
     */
    private var thumbnail: Bitmap? = null

    private var filterMenuListener: FilterManageCallback? = null

    /**
     * Snapshot of the FilterInfo taken when setFilterInfo is called; cancel, done and apply-to-all
     * pass this copy to the listener instead of the live selection.
     */
    private lateinit var oldFilterInfo: FilterInfo

    /**
     * True while a setFilterInfo call waits for a non-empty allFilters; applyFilterGroups replays
     * it.
     */
    private var pendingOldFilterApply = false

    /**
     * This list instance is handed to CustomParamFilterAdapter, and it is cleared and refilled in
     * place rather than replaced, so a later notify on the adapter refers to the new contents.
     */
    private val adjustParams = arrayListOf<ResourceItem>()

    /**
     * Index of the first manual parameter with a non-zero value, or -1 for none.
     * scrollToParamPosition consumes it once and resets it to -1.
     */
    private var selectedParamPosition = -1

    private var filterGroups: List<FilterGroup> = listOf()

    /**
     * Holds every group's filterList joined in group order. Adapter positions, the item
     * decoration, click handling and the group-tracking scroll listener all index into it by that
     * order.
     */
    private val allFilters = mutableListOf<Filter>()

    private var favoriteFilters: List<Filter> = listOf()

    private var recentFilters: List<Filter> = listOf()

    /**
     * initView must run before the observers, because applyFilterGroups uses filterAdapter and
     * commonNavigatorAdapter, which are lateinit fields created there.
     */
    init {
        binding = FilterPanelBinding.bind(View.inflate(context, R.layout.layout_filter_choose, this))
        initView()

        // Observed with this view as the LifecycleOwner, so delivery follows the activity's
        // lifecycle.
        filterChooseViewModel.filterGroupsLiveData.observe(this) { groups ->
            applyFilterGroups(groups)
        }

        // The filters delivered here are stored as the favorites and shown in the second list.
        filterChooseViewModel.filterLiveData.observe(this) { filters ->
            favoriteFilters = filters
            showOtherFilters(favoriteFilters)
        }

        // Starts loading; the results come back through the two observers above.
        filterChooseViewModel.prepareAll()
    }

    /**
     * Rebuilds allFilters from the new groups, then refreshes the main adapter and the category
     * tabs before any pending selection is applied.
     */
    private fun applyFilterGroups(groups: List<FilterGroup>) {
        allFilters.clear()
        groups.forEach { allFilters.addAll(it.filterList) }
        filterGroups = groups

        filterAdapter.filters = allFilters
        commonNavigatorAdapter.notifyDataSetChanged()
        // apply returns its non-null receiver, so the posted refresh runs only when no pending
        // filter exists; when one does, selectFilter handles the refresh.
        pendingSelectedFilter?.apply {
            selectFilter(filterUUID, intensity)
            pendingSelectedFilter = null
        } ?: post {
            refreshAdapters(false)
        }

        // 初始化时滤镜列表为空而缓存了FilterInfo，此时补上旧值
        if (pendingOldFilterApply) {
            setFilterInfo(oldFilterInfo)
        }
    }

    /**
     * When diffObject is true, every row is rebound without a payload, as setThumbnail needs after
     * the cover changes. Otherwise the "only_selection" payload is passed so onBindViewHolder can
     * rebind only the selection state.
     */
    fun refreshAdapters(diffObject: Boolean = false) {
        if (diffObject) {
            binding.rvFilters.adapter?.apply {
                notifyItemRangeChanged(0, itemCount)
            }

            binding.rvOtherList.adapter?.apply {
                notifyItemRangeChanged(0, itemCount)
            }
        } else {
            binding.rvFilters.adapter?.apply {
                notifyItemRangeChanged(0, itemCount, "only_selection")
            }

            binding.rvOtherList.adapter?.apply {
                notifyItemRangeChanged(0, itemCount, "only_selection")
            }
        }
    }

    private fun initView() {
        setupAdjustAdapter()
        binding.filterCancelButton.setOnClickListener {
            // Hands back the snapshot from setFilterInfo, not the current selection.
            filterMenuListener?.onCancel(oldFilterInfo)
        }
        binding.tvFilterApplyToAll.setOnClickListener {
            filterMenuListener?.onApplyFilterToAll(oldFilterInfo)
        }
        binding.filterDoneButton.setOnClickListener {
            // Records the confirmed filter in the view model, then reports completion with the
            // snapshot.
            filterChooseViewModel.onFilterClicked(currentSelectedFilter)
            filterMenuListener?.onFilterSelected(oldFilterInfo)
        }
        // The restore icon disables itself after use; updateRestoreEnabled is the only code shown
        // that enables it again.
        binding.ivAdjustArrayRestore.setOnClickListener {
            filterMenuListener?.onResetAllAdjustArray()
            binding.ivAdjustArrayRestore.alpha = 0.3f
            binding.ivAdjustArrayRestore.isEnabled = false
        }
        // switchPage(true, …) shows filterLayout (the filter list page) and false shows
        // manualFilterLayout; both the labels and the indicators switch with an animation.
        binding.filterText.setOnClickListener {
            switchPage(true, true)
        }

        binding.filterManualText.setOnClickListener {
            switchPage(false, true)
        }

        binding.filterIndicatorView.setOnClickListener {
            switchPage(true, true)
        }

        binding.filterManualIndicatorView.setOnClickListener {
            switchPage(false, true)
        }

        binding.examineButton.setOnClickListener {
            // The selected uuid falls back to the first filter, so allFilters must be non-empty
            // here. The MD5 getter compresses the thumbnail again on each click.
            DRouter.build("/filter/manage")
                .putExtra("Filter_EXTRA_SELECTEED_FILTER_LOCATION", getFilterPosition())
                .putExtra(
                    "Filter_EXTRA_SELECTEED_FILTER_UUID",
                    filterAdapter.selectedFilter?.filterUUID ?: allFilters[0].filterUUID
                )
                .putExtra("Filter_EXTRA_BITMAP", thumbnail)
                .putExtra("Filter_EXTRA_BITMAP_MD5", thumbnailBitmapMD5)
                .start()
        }

        // The view model receives the flipped value before the local flag is flipped, and only the
        // pressed row is redrawn.
        filterAdapter = FilterMenuAdapter(context).apply {
            onLongClickListener = { position, filter ->
                toggleFavoriteFilter(filter, !filter.isFavorite)
                filter.isFavorite = !filter.isFavorite
                filterAdapter.notifyItemChanged(position)
            }
        }

        binding.rvFilters.run {
            layoutManager = CaptureLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            // With the animator removed, the range notifications from refreshAdapters redraw rows
            // in place without a crossfade.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = filterAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with zero deltas after a layout pass;
                    // those calls are skipped so the tab only follows real horizontal scrolls.
                    if (dx == 0) return

                    // Finds the group holding the middle visible item from cumulative group sizes.
                    // Example: sizes 10, 8, 6 with visible positions 11..17 give first 12 and
                    // middle (12+17)/2 = 14, which is below the running total 18 of group 1, so
                    // tab 1 is highlighted.
                    val first = (binding.rvFilters.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
                    val last = (binding.rvFilters.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val middle = (first + last) / 2
                    var count = 0
                    filterGroups.forEachIndexed { index, group ->
                        count += group.filterList.size
                        if (middle < count) {
                            with(binding.filterCategoryIndicator) {
                                onPageSelected(index)
                                onPageScrolled(index, 0f, 0)
                            }
                            return
                        }
                    }
                }
            })
        }

        otherFilterAdapter = FilterClickMenuAdapter(context).apply {
            // Acts only on a different filter. It selects without jumping to a group tab
            // (scrollToGroup false) and passes useFlag true, then posts a selection-only refresh
            // of this list.
            onClickListener = {
                if (currentSelectedFilter.filterUUID != it.filterUUID) {
                    currentSelectedFilter = it
                    otherFilterAdapter.selectedFilter = it
                    selectFilter(currentSelectedFilter.filterUUID, currentSelectedFilter.intensity, false, true)
                    post {
                        otherFilterAdapter.notifyItemRangeChanged(0, otherFilterAdapter.itemCount, "only_selection")
                    }
                }
            }
            // Mirrors the new favorite flag onto the matching entries of the main list so both
            // lists agree; the main adapter is not notified here.
            onLongClickListener = {
                toggleFavoriteFilter(it, !it.isFavorite)
                it.isFavorite = !it.isFavorite
                filterAdapter.filters.forEach { filter ->
                    if (filter.filterUUID == it.filterUUID) {
                        filter.isFavorite = it.isFavorite
                    }
                }
            }
        }

        binding.rvOtherList.run {
            layoutManager = CaptureLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            itemAnimator = null
            setHasFixedSize(true)
            adapter = otherFilterAdapter
        }

        val interval = resources.getDimensionPixelSize(R.dimen.filter_menu_item_margin)
        val groupInterval = resources.getDimensionPixelSize(R.dimen.filter_menu_group_margin)
        val endPadding = resources.getDimensionPixelSize(R.dimen.filter_menu_item_margin)
        // Right spacing per item: the last item gets endPadding, the last item of each group gets
        // the wider groupInterval, and all others get interval.
        binding.rvFilters.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val filter = allFilters[position]
                outRect.right = when (position) {
                    parent.adapter!!.itemCount - 1 -> endPadding
                    else -> if (filter.isLastForGroup()) groupInterval else interval
                }
            }
        })

        binding.rvFilters.addOnItemTouchListener(
            RecyclerItemClickListener(
                binding.rvFilters,
                object : RecyclerItemClickListener.SimpleOnItemClickListener() {
                    // Clicks are detected by a touch listener on the RecyclerView rather than by
                    // the adapter. Tapping the current filter does nothing; otherwise the filter
                    // is selected with group scrolling and useFlag true.
                    override fun onItemClick(view: View, position: Int, e: MotionEvent) {
                        val filter = allFilters[position]
                        if (filter.filterUUID != currentSelectedFilter.filterUUID) {
                            selectFilter(filter.filterUUID, filter.intensity, true, true)
                        }
                    }
                }
            )
        )

        binding.tvAdd.setOnClickListener {
            showImportTips()
        }

        binding.intensitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..100 maps linearly to intensity, e.g. 65 gives 0.65. Programmatic
                // changes from setCurrentIntensity only update the label; only user drags replace
                // currentSelectedFilter and notify the listener.
                val intensity = progress * 1.0f / 100
                binding.intensityText.text = "$progress"
                if (fromUser) {
                    currentSelectedFilter = currentSelectedFilter.copy(intensity = intensity)
                    filterMenuListener?.onIntensityChanged(intensity)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Signals the end of a drag so the listener can commit the intensity after the stream
            // of onIntensityChanged calls.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.intensityText.text = "${seekBar.progress}"
                filterMenuListener?.onIntensityChangeFinished()
            }
        })

        val navigator = CommonNavigator(context)
        navigator.leftPadding = UIUtil.dip2px(context, 15.0)
        navigator.rightPadding = UIUtil.dip2px(context, 15.0)
        navigator.isSkimOver = true
        // One clip title per filter group and no indicator drawable. The selected tab is driven by
        // direct onPageSelected and onPageScrolled calls from this class.
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return filterGroups.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return ClipPagerTitleView(context).apply {
                    text = filterGroups[index].displayName()
                    setTextSize(UIUtil.dip2px(this@FilterChooseFrameLayout.context, 12.0).toFloat())
                    setTextColor(Color.GRAY)
                    clipColor = Color.WHITE
                    setOnClickListener {
                        showCategory(index)
                    }
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        navigator.adapter = commonNavigatorAdapter
        binding.filterCategoryIndicator.navigator = navigator

        setupHslCallback()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCategory(index: Int) {
        with(binding.filterCategoryIndicator) {
            onPageSelected(index)
            onPageScrolled(index, 0f, 0)
        }

        switchPage(true, false)

        val category = filterGroups[index].category
        when (category) {
            "Favorites" -> {
                otherFilterAdapter.selectedFilter = currentSelectedFilter
                showOtherPanel(true, false)
                showOtherFilters(favoriteFilters)
            }
            "Recent" -> {
                otherFilterAdapter.selectedFilter = currentSelectedFilter
                showRecentPanel(true)
                showOtherFilters(recentFilters)
            }
            else -> {
                showFilterPanel(true)
                scrollToFilterLater(filterGroups[index].filterList[0])
                post {
                    refreshAdapters(false)
                }
            }
        }
    }

    /**
     * The empty-state view appears only if the second list is already visible and filters is
     * empty; the full rebind is posted until after the current frame.
     */
    private fun showOtherFilters(filters: List<Filter>) {
        binding.clFavoriteEmpty.visibility =
            if (binding.rvOtherList.isVisible && filters.isEmpty()) View.VISIBLE else View.GONE
        otherFilterAdapter.filters = filters
        post {
            notifyOtherAdapter()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyOtherAdapter() {
        otherFilterAdapter.notifyDataSetChanged()
    }

    private fun refreshCurrentFilter() {
        scrollToFilterLater(currentSelectedFilter)
    }

    /**
     * Posted so the scroll runs after pending layout, when the visible positions are current.
     */
    private fun scrollToFilterLater(filter: Filter) {
        post {
            scrollToFilterNow(filter)
        }
    }

    /**
     * indexOf compares with equals, so only an entry equal to filter matches; with no match
     * nothing scrolls. The scroll happens only when the item is not completely visible, and it
     * then places the item's start at half the list width.
     */
    private fun scrollToFilterNow(filter: Filter) {
        val index = allFilters.indexOf(filter)
        if (index < 0) return
        val layoutManager = binding.rvFilters.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first > index || last < index) {
            layoutManager.scrollToPositionWithOffset(index, binding.rvFilters.width / 2)
        }
    }

    /**
     * Shows the import dialog for a single file path; the hosting activity shows its loading UI on
     * import and dismisses it on cancel.
     */
    private fun showAddFilterDialog(activity: BaseActivity, filePath: String) {
        val fragmentManager = activity.supportFragmentManager
        FilterAddDialogFragment.show(
            fragmentManager,
            "",
            emptyList(),
            listOf(filePath),
            object : FilterAddDialogFragment.ImportListener {
                override fun onImported() {
                    activity.showLoading2()
                }

                override fun onCancelled() {
                    activity.dismissLoading()
                }
            }
        )
    }

    /**
     * Only the HSL parameter has a side effect: it toggles the HSL layout's preview mode. All
     * other parameters are ignored.
     */
    private fun setHslSelected(adjustParam: ResourceItem, selected: Boolean) {
        when (adjustParam.iconRes) {
            R.drawable.ic_filter_manual_hsl -> binding.hslLayout.root.setPreviewMode(selected)
            else -> Unit
        }
    }

    /**
     * Replaces currentSelectedFilter with a copy of the looked-up filter at the given intensity,
     * marks it in the main adapter and syncs the seek bar.
     */
    private fun applyFilterIntensity(filterUUID: String, intensity: Float) {
        val filter = findFilterByUuid(filterUUID)
        filter?.apply {
            currentSelectedFilter = copy(intensity = intensity)
            filterAdapter.selectedFilter = currentSelectedFilter

            refreshAdapters(false)
            setCurrentIntensity(intensity)
        }
    }

    /**
     * When FilterManager does not know the uuid, the first loaded filter is used instead.
     */
    private fun findFilterByUuid(filterUUID: String): Filter? {
        val filter = FilterManager.instance.getFilterByUUID(filterUUID)
        return filter ?: allFilters[0]
    }

    private fun findFilterForInfo(filterInfo: FilterInfo): Filter? {
        val filter = FilterManager.instance.getFilterById(filterInfo.id)
        return filter ?: allFilters[0]
    }

    /**
     * Copies filterInfo through a parcel round trip, or builds a FilterInfo from it if that copy
     * is null, so later changes to the argument do not reach oldFilterInfo.
     */
    fun setFilterInfo(filterInfo: FilterInfo) {

        oldFilterInfo = ParcelUtils.copyParcelable(filterInfo) ?: FilterInfo().apply { copy(filterInfo) }

        // 初始化时滤镜列表可能为空，先缓存FilterInfo，待列表加载后再应用
        if (allFilters.isEmpty()) {
            pendingOldFilterApply = true
            return
        }

        pendingOldFilterApply = false

        val adjusts = mutableMapOf<String, FilterAdjust>()
        // Keys adjusts by name; if a name appears more than once, the later entry wins.
        filterInfo.adjustArray?.forEach { adjust ->
            adjusts[adjust.name] = adjust
        }

        setCustomFilterParamAndPosition(adjusts)

        setCurrentIntensity(filterInfo.intensity)
        findFilterForInfo(filterInfo)?.apply {
            selectFilter(filterUUID, filterInfo.intensity)
        } ?: run {
            currentSelectedFilter = FilterManager.instance.originalFilter.copy(
                filterId = filterInfo.id,
                intensity = filterInfo.intensity,
                price = filterInfo.price
            )
        }

        // selectFilter has just shown the filter page. An info with id 0 and at least one adjusted
        // parameter then switches to the manual page, where updatePageState scrolls to that
        // parameter. With no adjusted parameter, the selector defaults to index 0.
        if (filterInfo.id == 0 && selectedParamPosition != -1) {
            switchPage(false, false)
        } else if (selectedParamPosition == -1) {
            selectedParamPosition = 0
        }

        binding.hslLayout.root.setAdjustments(adjusts["HSL"]?.valueMap as Map<String, HSLAdjust>?)
    }

    /**
     * Swaps to the second list. The empty-state view here is driven by favoriteFilters, and notify
     * posts a full rebind.
     */
    fun showOtherPanel(show: Boolean, notify: Boolean) {
        binding.rvOtherList.visibility = if (show) View.VISIBLE else View.GONE
        binding.clFavoriteEmpty.visibility =
            if (show && favoriteFilters.isEmpty()) View.VISIBLE else View.GONE
        binding.rvFilters.visibility = if (!show) View.VISIBLE else View.GONE
        binding.tvAdd.visibility = if (!show) View.VISIBLE else View.GONE
        if (notify) {
            post {
                notifyOtherAdapter()
            }
        }
    }

    /**
     * Shows the main list and hides the second list and the add button.
     */
    fun showFilterPanel(show: Boolean) {
        binding.rvFilters.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvAdd.visibility = if (show) View.VISIBLE else View.GONE
        binding.rvOtherList.visibility = if (!show) View.VISIBLE else View.GONE
        binding.clFavoriteEmpty.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * Same swap as showOtherPanel, with the empty-state view driven by recentFilters.
     */
    fun showRecentPanel(show: Boolean) {
        binding.rvOtherList.visibility = if (show) View.VISIBLE else View.GONE
        binding.clFavoriteEmpty.visibility =
            if (show && recentFilters.isEmpty()) View.VISIBLE else View.GONE
        binding.rvFilters.visibility = if (!show) View.VISIBLE else View.GONE
        binding.tvAdd.visibility = if (!show) View.VISIBLE else View.GONE
    }

    fun clearCache() {
        MemoryCacheHolder.clearCache()
    }

    /**
     * Turns the list into a name map, updates the parameter orders, and then recomputes whether
     * restore is available.
     */
    fun setAdjustList(adjusts: ArrayList<FilterAdjust>?) {
        val adjustMap = mutableMapOf<String, FilterAdjust>()
        adjusts?.forEach { adjust ->
            adjustMap[adjust.name] = adjust
        }
        setCustomFilterParamAndPosition(adjustMap)

        updateRestoreEnabled(adjusts)
    }

    /**
     * For user-custom filters, restore is enabled only when a listener exists and reports no
     * changes. Otherwise it is enabled when any adjust has a non-zero value or a valueMap, e.g.
     * [Exposure 0, HSL with a map] enables it, while [Exposure 0] or null does not.
     */
    fun updateRestoreEnabled(adjusts: ArrayList<FilterAdjust>?) {

        val enable = if (currentSelectedFilter.isUserCustomFilter()) {
            filterMenuListener?.let { !it.hasChanges() } ?: false
        } else {
            adjusts?.firstOrNull { it.value != 0f || it.valueMap != null } != null
        }

        binding.ivAdjustArrayRestore.alpha = if (enable) 1.0f else 0.3f
        binding.ivAdjustArrayRestore.isEnabled = enable
    }

    /**
     * Only reveals the apply-to-all control; nothing shown here hides it again.
     */
    fun showApplyToAll() {
        binding.dividerApplyToAll.visibility = View.VISIBLE
        binding.tvFilterApplyToAll.visibility = View.VISIBLE
    }

    /**
     * The slide direction comes from comparing child indices. Example: showing child 0 while child
     * 1 is current slides the new page in from the left. Without switchVisibility, or when the
     * target page is already shown, no animation runs.
     */
    private fun switchPage(forAdjust: Boolean, switchVisibility: Boolean) {

        val position = binding.filterContentFlipper.indexOfChild(if (forAdjust) binding.filterLayout else binding.manualFilterLayout)
        val current = binding.filterContentFlipper.displayedChild
        if (switchVisibility) {
            val context = context
            when {
                current > position -> {
                    binding.filterContentFlipper.setInAnimation(context, R.anim.slide_in_from_left)
                    binding.filterContentFlipper.setOutAnimation(context, R.anim.slide_out_to_right)
                }
                current < position -> {
                    binding.filterContentFlipper.setInAnimation(context, R.anim.slide_in_from_right)
                    binding.filterContentFlipper.setOutAnimation(context, R.anim.slide_out_to_left)
                }
                else -> {
                    binding.filterContentFlipper.inAnimation = null
                    binding.filterContentFlipper.outAnimation = null
                }
            }
        } else {
            binding.filterContentFlipper.inAnimation = null
            binding.filterContentFlipper.outAnimation = null
        }
        binding.filterContentFlipper.displayedChild = position

        updatePageState()
    }

    /**
     * Reads the page actually shown, so tab alpha, indicators and the restore control stay
     * consistent whichever path changed the page.
     */
    private fun updatePageState() {
        val forAdjust = binding.filterContentFlipper.displayedChild == binding.filterContentFlipper.indexOfChild(binding.filterLayout)

        // 更新Tab高亮
        binding.filterText.alpha = if (forAdjust) 1.0f else 0.5f
        binding.filterManualText.alpha = if (forAdjust) 0.5f else 1.0f

        binding.filterIndicatorView.visibility = if (forAdjust) View.VISIBLE else View.INVISIBLE
        binding.filterManualIndicatorView.visibility = if (forAdjust) View.INVISIBLE else View.VISIBLE

        // On the manual page, a pending parameter index is scrolled to after the selector's next
        // layout pass.
        if (!forAdjust && selectedParamPosition != -1) {
            binding.filterScrollSelectorView.post { scrollToParamPosition() }
        }

        // 选择工具显示「还原」
        binding.ivAdjustArrayRestore.visibility = if (forAdjust) View.GONE else View.VISIBLE
        binding.dividerRestore.visibility = if (forAdjust) View.GONE else View.VISIBLE
    }

    /**
     * Consumes the pending index so later page switches do not scroll again.
     */
    private fun scrollToParamPosition() {
        binding.filterScrollSelectorView.scrollToPosition(selectedParamPosition)
        selectedParamPosition = -1
    }

    private fun showImportTips() {
        (context as? BaseActivity)?.also { activity ->
            CommonTipBottomSheetDialog(activity).apply {
                filterMenuListener?.onShowImportDialog(this)
                setTitleRes(R.string.common_import_tips)
                applyCopyright()
                setOnConfirmClick { importFromFileManager(activity) }
            }.show()
        }
    }

    private fun importFromFileManager(activity: BaseActivity) {

        fun onOpenFailed(e: Throwable?) {
            Toast.makeText(activity, "Error to open file system", Toast.LENGTH_SHORT).show()
        }

        // Opens the system picker for any openable document type.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

        RxActivityResultHelper.from(activity).startForResult(intent, 100)
            ?.subscribe({
                // Cancelled picks and results without data are ignored. The picked Uri is resolved
                // to a file path and offered for import, and errors from the result stream show a
                // toast.
                if (it.resultCode != Activity.RESULT_OK || it.data == null) return@subscribe
                val uri = it.data?.data
                val mimeType = it.data?.type

                val filePath = com.fendevan.core.util.MediaUtil.getFilePathFromUri(context, uri, mimeType)
                showAddFilterDialog(activity, filePath)
            }, {
                onOpenFailed(it)
            })
    }

    /**
     * Sends the new state to the view model and shows the matching favorite toast; the callers
     * update the in-memory flag themselves.
     */
    private fun toggleFavoriteFilter(filter: Filter, isFavorite: Boolean) {
        filterChooseViewModel.updateFilterSelection(filter, isFavorite)
        FavoriteToast.show(isFavorite, context)
    }

    /**
     * Twelve manual parameters in display order. The name strings are the keys matched against
     * FilterAdjust.name when orders are restored and sent back in onCustomParamChanged, so they
     * must stay exactly as spelled.
     */
    private fun initAdjustParams() {
        adjustParams.clear()
        adjustParams.add(ResourceItem("Exposure", R.drawable.ic_filter_manual_exposure, R.string.editor_filter_manual_exposure, 0, -100, 100))
        adjustParams.add(ResourceItem("Contrast", R.drawable.ic_filter_manual_contrast, R.string.editor_filter_manual_contrast, 0, -100, 100))
        adjustParams.add(ResourceItem("Brightness", R.drawable.ic_filter_manual_brightness, R.string.editor_filter_manual_brightness, 0, -100, 100))
        adjustParams.add(ResourceItem("Saturation", R.drawable.ic_filter_manual_saturation, R.string.editor_filter_manual_saturation, 0, -100, 100))
        adjustParams.add(ResourceItem("Vibrance", R.drawable.ic_filter_manual_vibrance, R.string.editor_filter_manual_vibrance, 0, -100, 100))
        adjustParams.add(ResourceItem("Tempture", R.drawable.ic_filter_manual_temperature, R.string.editor_filter_manual_temperature, 0, -100, 100))
        adjustParams.add(ResourceItem("Vignette", R.drawable.ic_filter_manual_vignette, R.string.editor_filter_manual_vignette, 0, -100, 100))
        adjustParams.add(ResourceItem("HSL", R.drawable.ic_filter_manual_hsl, R.string.editor_filter_manual_hsl, 0, -100, 100))
        adjustParams.add(ResourceItem("Sharpen", R.drawable.ic_filter_manual_sharpen, R.string.editor_filter_manual_sharpen, 0, 0, 100))
        adjustParams.add(ResourceItem("Hue", R.drawable.ic_filter_manual_hue, R.string.editor_filter_manual_hue, 0, -100, 100))
        adjustParams.add(ResourceItem("Highlight", R.drawable.ic_filter_manual_highlight, R.string.editor_filter_manual_highlight, 0, 0, 100))
        adjustParams.add(ResourceItem("Shadow", R.drawable.ic_filter_manual_shadow, R.string.editor_filter_manual_shadow, 0, 0, 100))
    }

    /**
     * Reduced set used by refreshAdjustPanel for protected custom filters.
     */
    private fun initShortAdjustParams() {
        adjustParams.clear()
        adjustParams.add(ResourceItem("Exposure", R.drawable.ic_filter_manual_exposure, R.string.editor_filter_manual_exposure, 0, -100, 100))
        adjustParams.add(ResourceItem("Tempture", R.drawable.ic_filter_manual_temperature, R.string.editor_filter_manual_temperature, 0, -100, 100))
    }

    /**
     * Skips the assignment when that child is already shown.
     */
    private fun setAdjustDisplayedChild(child: Int) {
        if (binding.adjustFlipper.displayedChild != child) {
            binding.adjustFlipper.displayedChild = child
        }
    }

    /**
     * Converts intensity to whole percent, truncating and clamping to 0..100; e.g. 0.657 gives 65,
     * 1.2 gives 100 and -0.1 gives 0.
     */
    private fun setCurrentIntensity(intensity: Float) {
        val progress = 0.coerceAtLeast(100.coerceAtMost((intensity * 100).toInt()))
        binding.intensitySeekBar.progress = progress
        binding.intensityText.text = "$progress"
    }

    /**
     * Offsets the adapter's selected position by the number of groups before passing it as the
     * location extra.
     */
    private fun getFilterPosition(): Int {
        return customParamFilterAdapter.selectedPosition + filterGroups.size
    }

    /**
     * Finds the first group containing the current uuid, highlights its tab and shows the main
     * list. If no group contains it, the second list is shown with the current filter marked.
     */
    fun scrollToCurrentGroup() {
        filterGroups.forEachIndexed { index, filterGroup ->
            val uuids = filterGroup.filterList.map { it.filterUUID }
            if (uuids.contains(currentSelectedFilter.filterUUID)) {
                with(binding.filterCategoryIndicator) {
                    onPageSelected(index)
                    onPageScrolled(index, 0f, 0)
                }
                showFilterPanel(true)
                return
            }
        }
        otherFilterAdapter.selectedFilter = currentSelectedFilter
        showOtherPanel(true, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setCustomFilterParamAndPosition(adjusts: Map<String, FilterAdjust>) {

        selectedParamPosition = -1
        binding.filterValueRulerView.setCurrentValue(0)

        adjustParams.forEachIndexed { i, param ->
            when {
                param.name == "HSL" -> {
                    val map = adjusts["HSL"]?.valueMap
                    param.order = if (HSLAdjust.hasHSLChanged(map)) 100 else 0
                    binding.hslLayout.root.setAdjustments(map as Map<String, HSLAdjust>?)
                }
                else -> param.order = ((adjusts[param.name]?.value ?: 0.0f) * 100).roundToInt()
            }

            param.visible = false
            if (param.order != 0 && selectedParamPosition == -1) {
                selectedParamPosition = i
            }
        }
        customParamFilterAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdjustPanel() {
        if (currentSelectedFilter.isProtectCustomFilter()) {
            binding.tvFilterAdjustLimit.visibility = VISIBLE
            initShortAdjustParams()
            setParamPosition(0)
        } else {
            binding.tvFilterAdjustLimit.visibility = GONE
            initAdjustParams()
        }
        customParamFilterAdapter.notifyDataSetChanged()
    }

    /**
     * HSL shows the HSL editor (flipper child 1); every other parameter shows the ruler (child 0).
     */
    private fun setParamPosition(position: Int) {
        when {
            adjustParams[position].name == "HSL" -> setAdjustDisplayedChild(1)
            else -> setAdjustDisplayedChild(0)
        }
        customParamFilterAdapter.setSelectedPosition(position)
    }

    private fun setupAdjustAdapter() {
        initAdjustParams()
        customParamFilterAdapter = CustomParamFilterAdapter(adjustParams)
        binding.filterScrollSelectorView.setAdapter(customParamFilterAdapter)
        // Delayed selections are posted to the ruler so the range is set after its pending layout;
        // immediate ones update it right away.
        binding.filterScrollSelectorView.setOnScrollSelectListener { onItemPosition, isDelayed ->
            if (isDelayed) {
                binding.filterValueRulerView.post {
                    setParamPosition(onItemPosition)
                    val item = customParamFilterAdapter.selectedItem
                    binding.filterValueRulerView.setRange(item.type, item.flags, item.order)
                }
            } else {
                setParamPosition(onItemPosition)
                val item = customParamFilterAdapter.selectedItem
                binding.filterValueRulerView.setRange(item.type, item.flags, item.order)
            }
        }
        // Only user drags are handled. The ruler value is stored rounded as the parameter's order,
        // the item is undimmed, and value/100 is sent, e.g. 37 sends 0.37.
        binding.filterValueRulerView.setOnValueChangeListener { value, fromUser ->
            if (fromUser) {
                val param = customParamFilterAdapter.selectedItem
                param.order = Math.round(value)
                customParamFilterAdapter.setSelectedDimmed(false)
                customParamFilterAdapter.refreshSelected()
                filterMenuListener?.onCustomParamChanged(FilterAdjust(param.name, value / 100))
            }
        }
        // A tap on another parameter scrolls to it and selects it. A tap on the selected parameter
        // toggles dimming: dimmed sends 0 and undimmed sends order/100, while HSL only toggles
        // preview mode.
        customParamFilterAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != customParamFilterAdapter.selectedPosition) {
                val item = customParamFilterAdapter.selectedItem
                binding.filterScrollSelectorView.selectPosition(position, true)
                setParamPosition(position)
                binding.filterValueRulerView.setRange(item.type, item.flags, item.order)
            } else {
                val dimmed = customParamFilterAdapter.toggleDimmed(position)
                val item = customParamFilterAdapter.selectedItem
                if (item.name == "HSL") {
                    setHslSelected(item, dimmed)
                } else {
                    filterMenuListener?.onCustomParamChanged(FilterAdjust(item.name, if (dimmed) 0.0f else item.order / 100.0f))
                }
            }
        }
    }

    /**
     * A touch-down outside the focused EditText's screen bounds clears its focus and consumes the
     * event, so that tap is not passed on to any child.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = findFocus()
            if (v is EditText) {
                val point = IntArray(2)
                v.getLocationOnScreen(point)
                val left = point[0]
                val top = point[1]
                val bottom: Int = top + v.getHeight()
                val right: Int = left + v.getWidth()
                if (!(ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom)) {
                    v.clearFocus()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The isRegistered guards make repeated attach and detach cycles register and unregister only
     * once each.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread; the event's filter is selected at full intensity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSelectedStatus(event: FilterGroupSelectedEvent) {
        selectFilter(event.uuid, 1.0f)
    }

    /**
     * Applies the filter and intensity, optionally moves to its group and to the filter page,
     * rebuilds the adjust panel, updates the intensity controls and posts a selection refresh
     * before notifying the listener.
     */
    fun selectFilter(
        uuid: String,
        intensity: Float,
        scrollToGroup: Boolean = true,
        useFlag: Boolean = false
    ) {
        applyFilterIntensity(uuid, intensity)
        if (scrollToGroup) {
            scrollToCurrentGroup()
            refreshCurrentFilter()
            switchPage(true, false)
        }
        refreshAdjustPanel()

        // A filter whose filterType is 4000 allows intensity edits only if allowEdit is set; any
        // other filter allows them unless its filterId is 0.
        val enable = when {
            currentSelectedFilter.filterType.toInt() == 4000 -> currentSelectedFilter.allowEdit
            else -> currentSelectedFilter.filterId != 0
        }
        setIntensityEnabled(enable)
        setCurrentIntensity(currentSelectedFilter.intensity)

        post {
            refreshAdapters(false)
        }
        filterMenuListener?.onSelectFilter(currentSelectedFilter, currentSelectedFilter.intensity, useFlag)
    }

    /**
     * Returns the live backing list, which applyFilterGroups clears and refills.
     */
    fun getFilterList(): List<Filter> = allFilters

    private fun setIntensityEnabled(enable: Boolean) {
        val alpha = if (enable) 1.0f else 0.3f
        binding.intensityLabelText.alpha = alpha
        binding.intensityText.alpha = alpha

        binding.intensitySeekBar.alpha = alpha
        binding.intensitySeekBar.isEnabled = enable
    }

    /**
     * Throws IllegalStateException when the context is not a FragmentActivity.
     */
    override val lifecycle: Lifecycle
        get() = (context as? FragmentActivity)?.lifecycle ?: throw IllegalStateException()

    fun setFilterMenuListener(listener: FilterManageCallback?) {
        filterMenuListener = listener
    }

    /**
     * Forwards every HSL change as an "HSL" adjust with version 1. When the change leaves no
     * edits, the selected HSL item drops its visible mark and takes order 100 in manual mode or 0
     * otherwise, and it is redrawn only if either value changed.
     */
    private fun setupHslCallback() {
        binding.hslLayout.root.callback = object : FilterHSLLayout.HSLChangeListener {

            override fun onAdjustChanged(valueMap: HashMap<String, HSLAdjust>?, manualMode: Boolean, hasChanges: Boolean) {
                filterMenuListener?.onCustomParamChanged(FilterAdjust("HSL", version = 1, valueMap = valueMap))

                if (!hasChanges) { // 解决这里同时清除标识和变更排序的情况
                    customParamFilterAdapter.selectedItem.apply {
                        if (name == "HSL") {
                            val visibleCleared = if (visible) {
                                visible = false
                                true
                            } else {
                                false
                            }
                            val previous = order
                            order = if (manualMode) 100 else 0
                            if (previous != order || visibleCleared) {
                                customParamFilterAdapter.refreshSelected()
                            }
                        }
                    }
                }
            }
        }
    }

    fun setMenuWidth(width: Int) {
        binding.hslLayout.root.setMenuWidth(width)
    }

    /**
     * Matches by filterId against the loaded list. If found, it is selected at once and cleared;
     * otherwise it waits for applyFilterGroups.
     */
    fun setPendingSelectedFilter(filter: Filter) {
        pendingSelectedFilter = filter

        val tempFilter = pendingSelectedFilter?.let { f ->
            allFilters.find { f.filterId == it.filterId }
        }
        tempFilter?.let {
            selectFilter(it.filterUUID, it.intensity)
            pendingSelectedFilter = null
        }
    }

    /**
     * Ignores null and a bitmap equal to the current one. The MD5 is computed once here and shared
     * by both adapters, with an empty-string fallback, before a full rebind.
     */
    fun setThumbnail(bitmap: Bitmap?) {
        if (bitmap == null || thumbnail == bitmap) return

        thumbnail = bitmap
        val key = thumbnailBitmapMD5
        filterAdapter.coverBitmap = thumbnail
        filterAdapter.groupKey = key ?: ""
        otherFilterAdapter.coverBitmap = thumbnail
        otherFilterAdapter.groupKey = key ?: ""

        refreshAdapters(true)
    }

    /**
     * Compresses the thumbnail to PNG at quality 100 on every read and hashes the bytes with
     * Md5Utils; it is null when no thumbnail is set.
     */
    private val thumbnailBitmapMD5: String?
        get() {
            return thumbnail?.let {
                val byteArrayOutputStream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                Md5Utils.md5Bytes(byteArrayOutputStream.toByteArray())
            }
        }
}
