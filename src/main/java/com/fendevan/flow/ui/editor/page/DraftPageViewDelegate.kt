/*
 * Hosts the editor's draft pages in a ViewPager2 and keeps that pager in step with
 * FlowEditorViewModel state. Outside full-screen mode, the pager shows one page per draft plus a
 * trailing page with no draft. A replaced snap helper stops non-premium users from settling on
 * that trailing page once the draft count reaches the advertisement's page limit, and shows a
 * subscription dialog when scrolling stops. State observers sync the page list, the selected page,
 * full-screen mode and UI effects, and forward updates to the child page fragments, which are
 * found by the adapter's "f"+itemId tags. onBind must run setupViewPager before observeState,
 * because the observers use the adapter and RecyclerView fields that it initializes.
 */
package com.fendevan.flow.ui.editor.page

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.LayoutStatus
import com.fendevan.flow.ui.editor.LayoutStatusChanged
import com.fendevan.flow.ui.editor.PlayerGroupMarginBottom
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.splash.SplashAdvertisementStore
import premium.PremiumService
import app.subscription.SubscriptionDialog
import java.util.UUID
import kotlin.math.max

class DraftPageViewDelegate(
    mvrxViewId: String,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val clRoot: View,
    private val vpDraftPage: ViewPager2,
    private val tvMenuPage: TextView,
    private val fragmentActivity: FragmentActivity,
    private val launchAppManager: SplashAdvertisementStore,
    private val premiumService: PremiumService,
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Switches both the adapter's item count and the page transformer's mode, and exempts paging
     * from the page limit check.
     */
    private var fullScreen: Boolean = false
    /**
     * Set by the snap helper when it refuses the trailing page, and consumed once the pager goes
     * idle so the dialog opens only after the scroll has settled.
     */
    private var limitReached: Boolean = false

    /**
     * Local copy of the last observed draft list; the adapter reads only this copy, so it changes
     * only inside the draftPages observer.
     */
    private var draftPages = listOf<DraftPage>()

    private lateinit var draftPageRecyclerView: RecyclerView

    private lateinit var draftPageAdapter: FragmentStateAdapter

    /**
     * Its hashCode is the item id of the trailing page. It is regenerated whenever the draft count
     * changes, which gives that page a fresh id so the adapter treats it as a new item.
     */
    var draftPageListId = UUID.randomUUID().toString()

    /**
     * Base text size of the page count badge, in dip.
     */
    private val pageTextSize = 10f

    /**
     * 获取底部偏移量
     */
    val bottomOffset: Int
        get() = clRoot.height - vpDraftPage.bottom

    fun getCurrentItem2(): Int {
        return vpDraftPage.currentItem
    }

    fun getCurrentFragment(): DraftPageEditorFragment? {
        return getFragmentAt(vpDraftPage.currentItem)
    }

    /**
     * Out-of-range positions return null. A page that is in range but not yet created also returns
     * null, because the lookup finds only fragments already added to the activity's fragment
     * manager.
     */
    fun getFragmentAt(position: Int): DraftPageEditorFragment? {
        if (position < 0) {
            return null
        }
        if (position >= draftPageAdapter.itemCount) {
            return null
        }
        val itemId = draftPageAdapter.getItemId(position)
        // FragmentStateAdapter tags each fragment it adds as "f" followed by its item id, so this
        // tag matches the id from getItemId.
        return fragmentActivity.supportFragmentManager.findFragmentByTag("f$itemId") as? DraftPageEditorFragment
    }

    private fun setupViewPager() {
        // ViewPager2's first child is its internal RecyclerView. A cache size of zero and no
        // prefetch keep extra views from being kept or built beyond what offscreenPageLimit asks
        // for.
        draftPageRecyclerView = (vpDraftPage.getChildAt(0) as RecyclerView).apply {
            setItemViewCacheSize(0)
            layoutManager?.isItemPrefetchEnabled = false
        }
        draftPageAdapter = object : FragmentStateAdapter(fragmentActivity) {

            // 末尾的新增页以 draftPageListId 的 hashCode 作为 id
            override fun containsItem(itemId: Long): Boolean {
                // Must agree with getItemId; an id that is not reported here makes the adapter
                // drop that item's saved fragment.
                if (itemId == draftPageListId.hashCode().toLong()) {
                    return true
                }
                val gcItems = draftPages.map { it.localID.hashCode().toLong() }
                return gcItems.contains(itemId)
            }

            override fun createFragment(position: Int): Fragment {
                // A position at or past the end of the list, which is the trailing page, gets a
                // null draftPage.
                val subEditorArgument = DraftPageEditorArgument(
                    draftPage = if (position >= draftPages.size) null else draftPages[position],
                    briefSaveDirPath = flowEditorViewModel.briefSaveDirPath,
                    projectShareConfigInfo = flowEditorViewModel.draftOption()
                )
                return DraftPageEditorFragment.newInstance(subEditorArgument)
            }

            override fun getItemCount(): Int {
                // Example: with 3 drafts the count is 4 in normal mode (positions 0 to 2 are
                // drafts and 3 is the trailing page) and 3 in full-screen mode. An empty list
                // gives 0 even though a trailing page would otherwise exist.
                return if (fullScreen) draftPages.size else if (draftPages.isNotEmpty()) draftPages.size + 1 else 0
            }

            override fun getItemId(position: Int): Long {
                return if (position >= draftPages.size) {
                    draftPageListId.hashCode()
                } else {
                    draftPages[position].localID.hashCode()
                }.toLong()
            }
        }

        // Must run after draftPageRecyclerView is assigned, because the replacement attaches to
        // that RecyclerView.
        replaceSnapHelper()

        vpDraftPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (flowEditorViewModel.shouldShowAdjacentVideoViews()) {
                    // The delay gives neighbouring fragments time to be created. Neighbours that
                    // still do not exist are skipped through the null return of getFragmentAt.
                    vpDraftPage.postDelayed(
                        {
                            // 处理当前页左右相邻的页
                            getFragmentAt(position - 1)?.showVideoView()
                            getFragmentAt(position + 1)?.showVideoView()
                        },
                        300,
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // limitReached is set during the fling, so it is checked only when scrolling
                // stops, and it is cleared so that a single refusal opens a single dialog.
                if (state == ViewPager2.SCROLL_STATE_IDLE && limitReached) {
                    showPageLimitDialog()
                    limitReached = false
                }
            }
        })

        // Keeps one page on each side alive, which is what the neighbour lookups at position - 1
        // and position + 1 depend on.
        vpDraftPage.offscreenPageLimit = 1
        vpDraftPage.adapter = draftPageAdapter
        setupPageTransformer(draftPageRecyclerView)
    }

    private fun setupAddButton() {
        tvMenuPage.setOnClickListener { onAddButtonClicked(it) }
    }

    private fun onAddButtonClicked(view: View) {
        flowEditorViewModel.onMenuPageClick()
        flowEditorViewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.SHOW_GRID_VIEW))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeState() {
        // The draft list observer is registered first; the other observers assume the adapter
        // already reflects the current list.
        observeDraftPages()
        observeDraftUpdateTime()
        observeUiEffect()
        observeActivatedEdit()
        observeSelectedDraftPage()
        observeFullScreen()
    }

    private fun observeActivatedEdit() {
        // Runs on each change of the active component or its update time, so re-activating the
        // same component still re-applies the setting.
        flowEditorViewModel.onEach(FlowEditorState::activatedEditComponent, FlowEditorState::activatedEditComponentUpdateTime, uniqueOnly("DraftPageViewDelegate")) { component, _ ->
            // 编辑组件时禁止前后翻页
            setUserInputEnabled(component == null)
        }
    }

    /**
     * 观察当前选中的草稿
     */
    private fun observeSelectedDraftPage() {
        flowEditorViewModel.onEach(FlowEditorState::draftPage, uniqueOnly("DraftPageViewDelegate")) {
            withState(flowEditorViewModel) { state ->
                val targetId = state.draftPage?.localID ?: return@withState
                // The pager index is compared with the state's list rather than the local
                // draftPages copy.
                val currentPage = state.draftPages.getOrNull(vpDraftPage.currentItem)
                if (currentPage?.localID != state.draftPage?.localID) {
                    val targetIds = state.draftPages.map { it.localID }
                    val targetIndex = targetIds.indexOf(targetId)
                    // Stops when the selected draft is not in the list or the pager is already on
                    // its page.
                    if (targetIndex < 0 || targetIndex == vpDraftPage.currentItem) {
                        return@withState
                    }
                    hideTransformPanels()
                    // With a pending change the pager scrolls with animation and the subtitle lock
                    // is released. Otherwise it jumps straight to the page.
                    if (flowEditorViewModel.isPendingChange()) {
                        vpDraftPage.setCurrentItem(targetIndex, true)
                        flowEditorViewModel.setSubtitleLocked(false)
                    } else {
                        vpDraftPage.setCurrentItem(targetIndex, false)
                    }
                }
            }
        }
    }

    /**
     * 观察草稿列表的变化
     */
    private fun observeDraftPages() {
        flowEditorViewModel.onEach(FlowEditorState::draftPages, uniqueOnly("DraftPageViewDelegate")) { drafts ->
            if (drafts.size > 1) {
                tvMenuPage.isVisible = true
                var content = drafts.size.toString()
                tvMenuPage.text = content
                tvMenuPage.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (content.length > 2) max(2f, pageTextSize - (content.length - 2) * 2f) else pageTextSize,
                )
            } else {
                tvMenuPage.isVisible = false
            }
            if (draftPages.size != drafts.size) {
                draftPageListId = UUID.randomUUID().toString()
            }
            // Drafts with a null or blank localID are left out, so fragments showing such drafts
            // are never updated here.
            val newDraftsMap = buildMap<String, DraftPage> {
                drafts.forEach {
                    val id = it.localID
                    if (!id.isNullOrBlank()) {
                        put(id, it)
                    }
                }
            }
            // 更新子页
            val fragments = fragmentActivity.supportFragmentManager.fragments
            fragments.forEach { fragment ->
                if (fragment is DraftPageEditorFragment) {
                    withState(fragment.draftPageEditorViewModel) { state ->
                        val newTarget = state.draftPage?.localID?.let { newDraftsMap[it] }
                        // The fragment's view model is updated only when the draft with the same
                        // localID differs, which avoids updates when nothing changed.
                        if (newTarget != null && newTarget != state.draftPage) {
                            fragment.draftPageEditorViewModel.update(newTarget)
                        }
                    }
                }
            }

            var targetIndex = -1
            // 列表长度没有变化时, 记录当前页在新列表中的 index, 更新后重新滚动到这个页
            if (draftPages.size == drafts.size) {
                val currentIndex = vpDraftPage.currentItem
                val currentDraftLocalId = draftPages.getOrNull(currentIndex)?.localID
                val currentDraft = currentDraftLocalId?.let { newDraftsMap[currentDraftLocalId] }
                targetIndex = if (currentDraft == null) {
                    -1
                } else {
                    // Example: the current index is 1, holding draft B, and the new list is [B, A,
                    // C]. targetIndex becomes 0 and the pager moves to keep B in view.
                    drafts.indexOf(currentDraft)
                }
                if (targetIndex < 0 || targetIndex == currentIndex) {
                    targetIndex = -1
                }
            }

            // Assigned before setCurrentItem and the notify call, so the adapter reads the new
            // list during both.
            draftPages = drafts
            if (targetIndex != -1) {
                vpDraftPage.setCurrentItem(targetIndex, false)
            }
            draftPageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 草稿更新时间变化时通知当前页
     */
    private fun observeDraftUpdateTime() {
        flowEditorViewModel.onEach(FlowEditorState::draftUpdateTime, uniqueOnly()) {
            getCurrentFragment()?.draftPageEditorViewModel?.updateDraft(it)
        }
    }

    private fun observeFullScreen() {
        flowEditorViewModel.onEach(FlowEditorState::isFullScreen, uniqueOnly("DraftPageViewDelegate")) {
            // Only a real change in the mode is acted on, because the notify call below rebuilds
            // all pages.
            if (fullScreen != it) {
                fullScreen = it
                if (!fullScreen) {
                    // The full-screen transformer leaves translationX on the visible pages, so it
                    // is cleared when leaving that mode.
                    val childCount = draftPageRecyclerView.childCount
                    for (i in 0 until childCount) {
                        draftPageRecyclerView.getChildAt(i)?.translationX = 0f
                    }
                }
                // The item count differs by one between modes, as the trailing page is added or
                // removed.
                draftPageAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun observeUiEffect() {
        flowEditorViewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("DraftPageViewDelegate")) { effect ->
            if (effect is PlayerGroupMarginBottom) {
                // Mutates the effect before it is forwarded. A positive margin is reduced by the
                // space below the pager, for example 300 - 60 = 240. Zero or negative margins pass
                // through unchanged.
                effect.marginBottom = if (effect.marginBottom > 0) {
                    effect.marginBottom - bottomOffset
                } else {
                    effect.marginBottom
                }
            }
            if (effect.postDraftPage) {
                getCurrentFragment()?.draftPageEditorViewModel?.postUiEffect(effect)
            }
        }
    }

    private fun setupPageTransformer(recyclerView: RecyclerView) {
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            transformPage(recyclerView, page, position)
        }
        vpDraftPage.setPageTransformer(pageTransformer)
    }

    private fun transformPage(recyclerView: RecyclerView, page: View, position: Float) {
        if (fullScreen) {
            // In full-screen mode each page shifts by 40dp per unit of position, so a neighbour at
            // position 1 moves 40dp.
            page.translationX = 40.dpToPxInt() * position
        } else {
            page.translationX = 0f
            val pageHolder = recyclerView.getChildViewHolder(page)
            // Only the trailing page is resized, and only while it is coming into view (position
            // between 0 and 1).
            if (pageHolder != null && pageHolder.layoutPosition == draftPageAdapter.itemCount - 1) {
                if (position < 0 || position > 1) {
                    return
                }
                updatePageWidth(page, position)
                // The trailing page's player copies the aspect ratio of the draft page just before
                // it, so the two match while swiping.
                updatePlayerRatio(page, pageHolder.layoutPosition - 1)
            }
        }
    }

    private fun updatePlayerRatio(page: View, index: Int) {
        val player = page.findViewById<View?>(R.id.player) ?: return
        val fragment = getFragmentAt(index) ?: return
        val playerSize = fragment.getVideoView()?.playerSize ?: return
        val params = player.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "${playerSize.width}:${playerSize.height}"
        player.layoutParams = params
    }

    private fun updatePageWidth(page: View, position: Float) {
        val decorationContainer = page.findViewById<View?>(R.id.decoration_container) ?: return
        val params = decorationContainer.layoutParams
        // The container narrows as the page moves away. Example: a page 1000px wide at position
        // 0.25 gets a width of 750px.
        params.width = (page.width * (1 - position)).toInt()
        decorationContainer.layoutParams = params
    }

    private fun setUserInputEnabled(enabled: Boolean) {
        // Writes only when the requested value differs from the current one. A request to enable
        // while the view model is loading still leaves input disabled.
        if (vpDraftPage.isUserInputEnabled != enabled) {
            vpDraftPage.isUserInputEnabled = enabled && !flowEditorViewModel.isLoading()
        }
    }

    private fun replaceSnapHelper() {
        // Swaps ViewPager2's private snap helper through reflection and re-adds its scroll event
        // listener. Any exception is only printed.
        try {
            val snapHelper = DraftPageSnapHelper()
            val snapHelperField = ViewPager2::class.java.getDeclaredField("mPagerSnapHelper")
            snapHelperField.isAccessible = true
            snapHelperField.set(vpDraftPage, snapHelper)

            val adapterField = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
            adapterField.isAccessible = true
            val onScrollListener: RecyclerView.OnScrollListener = adapterField.get(vpDraftPage) as RecyclerView.OnScrollListener
            // Clearing the listeners and the fling listener is needed because attachToRecyclerView
            // does not allow a RecyclerView that already has a fling listener. The pager's own
            // scroll listener is then added back.
            draftPageRecyclerView.clearOnScrollListeners()
            draftPageRecyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(draftPageRecyclerView)
            draftPageRecyclerView.addOnScrollListener(onScrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enforces the page limit for both the settle after a drag and the target of a fling. Premium
     * users and full-screen mode skip the check.
     */
    private inner class DraftPageSnapHelper : PagerSnapHelper() {
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            // During a fake drag there is no snap view, so the snap is left to the fake drag.
            val snapView = if (vpDraftPage.isFakeDragging) {
                null
            } else {
                super.findSnapView(layoutManager)
            }

            if (snapView == null || fullScreen || premiumService.isPremium()) {
                return snapView
            }

            val snapPosition = draftPageRecyclerView.getChildViewHolder(snapView).layoutPosition
            val lastPosition = draftPageAdapter.itemCount - 1
            if (snapPosition != lastPosition) {
                return snapView
            }

            // Example: with a limit of 5 and 5 drafts, the trailing page is at position 5, so the
            // snap goes back to position 4 and the dialog is armed.
            if (draftPages.size >= launchAppManager.getAdvertisement().pageCountLimit) {
                limitReached = true
                return layoutManager.findViewByPosition(lastPosition - 1)
            }

            return snapView
        }

        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int,
        ): Int {
            val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

            if (fullScreen || premiumService.isPremium()) {
                return position
            }

            val lastPosition = draftPageAdapter.itemCount - 1
            if (position != lastPosition) {
                return position
            }
            // Same limit rule as findSnapView, applied to the position a fling would reach.
            if (draftPages.size >= launchAppManager.getAdvertisement().pageCountLimit) {
                limitReached = true
                return lastPosition - 1
            }
            return position
        }
    }

    /**
     * 达到子页面限制时弹出升级会员对话框
     */
    private fun showPageLimitDialog() {
        val limit = launchAppManager.getAdvertisement().pageCountLimit
        SubscriptionDialog(
            fragmentActivity,
            SubscriptionFrom.EDITOR_NEW_PAGE,
        ).setTitleRes(R.string.create_feature_blockade)
            .setSubTitle(
                SpannedString(
                    SpannableStringBuilder().apply {
                        // Each segment records the start index in l before appending, so its color
                        // span covers only the text just added.
                        val color1 = "#E6FFFFFF".toColorInt()
                        val span = ForegroundColorSpan(color1)
                        var l = length
                        append(fragmentActivity.getString(R.string.max_pages))
                        append(": ")
                        setSpan(span, l, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        val color2 = "#FF0A84FF".toColorInt()
                        val span2 = ForegroundColorSpan(color2)
                        l = length
                        // Shows the current draft count over the limit.
                        append("${draftPages.size}/$limit")
                        setSpan(span2, l, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                ),
            )
            .setContent(fragmentActivity.getString(R.string.max_pages_desc, limit))
            .show()
    }

    override fun onBind() {
        super.onBind()
        // setupViewPager must come first, because the observers and the click handler rely on the
        // adapter and RecyclerView it creates.
        setupViewPager()
        observeState()
        setupAddButton()
    }

    /**
     * Refreshes the drawers on the current page and both neighbours, so that panels do not stay
     * open on a page that scrolls off, and then re-enables swiping unless the view model is
     * loading.
     */
    fun hideTransformPanels() {
        val currentItem = vpDraftPage.currentItem
        getFragmentAt(currentItem - 1)?.getFlowEditorPanel()?.refreshDrawer()
        getFragmentAt(currentItem)?.getFlowEditorPanel()?.refreshDrawer()
        getFragmentAt(currentItem + 1)?.getFlowEditorPanel()?.refreshDrawer()
        setUserInputEnabled(true)
    }
}
