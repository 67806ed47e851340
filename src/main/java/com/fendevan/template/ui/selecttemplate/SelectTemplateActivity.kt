/*
 * Lets the user pick a template for media handed in by the caller, or skip straight to editing.
 * DiscoveryViewModel loads template categories, and renderBinding turns its state into content,
 * empty, error or loading views on the DiscoveryController-backed list. Pull-to-refresh and
 * load-more call the view model, and renderBinding stops their spinners. The launchers put the
 * caller's data in a nested Bundle that two lazy properties read back. The skip button either
 * builds a multi-page album through CreateMultiPageAlbumViewModel, whose result
 * subscribeToCreateAlbum sends to the editor, or opens the editor with a draft brief.
 */
package com.fendevan.template.ui.selecttemplate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.VideoSlice
import com.fendevan.flowmaterial.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.ui.discovery.Argument
import com.fendevan.template.ui.discovery.DiscoveryCollectionController
import com.fendevan.template.ui.discovery.DiscoveryController
import com.fendevan.template.ui.discovery.DiscoverySnapHelper
import com.fendevan.template.ui.discovery.DiscoveryViewModel
import com.fendevan.template.ui.discovery.RequestConfig
import com.fendevan.template.ui.list.TemplateListActivity
import com.fendevan.template.ui.manage.TemplateManageActivity
import com.fendevan.template.ui.manage.TemplateTag
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.template.binding.SelectTemplateBinding
import app.di3.ComponentFactory
import router.Router as AppRouter
import app.permission.ToastHelper

class SelectTemplateActivity : BaseMvRxViewBindingActivity<SelectTemplateBinding>() {

    companion object {
        /**
         * Key of the nested Bundle of caller extras; the two SELECTED keys below are looked up
         * inside that bundle, not on the intent itself.
         */
        private const val EXTRA_ADDITION_EXTRAS = "EXTRA_ADDITION_EXTRAS"
        private const val EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES = "EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES"
        private const val EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF = "EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF"
        private const val EXTRA_APPLY_DARK_THEME = "EXTRA_APPLY_DARK_THEME"

        /**
         * The caller's extras travel as one nested Bundle. The Argument goes under the Mavericks
         * argument key, so the view models read it as their initial argument.
         */
        fun start(context: Context, applyDarkTheme: Boolean, extras: Bundle) {
            val intent = Intent(context, SelectTemplateActivity::class.java)
                .putExtra(
                    EXTRA_ADDITION_EXTRAS,
                    extras
                )
                .putExtra(
                    "mavericks:arg",
                    Argument(4, RequestConfig(true, false))
                )
                .putExtra(EXTRA_APPLY_DARK_THEME, applyDarkTheme)
            context.startActivity(intent)
        }

        fun startWithVideoSlices(context: Context, applyDarkTheme: Boolean, videoSlices: List<VideoSlice>?) {
            val extra = Bundle()
            // The slices are copied into an ArrayList, so any List implementation is accepted,
            // while null is stored as a null entry.
            extra.putParcelableArrayList(EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES, videoSlices?.let { ArrayList<Parcelable>(it) })
            start(context, applyDarkTheme, extra)
        }
    }

    /**
     * activityViewModel scopes both view models to this activity, so the subscriptions made in
     * onCreate and renderBinding see the same instances.
     */
    private val discoveryViewModel by activityViewModel(DiscoveryViewModel::class)

    private val createMultiPageAlbumViewModel by activityViewModel(CreateMultiPageAlbumViewModel::class)

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Public lateinit: it must be assigned before onCreate reaches its setup code, or the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var controller: DiscoveryController

    /**
     * Resolved once on first access and cached. It is null when the nested bundle or the slice
     * list is absent.
     */
    private val selectedVideoSlices: List<VideoSlice>? by lazy {
        intent.getBundleExtra(EXTRA_ADDITION_EXTRAS)?.getParcelableArrayList<VideoSlice>(EXTRA_ADDITION_EXTRAS_SELECTED_VIDEO_SLICES)
    }

    /**
     * Same lookup as selectedVideoSlices, for a single parcelable draft brief. Null when it is
     * absent.
     */
    private val selectedDraftBrief: DraftBrief? by lazy {
        intent.getBundleExtra(EXTRA_ADDITION_EXTRAS)?.getParcelable<DraftBrief>(EXTRA_ADDITION_EXTRAS_SELECTED_DRAFT_BRIEF)
    }

