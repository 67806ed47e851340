/*
 * Shows subtitle styles in a three-column grid and hands the style the user picks to listener.
 * onBindingCreated runs setupViews before initData, because setupViews creates the lateinit
 * controller that every later load writes to. When the argument carries a server category, items
 * come page by page as flows from the routed SubtitleRepository, and pull-up load more appends
 * pages until category.count is reached. Otherwise one local query loads everything at once. Each
 * assignment to controller.subtitleTypes shows the content, each model build recomputes the cell
 * width, and an EventBus event clears the selection and rebuilds the grid.
 */
package com.fendevan.editorwidget.subtitle.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.args
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import editor.binding.SubtitleTypeFragmentBinding
import app.core.MediaApplication
import app.download.state.DownloadState
import app.permission.DeviceUtils
import decoration.GridSpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import router.Router2
import kotlin.properties.Delegates

class SubtitleTypeFragment :
    ViewBindingActivity<SubtitleTypeFragmentBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): SubtitleTypeFragmentBinding {
        return SubtitleTypeFragmentBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: SubtitleTypeFragmentBinding) {
    }

    interface SubtitleTypeSelectListener {
        fun onSubtitleTypeSelected(type: SubtitleType)
    }

    override fun onBindingCreated(binding: SubtitleTypeFragmentBinding, savedInstanceState: Bundle?) {
        setupViews()
        initData()
    }

    private lateinit var controller: Controller

    /**
     * SupervisorJob keeps one failed load from cancelling the others, and Main.immediate lets the
     * collectors update the controller and views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val argument by args<SubtitleTypeArgument>()

    /**
     * Starting width in pixels; buildContentModels overwrites it through updateItemWidth before
     * any model reads it.
     */
    private var itemWidth = 134.dpToPxInt()
    private var subtitleDrawable: BaseVideoSubtitleDrawable? = null
    private var selectedSubtitleType: SubtitleType? = null
    var listener: SubtitleTypeSelectListener? = null
    /**
     * Resolved through Router2 on first use and reused afterwards.
     */
    private val subtitleTypeServiceLazy: SubtitleRepository by lazy {
        Router2.getService(SubtitleRepository::class.java).get()
    }

    private fun getSubtitleTypeService(): SubtitleRepository {
        return subtitleTypeServiceLazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows this class's create/destroy lifecycle rather than the view's, and
        // is undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // controller is lateinit and is assigned in setupViews, so this expects the view to have
        // been set up.
        controller.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cancelling stops in-flight collects so that no result reaches a torn-down view. The
        // scope itself stays active, so a recreated view can launch again.
        scope.coroutineContext.cancelChildren()
        listener = null
        super.onDestroyView()
    }

    /**
     * Page number starting at 1, shared by the first-page and next-page loads; fetchSubtitleTypes
     * reads it at the moment it is called.
     */
    private var page = 1

    private var canLoadMore = true

    private fun loadNextPage(serverSubtitleTypeCategory: SubtitleTypeCategory) {
        // Incremented before the fetch so the request asks for the following page; after the first
        // page, this makes it 2. Results are appended as a new list, so the observable setter
        // fires.
        page++
        scope.launch {
            scope.launch {
                val subtitleTypes = fetchSubtitleTypes(serverSubtitleTypeCategory)
                subtitleTypes.collect {
                    controller.subtitleTypes = controller.subtitleTypes + it
                    updateLoadMoreState()
                }
            }
        }
    }

    private suspend fun fetchSubtitleTypes(serverSubtitleTypeCategory: SubtitleTypeCategory): Flow<List<SubtitleType>> =
        getSubtitleTypeService().getSubtitlesByCategory(serverSubtitleTypeCategory, page)

    /**
     * Without a category, load more stays disabled, so page is still 1 in the else branch;
     * Int.MAX_VALUE as the page size fetches all matching local styles in one call.
     */
    fun initData() {
        controller.showLoading()
        argument.serverSubtitleTypeCategory?.let {
            loadFirstPage(it)
        } ?: scope.launch {
            val items = when (argument.type) {
                SubtitleStyleType.RECENT -> {
                    SubtitleTypeRepository
                        .getSubtitleRecentUsed(1, Int.MAX_VALUE)
                }
                SubtitleStyleType.ASSET -> {
                    SubtitleTypeRepository
                        .getSubtitleTypesByIdentityName(argument.identityName, 1, Int.MAX_VALUE)
                }
                else -> {
                    SubtitleTypeRepository
                        .getSubtitleTypesByIdentityName(argument.identityName, page, Int.MAX_VALUE)
                }
            }
            // Setting the list shows the content; load more was already disabled for this case in
            // setupViews.
            controller.subtitleTypes = items
        }
    }

    private val binding3: SubtitleTypeFragmentBinding
        get() = requireBinding()

    fun setupViews() {
        val binding = binding3
        controller = Controller(requireContext()).apply {
            spanCount = 3
        }
        // Runs once before any data arrives, so load more starts disabled when there is no server
        // category.
        updateLoadMoreState()
        // Only pull-up loading is used; pull-down refresh stays off.
        binding.refreshLayout.setEnableRefresh(false)
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        // The three columns here must match spanCount = 3, GridLayoutManager(3) and the span
        // size of 1 per model.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 16.dpToPxInt(), false))
        binding.recyclerView.setPadding(
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt()
        )
        binding.recyclerView.setController(controller)
        // Load more only pages server categories, because local lists arrive whole.
        binding.refreshLayout.setOnLoadMoreListener {
            val category = argument.serverSubtitleTypeCategory ?: return@setOnLoadMoreListener
            loadNextPage(category)
        }
    }

    private fun loadFirstPage(serverSubtitleTypeCategory: SubtitleTypeCategory) {
        // Resets to 1 so a later loadNextPage continues from page 2.
        page = 1
        controller.showLoading()
        scope.launch {
            fetchSubtitleTypes(serverSubtitleTypeCategory).collect {
                // Replaces the list rather than appending, since this is the first page.
                controller.subtitleTypes = it
                updateLoadMoreState()
            }
        }
    }

    // Three columns: 20dp padding on each side and 16dp spacing between items
    private fun updateItemWidth() {
        // With a root 1080 px wide at 3 px per dp, this gives (1080 - 120 - 96) / 3 = 288 px. A
        // missing binding counts as width 0, so the screen width is used whenever the width is
        // not positive.
        itemWidth = ((
            ((getBinding()?.root?.width ?: 0).takeIf { it > 0 }
                ?: DeviceUtils.getScreenWidth(MediaApplication.getApplication()))
                - 20.dpToFloatPxInt() * 2 - 2 * 16.dpToPxInt()
            ) / 3).toInt()
    }

    inner class Controller(context: Context) : SubtitleTypeController(context) {
        /**
         * Any assignment, even of an equal list, calls showContent(true).
         */
        var subtitleTypes: List<SubtitleType> by Delegates.observable(emptyList()) { _, _, _ ->
            showContent(true)
        }

        override fun buildContentModels() {
            // Recomputed on every build, so a root that is measured after the first build changes
            // the cell size on the next one.
            updateItemWidth()
            subtitleTypes.forEachIndexed { index, type ->
                buildSubtitleTypeModel(type) { state ->
                    val model = SubtitleTypeModel()
                    // Combining the index with md5 keeps ids distinct even if the same style
                    // appears twice in the list.
                    model.id("${index}_${type.md5}")
                    model.setSubtitleType(type)
                    model.setDownloadProgress(state.getProgress())
                    // Height equals width, so each cell is square.
                    model.setHeight(itemWidth)
                    model.setPremium(type.isPremium())
                    model.setDownloadState(state.getState())
                    model.setWidth(itemWidth)
                    model.setOnLongClickAction {
                    }
                    model.setOnClickAction {
                        clickSubtitleType(type, state)
                    }
                    // Each model fills exactly one of the three columns.
                    model.setSpanSizeOverride { _, _, _ -> 1 }
                    add(model)
                }
            }
        }

        override fun onSubtitleTypeClicked(subtitleType: SubtitleType) {
            // listener is set to null in onDestroyView, so clicks after that are dropped.
            listener?.onSubtitleTypeSelected(subtitleType)
        }
    }

    @Subscribe
    fun onEvent(event: AddStyleColorState) {
        // Stores the drawable from the event, clears any selection and rebuilds so every cell is
        // bound again.
        subtitleDrawable = event.subtitleDrawable
        selectedSubtitleType = null
        controller.requestModelBuild()
    }

    private fun updateLoadMoreState() {
        // finishLoadMore ends any pending load-more indicator before deciding whether more pages
        // exist.
        binding3.refreshLayout.finishLoadMore()
        val category = argument.serverSubtitleTypeCategory
        if (category == null) {
            binding3.refreshLayout.setEnableLoadMore(false)
        } else {
            // With category.count at 30, load more stays on at 27 loaded items and turns off at
            // 30.
            binding3.refreshLayout.setEnableLoadMore(controller.subtitleTypes.size < category.count)
        }
    }

    companion object {
        fun newInstance(arg: SubtitleTypeArgument): SubtitleTypeFragment {
            val fragment = SubtitleTypeFragment()
            // Stores the argument under the key that the args delegate behind argument reads.
            fragment.arguments = bundleOf("mavericks:arg" to arg)
            return fragment
        }
    }
}
