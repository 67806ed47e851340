/*
 * Shows the filters of one album in a grid and lets the user pick one, star or unstar, rename,
 * share, delete, add to another album, import a file or search. Album data comes from
 * ManageAlbumViewModel: onResume asks it to load the album by its UUID extra, and renderBinding
 * copies each loaded album into ManageAlbumController, which holds the filters, favorite and
 * selected UUID lists, search key and select mode, and builds the list models. The controller
 * reports taps back through the Callback set in onCreate, and the activity then updates the bottom
 * action bar and forwards changes to the view model. Select mode is entered from the option icon
 * and left through cancel, and the action bar buttons act on the controller's selected list.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.ui.dialog.CommonTipBottomSheetDialog
import com.fendevan.common.utils.ShareUtils
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment
import com.fendevan.filter.manage.ui.dialog.FilterOptionDialogFragment
import com.fendevan.filter.manage.ui.dialog.FilterShareDialog
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import org.greenrobot.eventbus.EventBus
import app.filter.binding.FilterAlbumManageBinding
import event.ClearSearchEvent
import event.FilterGroupSelectedEvent
import app.favorite.FavoriteToast
import app.media.path.FilePathResolver
import app.filter.inject.FilterComponentProvider
import app.layout.GridLayoutFactory
import app.permission.DeviceUtils
import app.permission.PermissionUtils

/**
 * Opened through the router by this path; the album UUID arrives in the FILTER_EXTRA_ALBUM_UUID
 * extra, and a caller may also pass a bitmap with its MD5 for the controller.
 */
@Router(path = "/filter/album/manage")
class ManageAlbumActivity : BaseMvRxViewBindingActivity<FilterAlbumManageBinding>() {
    // Activity scoped view model; every state change invalidates this view
    private val viewModel: ManageAlbumViewModel by activityViewModel()
    /**
     * Created in onCreate right after super.onCreate; it owns the list models and the selection
     * and favorite state that every handler below reads.
     */
    private lateinit var controller: ManageAlbumController