    override fun onViewReady() {
        super.onViewReady()
        ComponentFactory.injectActivity(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SelectTemplateBinding {
        return SelectTemplateBinding.inflate(inflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun renderBinding(binding: SelectTemplateBinding) {
        // In the Success branch, the empty view is shown only when there are no category children
        // and the all-templates list is also empty. Otherwise the whole state is handed to the
        // controller. On Fail, the error view replaces the list only if nothing was loaded before,
        // so earlier content stays visible. On Loading, the spinner appears only when showLoading
        // is set.
        withState(discoveryViewModel) { state ->
            when (state.categoriesRequest) {
                is Success -> {
                    if (state.templateCategoryChildren.isEmpty() && state.isAllTemplatesEmpty) {
                        controller.showEmpty()
                    } else {
                        controller.state = state
                        controller.showContent(true)
                    }
                }
                is Fail -> {
                    if (state.templateCategoryChildren.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> {}
            }
            // Once any request has started, the refresh and load-more spinners are closed. When
            // hasNextPage is false, load-more is closed in its no-more-data state so further pulls
            // stop asking for pages.
            if (state.categoriesRequest !is Uninitialized) {
                if (!state.hasNextPage) {
                    requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                binding.smartRefreshLayout.finishRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent, the default is true, so the dark theme is applied.
        val applyDarkTheme = intent.getBooleanExtra(EXTRA_APPLY_DARK_THEME, true)
        if (applyDarkTheme) {
            ThemeUtils.applyThemePreference("dark", this)
        } else {
            ThemeUtils.applyThemePreference("light", this)
        }

        // This sets a process-wide default, so every Carousel built after this point, on any
        // screen, snaps with DiscoverySnapHelper.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = DiscoverySnapHelper()
        })

        linearLayoutManager = LinearLayoutManager(this)
        requireBinding().recyclerView.layoutManager = linearLayoutManager
        requireBinding().recyclerView.setController(controller)
        // With no item animator, the model rebuilds triggered by renderBinding replace rows
        // without change animations.
        requireBinding().recyclerView.itemAnimator = null

        requireBinding().smartRefreshLayout.setOnRefreshListener {
            discoveryViewModel.refresh()
        }
        requireBinding().smartRefreshLayout.setOnLoadMoreListener {
            discoveryViewModel.fetchNextPage()
        }
        // autoRefresh fires the refresh listener above, which starts the first load through
        // discoveryViewModel.refresh().
        requireBinding().smartRefreshLayout.autoRefresh()

        // The filter is on only for more than two slices. For example, 3 slices gives true, while
        // 2 slices or null gives false.
        controller.needMultiPhotosTemplateFilter = (selectedVideoSlices?.size ?: 0) > 2

        controller.callback = object : DiscoveryController.Callback {
            override fun onTemplateClicked(templates: List<Template>, template: Template, position: Int) {
                // The whole list and the tapped position are passed, so the preview screen can
                // open on this template.
                AppRouter.build("/template/preview")
                    .putExtra(
                        "mavericks:arg", TemplatePreviewArguments(
                            templates,
                            position
                        )
                    )
                    .putExtras(getActivityThemeBundle())
                    .start(this@SelectTemplateActivity)
            }

            override fun onSeeMoreClicked(templateCategoryChild: TemplateCategoryChild) {
                component.logEventWithParams(
                    "Template",
                    "ListViewMore",
                    hashMapOf(
                        "id_Android" to templateCategoryChild.unique_id,
                        "Name_Android" to templateCategoryChild.name
                    )
                )
                // creationType is read from the current state at click time, not when the callback
                // was created.
                withState(discoveryViewModel) { state ->
                    TemplateListActivity.start(
                        this@SelectTemplateActivity,
                        templateCategoryChild.unique_id,
                        state.creationType,
                        templateCategoryChild.name
                    )
                }
            }

            override fun onTagClick(creationType: Int, tag: TemplateTag) {
                TemplateManageActivity.start(this@SelectTemplateActivity, creationType, tag)
            }
        }

        controller.collectionClickCallback = object : DiscoveryCollectionController.CollectionCallback {
            override fun onCollectionClicked(uniqueId: String) {
                AppRouter.build("/template/collection/detail")
                    .putExtra("EXTRA_COLLECTION_ID", uniqueId)
                    .putExtras(getActivityThemeBundle())
                    .start(this@SelectTemplateActivity)
            }
        }

        // Unlike the pull-to-refresh listener, retry calls refresh with true.
        controller.retryClickListener = View.OnClickListener {
            discoveryViewModel.refresh(true)
        }

        // Give the list the height of the refresh layout once it has been measured.
        requireBinding().recyclerView.doOnPreDraw {
            it.layoutParams.height = requireBinding().smartRefreshLayout.height
        }

        requireBinding().llSearch.setOnClickListener {
            AppRouter.build("/template/search")
                .putExtra("mavericks:arg", TemplateSearchArgument(null, 4))
                .putExtras(getActivityThemeBundle())
                .start(this@SelectTemplateActivity)
        }
        requireBinding().ivClose.setOnClickListener {
            finish()
        }

        // Video slices take precedence over a draft brief. If neither was supplied, tapping skip
        // does nothing.
        requireBinding().tvSkip.setOnClickListener {
            val videoSlices = selectedVideoSlices
            val draftBrief = selectedDraftBrief
            if (videoSlices != null) {
                createMultiPageAlbumViewModel.createMultiPageAlbum(videoSlices)
            } else if (draftBrief != null) {
                AppRouter.build("/flow/editor")
                    .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                    .putExtras(intent.getBundleExtra(EXTRA_ADDITION_EXTRAS))
                    .start(this@SelectTemplateActivity)
            }
        }

        // Subscribed at the end of onCreate, after all click listeners are set up.
        subscribeToCreateAlbum()
    }

    private fun subscribeToCreateAlbum() {
        // uniqueOnly keeps an equal repeated value from being delivered twice, so one album result
        // opens the editor once. On Success, it() unwraps the created value and passes it to the
        // editor as the draft brief. Loading shows the loading indicator, and both Success and
        // Fail dismiss it.
        createMultiPageAlbumViewModel.selectSubscribe(CreateMultiPageAlbumState::createMultiPageAlbumRequest, uniqueOnly()) {
            when (it) {
                is Success<*> -> {
                    AppRouter.build("/flow/editor")
                        .putExtra("KEY_PARAM_DRAFT_BRIEF", it())
                        .start(this@SelectTemplateActivity)
                    dismissLoading()
                }
                is Fail<*> -> {
                    ToastHelper.from(this@SelectTemplateActivity).showToast(R.string.common_jump_failed)
                    dismissLoading()
                }
                is Loading<*> -> showLoading()
                else -> {}
            }
        }
    }
}
