/*
 * Shows the favorite filters in a grid. The controller is built in onBindingCreated and seeded
 * from the launching intent's bitmap, MD5 and selected UUID. After that it is refreshed from the
 * view model's filter list in renderBinding. Choosing a filter posts a FilterGroupSelectedEvent
 * and closes the activity. Toggling a favorite notifies the host activity and updates the view
 * model. The search button forwards the same bitmap extras.
 */
package com.fendevan.filter.manage.ui.favorite

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.ui.FilterManageActivity
import com.fendevan.filter.manage.ui.group.FilterGroupController
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.filter.binding.FilterFavoriteBinding
import org.greenrobot.eventbus.EventBus
import event.FilterGroupSelectedEvent
import app.layout.GridLayoutFactory
import router.Router

class FilterFavoriteFragment : ViewBindingActivity<FilterFavoriteBinding>() {
    private val viewModel: FilterFavoriteViewModel by fragmentViewModel()

    /**
     * This must be assigned in onBindingCreated before renderBinding or onResume run, because
     * reading an unset lateinit property throws.
     */
    private lateinit var filterFavoriteController: FilterFavoriteController

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FilterFavoriteBinding.inflate(inflater, container, false)

    override fun renderBinding(binding: FilterFavoriteBinding) {
        // The controller gets the current list, is switched to its content status and rebuilt, so
        // an empty list ends up as the placeholder model.
        withState(viewModel) { state ->
            filterFavoriteController.filters = state.filterList
            filterFavoriteController.showContent()
            filterFavoriteController.requestModelBuild()
        }

    }

    override fun onResume() {
        super.onResume()
        filterFavoriteController.requestModelBuild()
    }

    override fun onBindingCreated(binding: FilterFavoriteBinding, savedInstanceState: Bundle?) {
        filterFavoriteController = FilterFavoriteController(requireContext())
        filterFavoriteController.mCallback = object : FilterGroupController.Callback {
            override fun onFilterSelected(filterUUId: String) {
                // The selection is stored before the rebuild so the chosen tile is highlighted.
                // Then the event is posted and the activity finishes.
                filterFavoriteController.selectedFilterUUID = filterUUId
                filterFavoriteController.requestModelBuild()
                EventBus.getDefault().post(FilterGroupSelectedEvent(filterUUId))
                requireActivity().finish()
            }

            // The cast requires the host activity to be a FilterManageActivity.
            override fun onFilterManage(filter: Filter, isAdd: Boolean) {
                (activity as FilterManageActivity).notifyStatus(isAdd)
                viewModel.updateFavorite(filter, isAdd)
                filterFavoriteController.requestModelBuild()
            }

            override fun onScrollToPosition(position: Int?) {
            }
        }

        val bitmap =
            activity?.intent?.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
        val bitmapMD5 =
            activity?.intent?.getStringExtra("Filter_EXTRA_BITMAP_MD5")
        val selectedFilterUUID =
            activity?.intent?.getStringExtra("Filter_EXTRA_SELECTEED_FILTER_UUID")
        // The controller's empty default is replaced only when the intent carries a selected UUID.
        selectedFilterUUID?.let { filterFavoriteController.selectedFilterUUID = it }
        try {
            // Selection mode turns on only when a bitmap was passed. The MD5 can still be null.
            if (bitmap != null) {
                filterFavoriteController.selectedMode = true
                filterFavoriteController.customBitmap = bitmap
                filterFavoriteController.customBitmapMD5 = bitmapMD5
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        // The layout manager uses the controller's spanSizeLookup so the placeholder's span
        // override can take the full row.
        val layoutManager = GridLayoutFactory.createLayoutManager(requireContext()).apply {
            spanSizeLookup = filterFavoriteController.spanSizeLookup
        }

        // This takes its span count from the same factory as the layout manager, so the
        // placeholder's span matches the grid's width.
        filterFavoriteController.spanCount = GridLayoutFactory.getSpanCount(requireContext())

        binding.recyclerView.run {
            this.layoutManager = layoutManager
            adapter = filterFavoriteController.adapter
            setController(filterFavoriteController)
        }

        // Bitmap and MD5 are forwarded as read, even when they are null.
        binding.searchButton.setOnClickListener {
            Router.build("/filter/search")
                .putExtra("Filter_EXTRA_BITMAP", bitmap)
                .putExtra("Filter_EXTRA_BITMAP_MD5", bitmapMD5)
                .start()
        }
    }
}
