/*
 * Hosts a tab strip and pager of subtitle style categories. Inflation runs the repository init and
 * then watches the recently used count through TabCountCollector, which may add a leading recent
 * tab. The first postDrawableSelected call loads the category map, which rebuilds the shared tabs
 * list that TabsFragmentAdapter and the tab titles read. Picks flow back through the adapter into
 * callback and selectedType. Detaching cancels the running collections, and reattaching restarts
 * them.
 */
package com.fendevan.editorwidget.subtitle.type

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import com.google.android.material.tabs.TabLayoutMediator
import editor.binding.SubtitleStyleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router2
import org.greenrobot.eventbus.EventBus

class SubtitleTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface SubtitleTypeListener {
        fun onSubtypeSelected(subtype: SubtitleType)
        fun onMoreRequested()
    }

    /**
     * Receives page picks from TabsFragmentAdapter and the more-button click, and is cleared on
     * detach.
     */
    var callback: SubtitleTypeListener? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Its children are cancelled
     * on detach and the long-running observations are started again on reattach.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Page list shared with TabsFragmentAdapter, TabCountCollector and the title mediator. A
     * recent tab, when present, sits at index 0, and every change must be followed by an adapter
     * notification.
     */
    val tabs = mutableListOf<SubtitleTypeArgument>()

    private val subtitleTypeService by lazy {
        Router2.getService(SubtitleRepository::class.java).get()
    }

    /**
     * Assigned in initView during onFinishInflate, and read by TabCountCollector to find the first
     * page's fragment.
     */
    lateinit var fragmentStateAdapter: FragmentStateAdapter
    /**
     * Set by the first postDrawableSelected so categories load only once the view is used. On
     * reattach it tells the view to reload them.
     */
    private var refreshed = false
    private var detached = false

    internal val binding = SubtitleStyleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Whether the recent tab leads the list. TabCountCollector writes it and refreshData reads it.
     */
    internal var recentShown = false

    /**
     * Last style picked on any page, null until a pick is made.
     */
    internal var selectedType: SubtitleType? = null

    /**
     * Each emitted map replaces the whole tab list. For example, with recentShown true and
     * categories A (2 styles) and B (none), tabs become [Recent, A]. Only the upstream runs on IO.
     * A failure shows the error state, and its retry calls this method again.
     */
    private fun refreshData() {
        binding.multipleStatusView.showLoading()
        scope.launch {
            subtitleTypeService.observeSubtitleTypes().flowOn(Dispatchers.IO).catch {
                withContext(Dispatchers.Main) {
                    binding.multipleStatusView.showError()
                }
            }.collectLatest { typeMap ->
                tabs.clear()
                if (recentShown) {
                    tabs.add(
                        SubtitleTypeArgument(
                            context.getString(R.string.editor_subtitle_style_recent),
                            type = SubtitleStyleType.RECENT,
                        )
                    )
                }
                typeMap.forEach { entry ->
                    if (entry.value.isNotEmpty()) {
                        tabs.add(
                            SubtitleTypeArgument(
                                entry.key.showName,
                                entry.key.identityName,
                                serverSubtitleTypeCategory = entry.key,
                            )
                        )
                    }
                }

                withContext(Dispatchers.Main) {
                    binding.viewPager.adapter?.notifyDataSetChanged()
                    binding.multipleStatusView.showContent()
                }
            }
        }
    }

    private fun initView() {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = true
        fragmentStateAdapter = TabsFragmentAdapter(this, context)
        binding.viewPager.adapter = fragmentStateAdapter
        // Titles are read from tabs at bind time. The two true flags make the mediator refresh on
        // adapter notifications and smooth-scroll on tab clicks.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true
        ) { tab, position -> tab.text = tabs[position].showName }.attach()

        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            callback?.onMoreRequested()
        }
        binding.multipleStatusView.setOnRetryClickListener {
            refreshData()
        }
    }

    private suspend fun initRecentlyUsed() {
        SubtitleTypeRepository.observableSubtitleRecentUsedCount().collect(TabCountCollector(this))
    }

    override fun onDetachedFromWindow() {
        callback = null
        detached = true
        // Cancels only the children, so scope can still launch on reattach.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the first attach, where onFinishInflate has already started the observations.
        if (detached) {
            detached = false
            scope.launch { initRecentlyUsed() }
            if (refreshed) refreshData()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        scope.launch {
            // The recent count is observed only after init's flow finishes, normally or with an
            // error.
            SubtitleTypeRepository.init().onCompletion {
                initRecentlyUsed()
            }.collect()
        }
        initView()
    }

    fun confirm() {
        scope.launch {
            selectedType?.let { SubtitleTypeRepository.updateSubtitleTypeRecentUsed(it) }
        }
    }

    /**
     * Every call posts the drawable on the default EventBus.
     */
    fun postDrawableSelected(baseVideoSubtitleDrawable: BaseVideoSubtitleDrawable) {
        if (!refreshed) {
            refreshData()
            refreshed = true
        }
        EventBus.getDefault().post(AddStyleColorState(baseVideoSubtitleDrawable))
    }
}
