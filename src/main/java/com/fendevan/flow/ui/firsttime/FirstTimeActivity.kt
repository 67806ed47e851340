package com.fendevan.flow.ui.firsttime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.utils.MapUtils
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.template.ui.discovery.DiscoveryCollectionController
import com.fendevan.template.ui.discovery.DiscoveryController
import com.fendevan.template.ui.discovery.DiscoveryViewModel
import com.fendevan.template.ui.discovery.DiscoveryViewState
import com.fendevan.template.ui.list.TemplateListActivity
import com.fendevan.template.ui.manage.TemplateManageActivity
import com.fendevan.template.ui.manage.TemplateTag
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import databinding.ActivityFirstTimeBinding
import javax.inject.Inject
import app.link.DeepLinkRouter
import app.preference.DevicePreference
import router.ServiceLocator

@Router(path = "app/first_time")
class FirstTimeActivity : BaseMvRxViewBindingActivity<ActivityFirstTimeBinding>() {
    private val viewModel: DiscoveryViewModel by activityViewModel()

    @Inject
    lateinit var devicePreference: DevicePreference

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must happen before onCreate, because onCreate reads the injected controller.
        AndroidInjection.inject(this)
    }

    /**
     * Back leads to the main screen instead of the previous task entry, and this screen is removed
     * from the stack.
     */
    override fun onBackPressed() {
        ServiceLocator.build("/app/main")
            .start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnSkip.setOnClickListener {
            ServiceLocator.build("/app/main")
                .startWithCallback(this) {
                    // After the main screen starts, the callback reuses the back path, which
                    // finishes this screen.
                    onBackPressed()
                }
        }
        val epoxyRecyclerView = binding.rvList
        epoxyRecyclerView.setLayoutManager(LinearLayoutManager(this))
        // A null animator stops item animations when the controller rebuilds its models.
        epoxyRecyclerView.setItemAnimator(null)
        epoxyRecyclerView.setAdapter(controller.adapter)
        epoxyRecyclerView.setController(controller)
        // Size the list to the refresh layout once it has been measured
        OneShotPreDrawListener.add(
            epoxyRecyclerView,
            Runnable {
                epoxyRecyclerView.getLayoutParams().height = binding.refreshLayout.height
            }
        )
        with(binding.refreshLayout) {
            setOnRefreshListener {
                viewModel.loadTemplates()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                viewModel.loadNextPage()
            }

            // Triggers the refresh listener, so the first template load starts without user
            // action.
            autoRefresh()
        }
        binding.btnCreate.setOnClickListener {
            ServiceLocator.build("/flow/creation").start(this@FirstTimeActivity)
        }
        setupCallbacks()
    }

    override fun onResume() {
        // Device preferences are updated before the base class resumes.
        devicePreference.update()
        super.onResume()
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = true

    @Inject
    lateinit var controller: DiscoveryController

    private fun setupCallbacks() {
        // Retry passes true, unlike the pull-to-refresh call.
        controller.retryClickListener = View.OnClickListener { viewModel.loadTemplates(true) }
        controller.showDiscoveryCollectionDivider = false
        controller.setCallback(object : DiscoveryController.CategoryClickCallback {
            override fun onCategoryClick(creationTypes: List<Int>, tag: TemplateTag) {
                TemplateManageActivity.start(
                    this@FirstTimeActivity,
                    creationTypes, tag
                )
            }

            override fun onTemplateClick(
                templates: List<Template>,
                template: Template,
                index: Int
            ) {
                ServiceLocator.build("/template/preview")
                    .putParcelable(
                        "mavericks:arg", TemplatePreviewArguments(
                            templates,
                            index
                        )
                    )
                    .start(this@FirstTimeActivity)
            }

            override fun onViewMoreClick(category: TemplateCategoryChild) {
                component.logEvent(
                    "Template",
                    "ListViewMore",
                    MapUtils.of("id_Android" to category.unique_id, "Name_Android" to category.name)
                )

                TemplateListActivity.start(this@FirstTimeActivity, category.unique_id, category.name)
            }
        })
        controller.setCollectionClickCallback(object : DiscoveryCollectionController.Callback {
            override fun onCollectionClick(collection: TemplateCollection) {
                // A collection with a URL opens through deep linking. Without one, its detail
                // screen opens by id.
                if (collection.url.isNotEmpty()) {
                    DeepLinkRouter.open(this@FirstTimeActivity, collection.url, null)
                } else {
                    ServiceLocator.build("/template/collection/detail")
                        .putString("EXTRA_COLLECTION_ID", collection.uniqueId)
                        .start(this@FirstTimeActivity)
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityFirstTimeBinding =
        ActivityFirstTimeBinding.inflate(inflater)

    override fun renderBinding(binding: ActivityFirstTimeBinding) {
        withState(viewModel) { state: DiscoveryViewState ->
            when (state.categoriesRequest) {
                is Success -> {
                    // The empty view shows only when there are no categories and the state also
                    // reports no templates.
                    if (state.templateCategoryChildren.isEmpty() && state.hasNoTemplates) {
                        controller.showEmpty()
                    } else {
                        controller.setState(state)
                        controller.showContent(true)
                    }
                }
                is Fail -> {
                    // A failed request keeps already loaded categories on screen; the error view
                    // appears only when nothing is loaded.
                    if (state.templateCategoryChildren.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> Unit
            }
            // Refresh and load-more indicators are settled only once a request has started.
            // Without a next page, load-more is marked as having no more data.
            if (state.categoriesRequest !is Uninitialized) {
                if (state.hasNextPage) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                binding.refreshLayout.finishRefresh()
            }
        }
    }
}