    override fun onViewReady() {
        super.onViewReady()
        FilterComponentProvider.injectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the content is created: ADJUST_PAN moves the window rather than resizing the
        // grid when the search keyboard opens, and ALWAYS_HIDDEN keeps the keyboard closed on
        // entry.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        super.onCreate(savedInstanceState)
        controller = ManageAlbumController(this)
        controller.mCallback = object : ManageAlbumController.Callback {
            // Picking a filter posts a group-selected event with its UUID, which may be null, and
            // a clear-search event, then closes this screen.
            override fun onFilterSelect(filterUUId: String?) {
                EventBus.getDefault().post(FilterGroupSelectedEvent(filterUUId))
                EventBus.getDefault().post(ClearSearchEvent())
                finish()
            }

            // The view model stores the change and a toast is shown first, then the controller's
            // favorite list is updated so that onAllFavorite sees it; unstar is offered only when
            // something is selected and every selected filter is a favorite, so two selected
            // favorites show unstar, while no selection shows star.
            override fun onFavoriteChange(filter: Filter, isFavorite: Boolean) {
                viewModel.applyFilter(filter, isFavorite)
                updateFavoriteStatus(isFavorite)
                controller.onFavoriteStatusChange(listOf(filter.filterUUID), isFavorite)
                if (controller.onAllFavorite() && controller.selectedFilterList.isNotEmpty()) {
                    requireBinding().tvUnStar.visibility = View.VISIBLE
                    requireBinding().tvStar.visibility = View.GONE
                } else {
                    requireBinding().tvUnStar.visibility = View.GONE
                    requireBinding().tvStar.visibility = View.VISIBLE
                }
            }

            // The option dialog's first choice asks before deleting this one filter, its second
            // shares it, and a rename sends a copy of the filter that carries the new name to the
            // view model.
            override fun onFilterPreview(filter: Filter) {
                FilterOptionDialogFragment
                    .show(supportFragmentManager, filter, object : FilterOptionDialogFragment.RenameCallback {
                        override fun onFirstOption() {
                            confirmDeleteFilters(listOf(filter.filterUUID))
                        }

                        override fun onSecondOption() {
                            shareFilters(listOf(filter.filterUUID))
                        }

                        override fun onRenamed(name: String) {
                            viewModel.onFilterRename(filter.copy(name = name))
                        }
                    })
            }

            // Toggles one UUID, with neither the select-all nor the clear flag set; the count
            // check uses the whole album, not the search result, so with 5 filters and all 5
            // selected only deselect-all is shown.
            override fun onSelectedChange(filter: Filter, isSelected: Boolean) {
                controller.onSelectedStatusChange(filter.filterUUID, isSelected, false, false)
                if (controller.selectedFilterList.size == controller.filters.size) {
                    requireBinding().tvSelectAll.visibility = View.GONE
                    requireBinding().tvDeSelectAll.visibility = View.VISIBLE
                } else {
                    requireBinding().tvSelectAll.visibility = View.VISIBLE
                    requireBinding().tvDeSelectAll.visibility = View.GONE
                }
            }

            override fun onSelectedEmptyChange(isEmpty: Boolean) {
                // When isEmpty is true the action buttons are disabled. Otherwise they are enabled and
                // the star button reflects whether all selected filters are favorites.
                if (isEmpty) {
                    requireBinding().updateFavoriteButtons(false)
                } else {
                    requireBinding().updateFavoriteButtons(true)
                    if (controller.onAllFavorite()) {
                        requireBinding().tvUnStar.visibility = View.VISIBLE
                        requireBinding().tvStar.visibility = View.GONE
                    } else {
                        requireBinding().tvUnStar.visibility = View.GONE
                        requireBinding().tvStar.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Both extras go to the controller unchanged and may be null when the caller did not send
        // them.
        val bitmapForCache = intent.getParcelableExtra<Bitmap>("Filter_EXTRA_BITMAP")
        val bitmapMD5 = intent.getStringExtra("Filter_EXTRA_BITMAP_MD5")
        controller.customBitmap = bitmapForCache
        controller.customBitmapMD5 = bitmapMD5

        // The controller supplies the span lookup and is told the span count, so the controller
        // decides how wide each item is within the grid.
        val gridLayoutManager = GridLayoutFactory.createLayoutManager(this)
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
        controller.spanCount = GridLayoutFactory.getSpanCount(this)
        requireBinding().rvList.let {
            // Item animations are switched off, so the model rebuilds after each tap redraw cells
            // in place.
            val animator = it.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
            it.itemAnimator = null
            it.setHasFixedSize(true)
            it.layoutManager = gridLayoutManager
            it.setAdapter(controller.adapter)
            it.setController(controller)
        }

        bindClickListeners(requireBinding())
        // Runs only when shareRequest succeeds, and uniqueOnly keeps the same result from being
        // delivered twice; it hides the loading shown on the dialog path and hands the file list
        // to the system share sheet.
        viewModel.asyncSubscribe(ManageAlbumViewState::shareRequest, uniqueOnly()) {
            dismissLoading()
            ShareUtils.shareFileList(it, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on screens opened from here appear on return; a
        // missing extra becomes an empty UUID.
        viewModel.loadFilterAlbum(intent.getStringExtra("FILTER_EXTRA_ALBUM_UUID") ?: "")
    }

    override fun inflateBinding(inflater: LayoutInflater): FilterAlbumManageBinding {
        return FilterAlbumManageBinding.inflate(inflater)
    }

    override fun isFullscreen(): Boolean = false

    override fun isTransparentStatusBar(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun renderBinding(binding: FilterAlbumManageBinding) {
        // Runs on each state change. While either the import or the album load is in progress the
        // list shows loading; a failed load matches no branch, which leaves the current view as it
        // is.
        withState(viewModel) { state ->
            binding.ivEdit.visibility = if (state.canEditAlbum && !controller.selectedMode) View.VISIBLE else View.GONE
            when {
                state.importFilterRequest is Loading || state.filterAlbumRequest is Loading -> {
                    controller.showLoading()
                }
                state.importFilterRequest !is Loading && state.filterAlbumRequest is Success -> {
                    state.filterAlbum?.let { group ->
                        binding.tvTitle.text = group.name
                        binding.tvCount.text = "${group.filterList.size}"
                        controller.filters = group.filterList
                        // The select-mode listener is attached only when the album has filters.
                        if (group.filterList.isNotEmpty()) {
                            binding.ivOption.setOnClickListener {
                                enterSelectMode(binding)
                            }
                        }
                        // The favorite list is rebuilt from state each time, which replaces any
                        // local changes made through onFavoriteStatusChange.
                        controller.favoriteFilterList =
                            group.filterList.filter { it.isFavorite }.map { it.filterUUID }.toMutableList()
                        val groupFilterUUIDs = group.filterList.map { it.filterUUID }
                        // Drops selected UUIDs that are no longer in the album; for example,
                        // selected [a, b] with album [a, c] leaves [a].
                        controller.selectedFilterList =
                            controller.selectedFilterList.filter { groupFilterUUIDs.contains(it) }.toMutableList()
                    }
                    controller.showContent()
                    controller.requestModelBuild()
                }
                // A state that was never loaded starts the same load that onResume does.
                state.filterAlbumRequest is Uninitialized -> {
                    viewModel.loadFilterAlbum(intent.getStringExtra("FILTER_EXTRA_ALBUM_UUID") ?: "")
                }
            }
        }
    }

    /**
     * Bound once in onCreate; every action bar handler reads the controller's selection at tap
     * time, not at bind time.
     */
    private fun bindClickListeners(binding: FilterAlbumManageBinding) = with(binding) {
        ivBack.setOnClickListener { finish() }
        ivEdit.setOnClickListener {
            withState(viewModel) {
                // The edit screen gets the album UUID and name; when it returns RESULT_OK this
                // screen finishes as well.
                router.Router.build("/filter/album/edit")
                    .putExtra("FILTER_EXTRA_ALBUM_UUID", it.filterAlbum?.groupUUID)
                    .putExtra("FILTER_EXTRA_ALBUM_NAME", it.filterAlbum?.name)
                    .start(
                        this@ManageAlbumActivity,
                        object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                if (resultCode == RESULT_OK) {
                                    finish()
                                }
                            }
                        }
                    )
            }
        }
        tvCancel.setOnClickListener {
            cancelSelectMode(binding)
        }
        // The import only goes ahead after the user confirms this tip dialog.
        tvImport.setOnClickListener {
            val dialog = CommonTipBottomSheetDialog(this@ManageAlbumActivity)
            dialog.setTitleRes(R.string.common_import_tips)
            dialog.applyCopyright()
            dialog.setOnConfirmClick { onImportConfirmed() }
            dialog.show()
        }
        tvAdd.setOnClickListener {
            withState(viewModel) {
                val groupUUid = it.filterAlbum!!.groupUUID
                // The add dialog receives the album's group UUID and the current selection.
                FilterAddDialogFragment.show(supportFragmentManager, groupUUid, controller.selectedFilterList, null, null)
            }
        }
        tvSelectAll.setOnClickListener {
            tvDeSelectAll.visibility = View.VISIBLE
            tvSelectAll.visibility = View.GONE
            // The select-all flag selects every filter without a UUID; deselect-all below uses the
            // clear flag instead.
            controller.onSelectedStatusChange(null, selected = false, selectedAll = true, clearSelected = false)
        }
        tvDeSelectAll.setOnClickListener {
            tvDeSelectAll.visibility = View.GONE
            tvSelectAll.visibility = View.VISIBLE
            controller.onSelectedStatusChange(null, selected = false, selectedAll = false, clearSelected = true)
        }
        tvStar.setOnClickListener {
            tvStar.visibility = View.GONE
            tvUnStar.visibility = View.VISIBLE
            // The view model persists the change before the controller updates its own favorite
            // list, so the next rebuild shows stars; the unstar handler below mirrors this.
            viewModel.onFavoriteClick(controller.selectedFilterList, true)
            controller.onFavoriteStatusChange(controller.selectedFilterList, true)
            updateFavoriteStatus(true)
        }
        tvUnStar.setOnClickListener {
            tvStar.visibility = View.VISIBLE
            tvUnStar.visibility = View.GONE
            viewModel.onFavoriteClick(controller.selectedFilterList, false)
            controller.onFavoriteStatusChange(controller.selectedFilterList, false)
            updateFavoriteStatus(false)
        }
        tvDelete.setOnClickListener { confirmDeleteFilters(controller.selectedFilterList) }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            // Each keystroke stores the key and rebuilds the models; the matching against the key
            // is left to the controller.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                controller.searchKey = s.toString()
                controller.requestModelBuild()
            }
        })
        tvShare.setOnClickListener { shareFilters(controller.selectedFilterList) }
    }

    /**
     * Asks for both storage permissions, then opens a picker for any openable file; request code
     * 100 is the one matched in onActivityResult. If permission is denied nothing happens, and a
     * device with no picker gets a toast.
     */
    private fun onImportConfirmed() {
        PermissionUtils.requestPermissions(
            this,
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) { granted ->
            if (granted) {
                try {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    startActivityForResult(intent, 100)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Error to open file system", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Restores the header, hides the select-mode controls and shows edit only for editable albums,
     * then leaves select mode and clears the selection through the controller.
     */
    private fun cancelSelectMode(binding: FilterAlbumManageBinding) {
        withState(viewModel) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivOption.visibility = View.VISIBLE
            binding.ivEdit.visibility = if (it.canEditAlbum) View.VISIBLE else View.GONE
            binding.tvImport.visibility = View.VISIBLE
            binding.tvSelectAll.visibility = View.GONE
            binding.tvDeSelectAll.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
            binding.llOption.visibility = View.GONE
        }
        controller.selectedMode = false
        controller.onSelectedStatusChange(null, selected = false, selectedAll = false, clearSelected = true)
    }

    /**
     * Swaps the header for the select-mode controls and rebuilds the models so the items show
     * their selectable state.
     */
    private fun enterSelectMode(binding: FilterAlbumManageBinding) {
        binding.ivBack.visibility = View.GONE
        binding.ivOption.visibility = View.GONE
        binding.ivEdit.visibility = View.GONE
        binding.tvImport.visibility = View.GONE
        binding.tvSelectAll.visibility = View.VISIBLE
        binding.tvDeSelectAll.visibility = View.GONE
        binding.tvCancel.visibility = View.VISIBLE
        binding.llOption.visibility = View.VISIBLE
        controller.selectedMode = true
        controller.requestModelBuild()
    }

    /**
     * Enabling sets full opacity but leaves star and unstar visibility to the caller; disabling
     * dims to half opacity and also resets the pair to show star.
     */
    private fun FilterAlbumManageBinding.updateFavoriteButtons(enabled: Boolean) {
        if (enabled) {
            tvUnStar.isEnabled = true
            tvUnStar.alpha = 1f
            tvStar.isEnabled = true
            tvStar.alpha = 1f
            tvAdd.isEnabled = true
            tvAdd.alpha = 1f
            tvShare.isEnabled = true
            tvShare.alpha = 1f
            tvDelete.isEnabled = true
            tvDelete.alpha = 1f
        } else {
            tvUnStar.isEnabled = false
            tvUnStar.alpha = 0.5f
            tvStar.isEnabled = false
            tvStar.alpha = 0.5f
            tvAdd.isEnabled = false
            tvAdd.alpha = 0.5f
            tvShare.isEnabled = false
            tvShare.alpha = 0.5f
            tvDelete.isEnabled = false
            tvDelete.alpha = 0.5f
            tvUnStar.visibility = View.GONE
            tvStar.visibility = View.VISIBLE
        }
    }

    private fun shareFilters(list: List<String>) {
        // Picks the Filter objects whose UUIDs are in list, in the controller's order; UUIDs that
        // are not in the album are ignored.
        val shouldDisplay = controller.filters
            .filter { filter ->
                list.contains(filter.filterUUID)
            }
        // The dialog is shown when any chosen filter is user-made and any chosen filter was
        // authored on this device; these need not be the same filter.
        val showConfirmDialog = shouldDisplay.any { it.isUserCustomFilter() } &&
            shouldDisplay.any {
                it.authorDeviceId == DeviceUtils.getAndroidId(this)
            }
        if (showConfirmDialog) {
            // The dialog's choice is passed on as the share flag, and loading is shown only on
            // this path until shareRequest succeeds.
            FilterShareDialog
                .show(supportFragmentManager) {
                    showLoading()
                    viewModel.onShareClicked(shouldDisplay, it)
                }
        } else {
            // Without the dialog the share flag is always false and no loading is shown.
            viewModel.onShareClicked(shouldDisplay, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from request code 100 that returned data is handled.
        if (resultCode == RESULT_OK &&
            requestCode == 100 &&
            data != null
        ) {
            // app.media.path.FilePathResolver: the picked document's real path (MediaUtil.getPath, its
            // fuller twin with a copy fallback, is not in the build)
            val path = data.data?.let { FilePathResolver.resolve(this, it) } ?: return
            viewModel.importedCUBEsByPaths(mutableListOf(path))
        }
    }

    private fun confirmDeleteFilters(list: List<String>) {
        // Filters are deleted only when the user confirms the tip.
        showOkCancel(R.string.filter_delete_tip, null) {
            deleteFilters(this, list)
        }
    }

    private fun deleteFilters(activity: ManageAlbumActivity, list: List<String>) {
        activity.viewModel.onDeleteFromAlbumClick(list)
        // The action buttons are dimmed at once; the selected list is pruned of the deleted UUIDs
        // when the next album state is rendered.
        activity.requireBinding().updateFavoriteButtons(false)
    }

    /**
     * Shows the added or removed favorite toast; the per-filter callback and the star and unstar
     * buttons call it after each change.
     */
    fun updateFavoriteStatus(adding: Boolean) {
        FavoriteToast.show(adding, this)
    }

    companion object
}
