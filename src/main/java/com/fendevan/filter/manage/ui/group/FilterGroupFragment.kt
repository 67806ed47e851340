/*
 * Hosts the filter group grid by wiring a FilterGroupController into the RecyclerView and feeding
 * it groups from FilterGroupViewModel state. Picking a filter stores it, posts a
 * FilterGroupSelectedEvent on the EventBus and finishes the activity. Toggling a filter passes the
 * new state to FilterManageActivity and to the view model. When the launching intent carries a
 * custom bitmap, the controller switches to selection mode with that bitmap, its MD5 and the
 * preselected UUID. The sort and search buttons open other routes.
 */
package com.fendevan.filter.manage.ui.group

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.filter.binding.FilterGroupFragmentBinding
import org.greenrobot.eventbus.EventBus
import event.FilterGroupSelectedEvent
import app.layout.GridLayoutFactory
import logging.Logger
import router.Router
import media.FileUtils
import java.io.File

class FilterGroupFragment : ViewBindingActivity<FilterGroupFragmentBinding>() {

    private val viewModel: FilterGroupViewModel by fragmentViewModel()

    private lateinit var filterGroupController: FilterGroupController

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FilterGroupFragmentBinding.inflate(inflater, container, false)

    private fun onSortClick(view: View) {
        Router.build("/filter/group/sort").start()
    }

    /**
     * Both extras are passed exactly as read from the launching intent, so they are null when it
     * carried none.
     */
    private fun onSearchClick(bitmap: Bitmap?, md5: String?, view: View) {
        Router.build("/filter/search")
            .putExtra("Filter_EXTRA_BITMAP", bitmap)
            .putExtra("Filter_EXTRA_BITMAP_MD5", md5)
            .start()
    }

    /**
     * Only the Success request state changes the controller. Other states leave the current rows as
     * they are.
     */
    override fun renderBinding(binding: FilterGroupFragmentBinding) {
        withState(viewModel) { state ->
            Logger.d("invalidate $state")
            when (state.filterGroupsRequest) {
                is Loading -> {}
                is Success -> {
                    // A successful request with no groups shows the empty status instead of an
                    // empty grid.
                    if (state.filterGroups.isEmpty()) {
                        Logger.d("Load Static Filter Error")
                        filterGroupController.showEmpty()
                    } else {
                        // The controller does its own filtering of hidden or empty groups, so the
                        // state list is handed over unchanged.
                        filterGroupController.filterGroups = state.filterGroups
                        filterGroupController.showContent(true)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBindingCreated(binding: FilterGroupFragmentBinding, savedInstanceState: Bundle?) {
        filterGroupController = FilterGroupController(requireContext())
        filterGroupController.mCallback = object : FilterGroupController.Callback {
            // The selection is stored and the rows rebuilt before the event is posted. The
            // activity is finished last, which closes this screen once the UUID has gone out.
            override fun onFilterSelected(filterUUID: String) {
                filterGroupController.selectedFilterUUID = filterUUID
                filterGroupController.requestModelBuild()
                EventBus.getDefault().post(FilterGroupSelectedEvent(filterUUID))
                requireActivity().finish()
            }

            override fun onFilterManage(filter: Filter, selected: Boolean) {
                (activity as FilterManageActivity).notifyStatus(selected)
                viewModel.setFilterEnabled(filter, selected)
            }

            // Null and 0 are both ignored, so position 0 never causes a scroll.
            override fun onScrollToPosition(position: Int?) {
                if (position == null) {
                    return
                }
                if (position != 0) {
                    (binding.recyclerView.layoutManager)?.scrollToPosition(position)
                }
            }
        }
        val customBitmap =
            activity?.intent?.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
        val customBitmapMD5 = activity?.intent?.getStringExtra("Filter_EXTRA_BITMAP_MD5")
        // A missing UUID becomes an empty string, which stops the controller from reporting a
        // scroll.
        val selectedFilterUUID =
            activity?.intent?.getStringExtra("Filter_EXTRA_SELECTEED_FILTER_UUID") ?: ""
        val selectedFilterLocation =
            activity?.intent?.getIntExtra("Filter_EXTRA_SELECTEED_FILTER_LOCATION", 0)
        // Only a custom bitmap turns on selection mode. Without one, the controller keeps its
        // defaults and no filter is preselected.
        customBitmap?.let {
            try {
                // If creating the filterBitmap directory throws, the catch skips every assignment
                // below and the controller stays in its default mode.
                File(FileUtils.getExternalChildPath(context, "filterBitmap")).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
                filterGroupController.customBitmap = customBitmap
                filterGroupController.customBitmapMD5 = customBitmapMD5
                filterGroupController.selectedMode = true
                filterGroupController.selectedFilterUUID = selectedFilterUUID
                // buildContentModels resets this field to 0 before counting, so this value does
                // not affect the scroll target.
                filterGroupController.selectedFilterLocation = selectedFilterLocation!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val layoutManager = GridLayoutFactory.createLayoutManager(requireContext())
        // The grid asks the controller for span sizes, which is how the title rows' full-width
        // span override takes effect.
        layoutManager.spanSizeLookup = filterGroupController.spanSizeLookup
        // This is set before the first build, because the title rows use spanCount to fill the
        // full width.
        filterGroupController.spanCount = GridLayoutFactory.getSpanCount(requireContext())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = filterGroupController.adapter
        recyclerView.setController(filterGroupController)

        binding.sortButton.setOnClickListener(this::onSortClick)
        // The search route gets the same bitmap and MD5 read from the intent.
        binding.searchButton.setOnClickListener {
            onSearchClick(customBitmap, customBitmapMD5, it)
        }
    }
}
