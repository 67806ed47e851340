/*
 * Shows a user's templates in a pull-to-refresh list, laid out as a two-column grid or as wrapping
 * flexbox rows depending on an app-wide style flag. Three view-model properties drive what the
 * controller shows and when the refresh layout stops its spinners: the page request, the
 * cached-list request and the list-update signal. Refresh and load-more gestures call back into
 * the view model. Tapping an item opens the preview screen with the whole list and the tapped
 * index. The preview's result removes deleted templates through the view model and scrolls back to
 * the previewed item.
 */
package com.fendevan.template.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import appconfig.AppConfig
import android.view.View.OnClickListener
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import flow.FlowEmptyModel2
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.model.OnlineTemplate
import app.template2.LocalTemplateModel
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import app.share.binding.ShareMeListBinding as UserTemplateListBinding
import com.didi.drouter.router.RouterCallback
import com.fendevan.vlog.base.extensions.dpToPxInt
import router.Router
import timber.log.Timber

class UserTemplateListFragment : MvRxBindingFragment<UserTemplateListBinding>() {

    companion object {
        /**
         * The user argument goes into the bundle under Mavericks.KEY_ARG, where fragmentViewModel
         * looks for its arguments. The count callback is kept in a plain field, not the bundle, so
         * it is null after the system recreates the fragment.
         */
        fun newInstance(
            userDataArgument: UserDataArgument,
            dataLoadSuccessCallback: ((Int) -> Unit)?
        ): UserTemplateListFragment {
            return UserTemplateListFragment().apply {
                arguments = bundleOf(Mavericks.KEY_ARG to userDataArgument)
                this.dataLoadSuccessCallback = dataLoadSuccessCallback
            }
        }
    }

    /**
     * Acts only on RESULT_OK. A deletion list and a scroll index may both arrive in the same
     * result, and each is handled independently.
     */
    class PreviewResultCallback(
        private val fragment: UserTemplateListFragment
    ) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                // 更新删除的模板
                data?.getStringArrayListExtra("EXTRA_DELETE_ONLINE_TEMPLATE_IDS")?.let { ids ->
                    fragment.viewModel.deleteTemplates(ids)
                }


                // 滚动到预览的位置
                val updatePosition =
                    data?.getIntExtra("EXTRA_PREVIEW_INDEX", -1) ?: -1

