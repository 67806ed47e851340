/*
 * Shows the filter groups as a vertical Epoxy list that the user can reorder by dragging, show or
 * hide per group, and open for editing. Data comes from FilterSortViewModel, and renderBinding
 * copies the groups and visible-group UUIDs into FilterSortController, then rebuilds its models
 * once the groups request succeeds. Row taps and drag moves are sent to the view model, which
 * holds all changes. Back press and the back icon both ask the view model to write to the
 * database, and the activity finishes only when the state reports updateSuccess.
 */
package com.fendevan.filter.manage.ui.group.sort

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import app.filter.binding.FilterSortBinding
import app.filter.inject.FilterComponentProvider

import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel


import logging.Logger

@Router(path = "/filter/group/sort")
class FilterSortActivity : BaseMvRxViewBindingActivity<FilterSortBinding>() {

    private val viewModel: FilterSortViewModel by activityViewModel()
    private lateinit var controller: FilterSortController
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun inflateBinding(inflater: LayoutInflater) = FilterSortBinding.inflate(inflater)

    /**
     * Nothing is pushed to the controller until filterGroupsRequest is Success.
     */
    override fun renderBinding(binding: FilterSortBinding) {
        withState(viewModel) { state: FilterSortViewState ->
            if (state.filterGroupsRequest is Success) {
                controller.filterGroups = state.filterGroups
                // The visible UUIDs are read from the view model rather than the state, and they
                // must be set before requestModelBuild because buildContentModels reads this
                // lateinit list.
                controller.visibilityUUIDs = viewModel.visibilityUUIDs
                controller.showContent()
                controller.requestModelBuild()
            }
            // Finishing waits for the save to report success, so while updateSuccess stays false
            // the screen remains open.
            if (state.updateSuccess) {
                finish()
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        FilterComponentProvider.injectActivity(this)
    }

    override fun isTransparentStatusBar() = true

    override fun isFullscreen() = false

    /**
     * super is not called, so back only triggers the save, and closing follows from updateSuccess
     * in renderBinding.
     */
    override fun onBackPressed() {
        viewModel.onUpdateDB()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller and its lateinit callback are created before the RecyclerView is wired
        // and before dragging is set up, since both of those use the controller.
        controller = FilterSortController()
        controller.callback = object : FilterSortCallback {
            override fun onEditGroup(group: FilterGroup) {
                // Any result from the edit screen, whatever its resultCode, triggers a reload of
                // the local filter data.
                router.Router.build("/filter/album/edit")
                    .putExtra("FILTER_EXTRA_ALBUM_UUID", group.groupUUID)
                    .putExtra("FILTER_EXTRA_ALBUM_NAME", group.name)
                    .start(this@FilterSortActivity, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            viewModel.getLocalStaticFilter()
                        }
                    })
            }

            override fun onVisibilityChanged(group: FilterGroup, visible: Boolean) {
                viewModel.onToggleVisibility(group, visible)
            }
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = controller.adapter
        binding.rvList.setController(controller)
        setupDragAndDrop()
        binding.ivBack.setOnClickListener { viewModel.onUpdateDB() }
    }

    private fun setupDragAndDrop() {
        // Dragging is limited to FilterSortItemModel rows in a vertical list, and each move
        // reports its from and to positions together with the moved row's group to the view model.
        itemTouchHelper = EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.rvList)
            .forVerticalList()
            .withTarget(FilterSortItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<FilterSortItemModel>() {
                // Clearing the dragged view is handled as the end of the drag
                override fun clearView(model: FilterSortItemModel, itemView: View) {
                    onDragReleased(model, itemView)
                }

                override fun onDragStarted(model: FilterSortItemModel, itemView: View, adapterPosition: Int) {
                    super.onDragStarted(model, itemView, adapterPosition)
                    Logger.log("onDragStarted")
                }

                override fun onDragReleased(model: FilterSortItemModel, itemView: View) {
                    super.onDragReleased(model, itemView)
                    Logger.log("onDragReleased")
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: FilterSortItemModel,
                    itemView: View
                ) {
                    Logger.log("onModelMoved")
                    viewModel.onModelMoved(fromPosition, toPosition, modelBeingMoved.group)
                }
            })
    }

    /**
     * The activity implements this and hands it to each row, so row clicks reach the view model.
     */
    interface FilterSortCallback {
        fun onEditGroup(group: FilterGroup)

        fun onVisibilityChanged(group: FilterGroup, visible: Boolean)
    }

    /**
     * Builds one row per group, and callback must be assigned before the first content build.
     */
    class FilterSortController : MultiStatusController() {
        lateinit var callback: FilterSortCallback
        var filterGroups: List<FilterGroup>? = null
        lateinit var visibilityUUIDs: List<String>

        override fun buildContentModels() {
            // A null list builds no rows. Each row id comes from the group's hashCode, and a group
            // counts as shown when its groupUUID is in visibilityUUIDs.
            filterGroups?.forEach { group: FilterGroup ->
                FilterSortModel_()
                    .id(group.hashCode().toLong())
                    .setFilterGroup(group)
                    .setCallback(callback)
                    .setShowGroup(visibilityUUIDs.contains(group.groupUUID))
                    .addTo(this)
            }
        }
    }
}
