/*
 * Shows one material folder's items in a flexbox grid and lets the user select, share, favorite,
 * delete, move or import them. renderBinding redraws the list controller, header and bottom bar
 * from each MaterialManageDetailState, while selectSubscribe listens to single request fields to
 * show or hide progress, finish the screen or open a share chooser. Imports start from a bottom
 * sheet whose actions first request storage permissions, then open a content picker, a gallery
 * flow or a browser page. Picker and gallery results return through onActivityResult as file paths
 * handed to viewModel.importMaterialsByPaths. controller is lateinit and is read from setupList
 * onward, so it must be assigned before onCreate reaches that call.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import app.common.CommonApplication
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.ui.dialog.ProcessDialog
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.imported.method.StickerImportBottomSheetDialog
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import com.fendevan.vlog.base.mvrx.mvRxArg
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import app.folder.ui.FolderIcons
import app.permission.PermissionUtils
import media.FileUtils
import com.fendevan.core.util.MediaUtil
import app.materials.di.MaterialInjector
import viewbinding.ManagerDetailActivityBinding
import java.io.File

@Router(path = "/material/manager/detail")
class MaterialManageDetailActivity : BaseMvRxViewBindingActivity<ManagerDetailActivityBinding>() {

    /**
     * Scoped to the activity, so every subscription and withState call in this class reads the
     * same state instance.
     */
    private val viewModel: MaterialManageDetailViewModel by activityViewModel()
    /**
     * Read from the launch arguments; only favorateDefaultSelectMode and
     * materialCategoryChildren.uniqueId are used directly here.
     */
    private val argument: MaterialManageDetailArgument by mvRxArg()

    /**
     * Epoxy-style controller that draws the grid; renderBinding pushes state into it, setupList
     * attaches it to the list, and onDestroy clears it.
     */
    lateinit var controller: MaterialManageDetailController

    /**
     * Built on first use and shown only while importMaterialsRequest is Loading; cancelling it
     * asks the view model to cancel the running import.
     */
    private val cancelableDialog: ProcessDialog by lazy {
        ProcessDialog(this).apply {
            setCancelListener {
                viewModel.cancelImportJob()
            }
        }
    }

    /**
     * Created the first time importText is tapped; its primary, secondary and tertiary actions map
     * to the file picker, the tutorial page and the gallery flow.
     */
    private val importDialog: StickerImportBottomSheetDialog by lazy {
        StickerImportBottomSheetDialog(this).apply {
            setListener(object : StickerImportBottomSheetDialog.Listener {
                override fun onPrimaryAction() {
                    toImportFromFileManager()
                }

                override fun onSecondaryAction() {
                    openImportFromOtherAppTutorial()
                }

                override fun onTertiaryAction() {
                    toImportFromGallery()
                }
            })
        }
    }

    /**
     * Set once in onCreate before the first render; false for the favorite folder, which keeps
     * flImport hidden even outside multi-select mode.
     */
    private var importEnabled: Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ManagerDetailActivityBinding {
        return ManagerDetailActivityBinding.inflate(inflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        // Injection happens here, after the base class has prepared the view.
        MaterialInjector.injectActivity(this)
    }

    /**
     * Shared by the favorite, delete and move-to requests. Only Loading, Success and Fail change
     * the indicator.
     */
    private fun handleAsyncState(async: Async<Unit>) {
        when (async) {
            is Loading -> showLoading()
            is Success -> {
                dismissLoading()
            }
            is Fail -> dismissLoading()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Favorite and cut-out folders cannot be edited or deleted, so both the info button and
        // the delete-folder action are hidden for them.
        val hideInfo = viewModel.isFavoriteFolder()
                || viewModel.isCutOutFolder()

        importEnabled = !viewModel.isFavoriteFolder()

        requireBinding().ivInfo.isVisible = !hideInfo
        requireBinding().llDeleteFolder.isVisible = !hideInfo

        // In the favorite folder, move and delete are removed from the bottom bar, leaving the bar
        // at a fixed 177dp width instead of its layout width.
        if (viewModel.isFavoriteFolder()) {
            requireBinding().llMoveTo.isGone = true
            requireBinding().llDelete.isGone = true

            val layoutParams = requireBinding().bottomAction.layoutParams
            layoutParams.width = 177.dpToPxInt()
            requireBinding().bottomAction.layoutParams = layoutParams
        }

        // Hides the status bar through the insets controller; isTransparentStatusBar already lets
        // the layout draw under it.
        window?.let {
            val controller = WindowCompat.getInsetsController(it, it.decorView)
            controller?.hide(WindowInsetsCompat.Type.statusBars())
        }
        // The list and its callback, the click listeners and the request subscriptions are all in
        // place before loadData starts the first request.
        setupList()
        bindClickListeners()
        selectSubscribe()
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the controller after the base teardown so it holds no models once the activity is
        // gone.
        controller.clear()
    }

    /**
     * A Loading request shows the controller's loading view; Uninitialized, Fail, null or empty
     * results all fall to the empty view, and only a non-empty list copies favorites, selection
     * and mode into the controller before showContent.
     */
    override fun renderBinding(binding: ManagerDetailActivityBinding) = withState(viewModel) { state ->
        when (state.materialsRequest) {
            is Loading -> controller.showLoading()
            else -> {
                val materials = state.materialsRequest()
                if (materials.isNullOrEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.materials = materials
                    controller.isFavoritePage = viewModel.isFavoriteFolder()
                    controller.currentMaterialFavoriteMap = state.currentMaterialFavoriteMap
                    controller.selectMaterials = state.selectMaterials
                    controller.multiSelectMode = state.multiSelectMode
                    controller.showContent(true)
                }
            }
        }

        // Uses the loaded list size when there is one and otherwise the folder's stored count, so
        // a folder stored with 12 items shows 12 until a load returning 10 makes it show 10.
        bindFolderInfo(state.materialCategoryChildren, state.materialsRequest()?.size ?: state.materialCategoryChildren.count)

        // count is 0 until materials load, which hides the multi-select icon and leaves select-all
        // disabled at half alpha.
        val count = state.materialsRequest()?.size ?: 0
        // multi select icon
        requireBinding().ivMultiSelect.isVisible = count > 0

        // select all text
        requireBinding().selectAllText.apply {
            alpha = if (state.multiSelectMode && count > 0) 1f else 0.5f
            isEnabled = state.multiSelectMode && count > 0
        }

        // header view
        requireBinding().clHeaderSelect.isVisible = state.multiSelectMode
        requireBinding().clHeaderDetail.isVisible = !state.multiSelectMode

        // bottom action
        requireBinding().flBottomAction.isVisible = state.multiSelectMode
        requireBinding().viewActionDivision.isVisible = state.multiSelectMode

        // import
        requireBinding().flImport.isVisible = !state.multiSelectMode && importEnabled

        // Called last so the action bar reflects this same state; it returns early outside
        // multi-select mode.
        updateActionBar(state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or results without data are ignored for both request codes.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_FILE_MANAGER -> {
                    // Resolves the picked content Uri and its MIME type to a path and imports it
                    // as a single-item list.
                    val path = MediaUtil.getPath(this, data.data, data.type)
                    viewModel.importMaterialsByPaths(arrayListOf(path))
                }
                REQUEST_CODE_GALLERY -> {
                    // The gallery flow returns VideoSlice parcelables under "video_slices"; each
                    // imagePath is collected and nothing is imported when the list is missing or
                    // empty.
                    if (data.hasExtra("video_slices")) {
                        val paths = arrayListOf<String>()

                        val list = data.getParcelableArrayListExtra<VideoSlice>("video_slices")
                        list?.forEach {
                            paths.add(it.imagePath)
                        }

                        if (paths.isNotEmpty()) {
                            viewModel.importMaterialsByPaths(paths)
                        }
                    }
                }
            }
        }
    }

    private fun setupList() {
        // Every tap on a grid item is forwarded to onSelectClicked, which decides how selection
        // state changes.
        controller.callback = object : MaterialManageDetailController.OnMaterialSelectedListener {
            override fun onMaterialSelected(material: Material) {
                viewModel.onSelectClicked(material)
            }
        }

        requireBinding().list.apply {
            // Rows wrap to form a grid, with the divider drawable drawn between items by the item
            // decoration.
            layoutManager = MaterialFlexboxLayoutManager(this@MaterialManageDetailActivity).apply {
                flexDirection = FlexDirection.ROW
            }
            val drawable = ContextCompat.getDrawable(this@MaterialManageDetailActivity, R.drawable.material_manage_detail_divider)
            addItemDecoration(FlexboxItemDecoration(this@MaterialManageDetailActivity).apply {
                setDrawable(drawable)
            })

            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.material_manage_list_padding)
            val actionHeight = resources.getDimensionPixelOffset(R.dimen.material_manage_bottom_action_height)

            // The bottom padding adds the bottom action height so the last row can scroll above
            // the bar; with a 16px padding and a 56px bar the bottom padding is 72px.
            setPadding(
                paddingHorizontal,
                paddingHorizontal,
                paddingHorizontal,
                actionHeight + paddingHorizontal
            )
            setController(controller)
        }
    }

    private fun bindFolderInfo(
        materialCategoryChildren: MaterialCategoryChildren,
        count: Int
    ) {
        requireBinding().run {
            nameText.text = materialCategoryChildren.name
            countText.text = count.toString()

            // Draws the cover from the folder's mask and color ids into ivFolderCover, also
            // passing maskText.
            FolderIcons.setFolderIcon(
                this@MaterialManageDetailActivity,
                materialCategoryChildren.folderMaskId,
                materialCategoryChildren.folderColorId,
                ivFolderCover,
                maskText
            )
        }
    }

    private fun bindClickListeners() {
        requireBinding().run {
            backButton.setOnClickListener { finish() }
            // When the screen was opened already in select mode for favorites, leaving select mode
            // closes the screen instead of returning to the detail header.
            exitSelectIcon.setOnClickListener {
                if (argument.favorateDefaultSelectMode) {
                    finish()
                } else {
                    viewModel.exitMultiSelect()
                }
            }
            ivMultiSelect.setOnClickListener { viewModel.enterMultiSelect() }
            ivInfo.setOnClickListener { showCreateFolderFragment() }
            importText.setOnClickListener { importDialog.show() }
            // Folder deletion asks for confirmation; the deleteFolderRequest subscription finishes
            // the activity once it succeeds.
            llDeleteFolder.setOnClickListener {
                this@MaterialManageDetailActivity.showOkCancel(R.string.common_delete_message, null) {
                    viewModel.deleteFolder()
                }
            }
            // Deleting the selected materials also asks for confirmation; progress is shown
            // through handleAsyncState.
            llDelete.setOnClickListener {
                this@MaterialManageDetailActivity.showOkCancel(R.string.common_delete_message, null) {
                    viewModel.onDeleteClicked()
                }
            }
            llShare.setOnClickListener {
                viewModel.onShareClicked()
            }
            llFavorite.setOnClickListener {
                viewModel.onFavoriteClicked()
            }
            selectAllText.setOnClickListener {
                viewModel.onSelectAllClicked()
            }
            // The move dialog receives the current folder's uniqueId, and its choice returns
            // through FolderSelectListener to onMoveToClicked.
            llMoveTo.setOnClickListener {
                SelectImportFolderDialogFragment.createForMove(
                    FolderSelectListener(this@MaterialManageDetailActivity),
                    listOf(argument.materialCategoryChildren.uniqueId)
                ).show(supportFragmentManager, "SelectImportFolderDialogFragment")
            }
        }
    }

    private fun showCreateFolderFragment() {
        // Prefills the edit dialog from the current folder's name, count, mask and color; confirm
        // updates the folder and delete removes it through the same path as llDeleteFolder.
        withState(viewModel) { state ->
            CreateFolderFragment.show2(
                supportFragmentManager,
                CreateFolderArgument(
                    true,
                    true,
                    state.materialCategoryChildren.name,
                    state.materialCategoryChildren.count,
                    state.materialCategoryChildren.folderMaskId,
                    state.materialCategoryChildren.folderColorId
                ),
                object : CreateFolderFragment.Callback {
                    override fun onConfirm(folderName: String, folderMask: String, colorId: Int) {
                        viewModel.updateMaterialCategoryChildren(folderName, folderMask, colorId)
                    }

                    override fun onDelete() {
                        viewModel.deleteFolder()
                    }
                }
            )
        }
    }

    private fun selectSubscribe() {
        // uniqueOnly delivers each distinct request value once; success closes the screen without
        // dismissing loading, while failure only dismisses it.
        viewModel.selectSubscribe(MaterialManageDetailState::deleteFolderRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showLoading()
                is Success -> finish()
                is Fail -> dismissLoading()
                else -> {}
            }
        }

        viewModel.selectSubscribe(MaterialManageDetailState::favoriteRequest, uniqueOnly()) {
            this@MaterialManageDetailActivity.handleAsyncState(it)
        }

        viewModel.selectSubscribe(MaterialManageDetailState::deleteRequest, uniqueOnly()) {
            this@MaterialManageDetailActivity.handleAsyncState(it)
        }

        viewModel.selectSubscribe(MaterialManageDetailState::moveToRequest, uniqueOnly()) {
            this@MaterialManageDetailActivity.handleAsyncState(it)
        }

        // On success the value is a file path, which is turned into a content Uri and sent through
        // a share chooser with read permission granted to the receiving app.
        viewModel.selectSubscribe(MaterialManageDetailState::shareRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    dismissLoading()

                    val shareFile = it()
                    val uri: Uri = FileUtils.getFileUri(File(shareFile))
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(uri, contentResolver.getType(uri))
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "*/*"
                    }
                    val chooserIntent = Intent.createChooser(
                        intent,
                        getString(R.string.common_share),
                    )
                    startActivity(chooserIntent)
                }
                is Fail -> dismissLoading()
                else -> {}
            }
        }

        // Import progress uses the cancelable dialog rather than the plain loading indicator;
        // success shows the result toast and every other non-loading state just hides the dialog.
        viewModel.selectSubscribe(MaterialManageDetailState::importMaterialsRequest, uniqueOnly()) {
            when (it) {
                is Loading -> cancelableDialog.show()
                is Success -> {
                    it().showResultToast()
                    cancelableDialog.hide()
                }
                else -> cancelableDialog.hide()
            }
        }
    }

    /**
     * Enables and dims each bottom action from the state flags, then switches the select-all label
     * and favorite icon and text.
     */
    private fun updateActionBar(state: MaterialManageDetailState) {
        if (!state.multiSelectMode) {
            return
        }

        requireBinding().llShare.setEnabledWithAlpha(state.isShareEnable)
        requireBinding().llMoveTo.setEnabledWithAlpha(state.isMoveToEnable)
        requireBinding().llFavorite.setEnabledWithAlpha(state.isFavoriteEnable)
        requireBinding().llDelete.setEnabledWithAlpha(state.isDeleteEnable)

        // The label flips to deselect-all once everything is selected, so the same button toggles
        // both ways.
        if (state.isSelectedAll) {
            requireBinding().selectAllText.setText(R.string.deselect_all)
        } else {
            requireBinding().selectAllText.setText(R.string.select_all)
        }

        if (state.isFavorite) {
            requireBinding().favoriteIcon.setImageResource(R.drawable.material_manage_favorited)
            requireBinding().favoriteText.setText(R.string.common_favorited)
        } else {
            requireBinding().favoriteIcon.setImageResource(R.drawable.material_manage_favorite)
            requireBinding().favoriteText.setText(R.string.common_favorite)
        }
    }

    /**
     * Disabled views stay visible at half alpha, matching how select-all is dimmed in
     * renderBinding.
     */
    private fun View.setEnabledWithAlpha(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        this.alpha = if (isEnabled) 1f else 0.5f
    }

    /**
     * Nested class holding the activity so the move dialog can hand the chosen folder and
     * materials back to the view model.
     */
    class FolderSelectListener(private val activity: MaterialManageDetailActivity) : SelectImportFolderDialogFragment.SelectCallback {

        override fun onFolderSelected(materialCategoryChildren: MaterialCategoryChildren, materials: List<Material>) {
            activity.viewModel.onMoveToClicked(materialCategoryChildren, materials)
        }
    }

    /**
     * After both storage permissions are granted, opens a picker for image content; if no app can
     * handle it a toast is shown, and the result returns under REQUEST_CODE_FILE_MANAGER.
     */
    fun toImportFromFileManager() {
        val permissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtils.requestPermissions(this, permissions) {
            if (it) {
                try {
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        startActivityForResult(this, REQUEST_CODE_FILE_MANAGER)
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Error to open file system", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Collects the non-blank origin paths of the loaded materials and passes them to the
     * application with REQUEST_CODE_GALLERY; for paths "a", null and "" only "a" is passed, and an
     * unloaded list passes an empty list.
     */
    fun toImportFromGallery() {
        val permissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        PermissionUtils.requestPermissions(this, permissions) {
            if (it) {
                withState(viewModel) { state ->
                    val application = applicationContext as CommonApplication
                    val paths = arrayListOf<String?>()
                    for (material in state.materialsRequest() ?: emptyList()) {
                        if (!material.originLocalFilePath.isNullOrBlank()) {
                            paths.add(material.originLocalFilePath!!)
                        }
                    }
                    application.onActivityPermissionsResult(this, REQUEST_CODE_GALLERY, paths)
                }
            }
        }
    }

    /**
     * Opens a fixed tutorial page in the in-app browser, but only after the storage permissions
     * are granted.
     */
    fun openImportFromOtherAppTutorial() {
        val permissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        PermissionUtils.requestPermissions(this, permissions) {
            if (it) {
                InternalBrowserActivity.start(
                    this,
                    "https://mp.weixin.qq.com/s/3TNhSsAERq7XQPG7VNaQLQ",
                )
            }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the file-picker result from the gallery
     * result.
     */
    companion object {
        const val REQUEST_CODE_FILE_MANAGER = 99
        const val REQUEST_CODE_GALLERY = 100
    }
}