                // -1 is the fallback when the extra is missing, so an absent index leaves the
                // scroll position alone, while index 0 still scrolls to the top.
                if (updatePosition >= 0) {
                    // The safe calls skip the scroll when the fragment's view is already gone.
                    fragment.binding?.recyclerView?.scrollToPosition(
                        updatePosition
                    )

                }
            }
        }
    }

    /**
     * The controller is an inner class so that its click handlers can call navigateToPreviewAt on
     * this fragment.
     */
    private val controller = UserTemplateListController()
    private var dataLoadSuccessCallback: ((Int) -> Unit)? = null
    private val viewModel: UserTemplateViewModel by fragmentViewModel()


    override fun bindViews(binding: UserTemplateListBinding, savedInstanceState: Bundle?) {
        setupRecyclerView()
        // uniqueOnly stops the same request result from being delivered again when the view is
        // rebuilt, so the finish calls below run once per result.
        viewModel.onEach(UserTemplateViewState::templatePageRequest, deliveryMode = uniqueOnly()) {
            if (it is Success) {
                withState(viewModel) { state ->
                    dataLoadSuccessCallback?.invoke(state.templatePage?.pageInfo?.count ?: 0)
                    if (state.templateList.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.onlineTemplates = state.templateList
                        controller.showContent(true)
                    }
                    binding.refreshLayout.finishRefresh()
                    // After the last page the layout stops offering load-more. Otherwise only the
                    // current load-more spinner ends.
                    if (state.isLastPage) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            } else if (it is Fail) {
                Timber.e(it.error)
                // Both spinners are finished because a failure can come from either a refresh or a
                // load-more.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                controller.showError()
            }
        }



        // Cached results update the no-more-data flag and the count callback without finishing any
        // spinner. A failed cache request has no branch, so the controller keeps its current
        // state.
        viewModel.onEach(UserTemplateViewState::cacheTemplateListRequest, deliveryMode = uniqueOnly()) {
            if (it is Success) {
                it()?.pageInfo?.let { pageInfo ->
                    requireBinding().refreshLayout.setNoMoreData(pageInfo.isLastPage)
                    dataLoadSuccessCallback?.invoke(pageInfo.count)
                }
                withState(viewModel) { state ->
                    if (state.cacheTemplateList.isNotEmpty()) {
                        controller.onlineTemplates = state.cacheTemplateList
                        controller.showContent(true)
                    } else {
                        controller.showEmpty(true)
                    }
                }
            }
        }

        // Redraws from templateList only once the page request has succeeded. An update that
        // arrives earlier does not replace cached or loading content.
        viewModel.onEach(UserTemplateViewState::updateTemplateList, deliveryMode = uniqueOnly()) {
            withState(viewModel) { state ->
                if (state.templatePageRequest is Success) {
                    if (state.templateList.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.onlineTemplates = state.templateList
                        controller.showContent(true)
                    }
                }
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): UserTemplateListBinding {
        return UserTemplateListBinding.inflate(inflater, container, false)
    }

    override fun render(binding: UserTemplateListBinding) {
    }

    private fun setupRecyclerView() {
        // Grid mode uses two columns. controller.spanCount is set to the same 2 so that the empty
        // view's span override fills the whole row.
        if (AppConfig.getInstance().isGridStyle()) {
            requireBinding().recyclerView.layoutManager = GridLayoutManager(
                requireContext(),
                2
            )

            controller.spanCount = 2
            requireBinding().recyclerView.setPadding(
                17.dpToPxInt(),
                0,
                17.dpToPxInt(),
                0
            )
        } else {
            // Flexbox mode lays items out left to right and wraps them into new rows, drawing the
            // divider drawable between items.
            val manager: FlexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
            manager.flexDirection = FlexDirection.ROW
            requireBinding().recyclerView.layoutManager = manager
            requireBinding().recyclerView.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.template_category_list_divider))
            })
            requireBinding().recyclerView.setPadding(
                20.dpToPxInt(),
                20.dpToPxInt(),
                20.dpToPxInt(),
                20.dpToPxInt()
            )
            requireBinding().recyclerView.adapter = controller.adapter
        }
        requireBinding().recyclerView.setController(controller)

        requireBinding().refreshLayout.setOnRefreshListener {
            // The listener can fire after the view is destroyed. In that case it returns before
            // requireBinding is reached.
            if (binding == null) {
                return@setOnRefreshListener
            }
            // Clears the no-more-data state left from the last page, so load-more works again
            // after a refresh.
            requireBinding().refreshLayout.resetNoMoreData()
            viewModel.refresh()
        }

        requireBinding().refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        // On view setup, if the view model reports more data can be loaded, autoRefresh shows the
        // spinner and fires the refresh listener above, which calls viewModel.refresh.
        withState(viewModel) { state ->
            if (viewModel.canLoadMore(state)) {
                requireBinding().refreshLayout.autoRefresh()
            }
        }

        controller.retryClickListener = OnClickListener {
            viewModel.refresh()
        }

        // 让列表高度与刷新布局保持一致
        OneShotPreDrawListener.add(
            requireBinding().recyclerView,
            PreDrawHeightSync(requireBinding().recyclerView, this)
        )
    }

    /**
     * Runs once before the first draw and copies the refresh layout's measured height into the
     * list's layout params.
     */
    class PreDrawHeightSync(val view: View, val fragment: UserTemplateListFragment) : Runnable {
        override fun run() {
            view.apply {
                layoutParams.height = fragment.requireBinding().refreshLayout.height
            }
        }

    }

    /**
     * index is a position in state.templateList. The whole list goes to the preview, so it can
     * page from that position.
     */
    private fun navigateToPreviewAt(index: Int) {
        // Reads templateList from the current state at tap time, so the index is matched against
        // the list the preview receives.
        withState(viewModel) { state ->
            Router.build("/template/preview")
                .putExtra(Mavericks.KEY_ARG, TemplatePreviewArguments(state.templateList, index))
                .putExtras(getFragmentThemeBundle())
                .start(requireActivity(), PreviewResultCallback(this))
        }
    }

    /**
     * Lets the host start a refresh from outside. It needs the view to exist, because
     * requireBinding is used.
     */
    fun autoRefresh() {
        val binding = requireBinding()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Builds the empty, error or content models as MultiStatusController asks. The content comes
     * from onlineTemplates, which the fragment assigns before each showContent call.
     */
    inner class UserTemplateListController : MultiStatusController() {
        var onlineTemplates: List<OnlineTemplate> = listOf()

        override fun buildEmptyView() {
            val emptyView = FlowEmptyModel2()
            emptyView.id("TemplatesEmpty")
            emptyView.setIconRes(R.drawable.ic_video_template_empty_dark)
            emptyView.setTitleRes(R.string.template_favorite_empty_title)
            // The empty view spans spanCount columns, so in grid mode it spans both columns.
            emptyView.setSpanSizeOverride { _, _, _ -> spanCount }
            add(emptyView)
        }

        override fun onClear() {
        }

        override fun buildContentModels() {
            // Checks the same style flag as setupRecyclerView, so the model type always matches
            // the layout manager that was installed.
            if (AppConfig.getInstance().isGridStyle()) {
                onlineTemplates.forEachIndexed { index, template ->
                    val model = UserTemplateModel_()
                    // The grid model takes the id converted to Long. The flexbox model at the
                    // other branch takes the id as it is.
                    model.id(template.id.toLong())
                    model.setWidth(template.renderSize.width)
                    model.setHeight(template.renderSize.height)
                    model.setThumbnailUri(template.thumbnailLowQuality)
                    model.setPageCount(template.pageCount)
                    model.setCreationType(template.creationType)
                    model.setDuration(template.duration)
                    model.setTitle(template.title.orEmpty())
                    model.setFootageCount(template.clipCount)
                    // index is captured while the models are built and is the item's position in
                    // onlineTemplates at that moment.
                    model.setClickHandler {
                        navigateToPreviewAt(index)
                    }
                    add(model)
                }
            } else {
                onlineTemplates.forEachIndexed { index, template ->
                    val model = LocalTemplateModel()
                    model.id(template.id)
                    model.width(template.renderSize.width)
                    model.height(template.renderSize.height)
                    model.thumbnail(template.thumbnailLowQuality)
                    model.pageCount(template.pageCount)
                    // Only the flexbox model receives the premium flag. The grid model instead
                    // gets the title, duration and clip count.
                    model.paid(template.isPremium)
                    model.creationType(template.creationType)
                    model.onClickListener { _: View ->
                        navigateToPreviewAt(index)
                    }
                    add(model)
                }
            }
        }
    }
}
