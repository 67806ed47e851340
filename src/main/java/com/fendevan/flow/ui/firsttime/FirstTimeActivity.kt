/*
 * Shows the first-run discovery screen: a pull-to-refresh list of template categories, fed by
 * DiscoveryViewModel and drawn by an injected DiscoveryController. Pull and load-more gestures
 * call refresh and fetchNextPage on the view model. renderBinding maps each new state onto the
 * controller and stops the refresh and load-more indicators. setupCallbacks wires the controller's
 * clicks to routes for template preview, tag management, category lists and collection details.
 * Both the skip button and back lead to the main route.
 */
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
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.TemplateCategoryChild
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
import app.prefs.DevicePreferences
import router.ServiceLocator

@Router(path = "app/first_time")
class FirstTimeActivity : BaseMvRxViewBindingActivity<ActivityFirstTimeBinding>() {
    private val viewModel: DiscoveryViewModel by activityViewModel()

    @Inject
    lateinit var devicePreference: DevicePreferences

    /**
     * Injection fills controller and devicePreference, which onCreate and onResume read. Reading a
     * lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        AndroidInjection.inject(this)
    }

    /**
     * Back does not call super. It opens the main route and finishes at once, unlike the skip
     * button, which finishes in the start callback.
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
                .start(this) {
                    // After the main screen starts, the callback finishes this screen.
                    finish()
                }
        }
        val epoxyRecyclerView = binding.rvList
        epoxyRecyclerView.setLayoutManager(LinearLayoutManager(this))
        epoxyRecyclerView.setItemAnimator(null)
        // The adapter comes from the injected controller, so injection must already have run.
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
                viewModel.refresh()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                viewModel.fetchNextPage()
            }

            // Both listeners are attached before this call, so the automatic first refresh has a
            // handler to reach.
            autoRefresh()
        }
        binding.btnCreate.setOnClickListener {
            ServiceLocator.build("/flow/creation").start(this@FirstTimeActivity)
        }
        setupCallbacks()
    }

    override fun onResume() {
        // The device preferences are updated on each resume, before the base class's onResume
        // runs.
        devicePreference.update()
        super.onResume()
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = true

    @Inject
    lateinit var controller: DiscoveryController

    private fun setupCallbacks() {
        // Retry calls refresh with true, while pull-to-refresh calls it with the default argument.
        controller.retryClickListener = View.OnClickListener { viewModel.refresh(true) }
        controller.showDiscoveryCollectionDivider = false
        controller.callback = object : DiscoveryController.Callback {
            override fun onTagClick(creationType: Int, tag: TemplateTag) {
                TemplateManageActivity.start(
                    this@FirstTimeActivity,
                    creationType, tag
                )
            }

            override fun onTemplateClicked(
                templates: List<Template>,
                template: Template,
                index: Int
            ) {
                ServiceLocator.build("/template/preview")
                    .putExtra(
                        "mavericks:arg", TemplatePreviewArguments(
                            templates,
                            index
                        )
                    )
                    .start(this@FirstTimeActivity)
            }

            override fun onSeeMoreClicked(category: TemplateCategoryChild) {
                // The event records the category's unique_id and name before the list screen
                // opens.
                component.logEventWithParams(
                    "Template",
                    "ListViewMore",
                    hashMapOf("id_Android" to category.unique_id, "Name_Android" to category.name)
                )

                // creationType comes from the view model state at click time.
                withState(viewModel) { state ->
                    TemplateListActivity.start(this@FirstTimeActivity, category.unique_id, state.creationType, category.name)
                }
            }
        }
        controller.collectionClickCallback = object : DiscoveryCollectionController.CollectionCallback {
            override fun onCollectionClicked(uniqueId: String) {
                ServiceLocator.build("/template/collection/detail")
                    .putExtra("EXTRA_COLLECTION_ID", uniqueId)
                    .start(this@FirstTimeActivity)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityFirstTimeBinding =
        ActivityFirstTimeBinding.inflate(inflater)

    override fun renderBinding(binding: ActivityFirstTimeBinding) {
        withState(viewModel) { state: DiscoveryViewState ->
            when (state.categoriesRequest) {
                is Success -> {
                    // The empty view shows only when both the category children and all templates
                    // are empty. If either has data, the controller gets the whole state and shows
                    // content.
                    if (state.templateCategoryChildren.isEmpty() && state.isAllTemplatesEmpty) {
                        controller.showEmpty()
                    } else {
                        controller.state = state
                        controller.showContent(true)
                    }
                }
                is Fail -> {
                    // A failure shows the error view only when no categories are loaded. With
                    // categories already loaded, the existing content stays on screen.
                    if (state.templateCategoryChildren.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    // The loading view appears only when state.showLoading is set, so some loads
                    // run without replacing the list.
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> Unit
            }
            // Before any request has started, the indicators are left alone. After that, every
            // render stops the refresh spinner and ends load-more by hasNextPage; for example,
            // hasNextPage false marks that no more data can be loaded.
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
