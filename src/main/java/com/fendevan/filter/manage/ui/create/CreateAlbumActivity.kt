/*
 * Lets the user name a new album and choose its cover, either from preset albums in a four-column
 * grid or from a gallery image. onCreate reads the source album UUID and the filter UUID and path
 * lists from the intent, builds the grid controller and routes taps to the view model.
 * renderBinding copies view model state into the controller and rebuilds it. Pending UI effects
 * from the view model show or dismiss loading, or return the saved group to the caller and finish.
 * Each effect is removed once handled.
 */
package com.fendevan.filter.manage.ui.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.editorwidget.GridSpacingItemDecoration
import com.fendevan.filter.R
import app.filter.binding.AlbumRenameBinding
import app.filter.inject.FilterComponentProvider
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

@Router(path = "/filter/album/create")
class CreateAlbumActivity : BaseMvRxViewBindingActivity<AlbumRenameBinding>() {

    private val viewModel: CreateAlbumViewModel by activityViewModel()

    private lateinit var controller: CreateAlbumController
    /**
     * Assigned in onCreate from intent extras; a missing extra becomes an empty string or an empty
     * list.
     */
    private lateinit var fromAlbumUUID: String
    private lateinit var addFilterUUIDList: ArrayList<String>
    private lateinit var addFilterPathList:ArrayList<String>

    override fun onViewReady() {
        super.onViewReady()
        FilterComponentProvider.injectActivity(this)
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun inflateBinding(inflater: LayoutInflater): AlbumRenameBinding = AlbumRenameBinding.inflate(inflater)

    override fun renderBinding(binding: AlbumRenameBinding) {

        // Reads controller, which is assigned in onCreate, so rendering earlier would throw.
        // selectAlbum must be non-null here.
        withState(viewModel) {
            controller.albumList = it.albumList
            controller.albumCoverPath = it.albumCoverPath
            controller.selectedAlbum = it.selectAlbum!!
            controller.showContent()
            controller.requestModelBuild()
            // With no custom cover path, the preview falls back to the selected preset's drawable.
            // Otherwise it keeps the bitmap set in onActivityResult.
            if (TextUtils.isEmpty(it.albumCoverPath)) {
                binding.ivAlbum.setImageResource(it.selectAlbum.albumRes)
            }
        }

    }

    @SuppressLint("Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick is handled. The content URI is resolved to a file path,
        // reopened as a file URI and decoded to a bitmap.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            val uri = data?.data!!
            val path: String = FilePathResolver.getPath(this, uri)!!
            val imageUri = Uri.fromFile(File(path))
            val bitmap = contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
            // Each non-empty path emitted by createAlbumCover is stored in state and shown in the
            // preview. Empty emissions are ignored.
            lifecycleScope.launch {
                viewModel.createAlbumCover(bitmap).collect {
                    if (!TextUtils.isEmpty(it)) {
                        viewModel.toggleAlbumCover(it)
                        requireBinding().ivAlbum.setImageBitmap(BitmapFactory.decodeFile(it))
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard stays hidden on entry and the window pans
        // rather than resizes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        controller = CreateAlbumController()
        // The layout manager and the controller both use NUMBER_OF_COLUMNS, so the span lookup
        // agrees with the grid width.
        val gridLayoutManager = GridLayoutManager(this, NUMBER_OF_COLUMNS)
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
        controller.spanCount = NUMBER_OF_COLUMNS

        requireBinding().rvList.apply {
            layoutManager = gridLayoutManager
            adapter = controller.adapter
            setController(controller)
            // 23dp spacing between cells, with the edge flag set to true.
            addItemDecoration(GridSpacingItemDecoration(23.dpToPxInt(), NUMBER_OF_COLUMNS, true))
        }

        // The lookup keys differ in case ("FILTER_" versus "Filter_") and must match the caller's
        // keys exactly.
        fromAlbumUUID = intent.getStringExtra("FILTER_EXTRA_ALBUM_UUID") ?: ""
        addFilterUUIDList = intent.getStringArrayListExtra("Filter_EXTRA_ADD_LIST") ?: arrayListOf()
        addFilterPathList = intent.getStringArrayListExtra("Filter_EXTRA_ADD_PATH_LIST") ?: arrayListOf()

        // uniqueOnly() skips re-emissions of an equal effect list.
        viewModel.onEach(CreateAlbumViewState::pendingUiEffect, uniqueOnly()) {
            it.forEach { event ->
                when (event) {
                    ShowAlbumPicker -> {
                        showLoading2()
                    }
                    is CollectionItemModel -> {
                        // Returns the saved album to the caller and closes this screen.
                        setResult(Activity.RESULT_OK, Intent().putExtra("FILTER_EXTRA_ALBUM", event.filterGroup))
                        finish()
                    }
                    ClearSelection -> {
                        dismissLoading()
                    }
                }
                // Removing each handled effect keeps it from running again on the next state
                // emission.
                viewModel.removePendingUiEffect(event)
            }
        }
        setupListeners()
    }


    private fun setupListeners() {
        requireBinding().apply {
            // Places the cursor at the length of the rename string resource. setSelection throws
            // if the field's text is shorter than that.
            etRename.setSelection(getString(R.string.flow_filter_album_rename).length)
            etRename.setOnClickListener {
                onNameFieldClick()
            }
            etRename.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An empty name dims the create button to 0.3 alpha, makes it unclickable and
                    // hides the clear icon.
                    if (TextUtils.isEmpty(s.toString())) {
                        requireBinding().tvCreate.alpha = 0.3f
                        requireBinding().tvCreate.isClickable = false
                        requireBinding().ivClear.visibility = View.GONE
                    } else {
                        requireBinding().tvCreate.alpha = 1f
                        requireBinding().tvCreate.isClickable = true
                        requireBinding().ivClear.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            ivClear.setOnClickListener {
                onClearClick()
            }
            ivBack.setOnClickListener {
                onBackClick()
            }
            tvCreate.setOnClickListener {
                onConfirmClick()
            }

            ivAlbum.setOnClickListener {
                onPickImageClick()
            }
        }
    }

    private fun onNameFieldClick() {
        requireBinding().apply {
            etRename.isCursorVisible = true
        }

    }

    private fun onClearClick() {
        requireBinding().apply {
            // setText("") fires onTextChanged, which also disables the create button.
            etRename.setText("")
            ivClear.visibility = View.GONE
            etRename.isCursorVisible = false
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager != null && inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(etRename.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

    }

    private fun onBackClick() {
        finish()
    }

    private fun onConfirmClick() {
        // Saves the typed name together with the intent's source UUID and filter lists. A
        // CollectionItemModel effect then returns the result.
        viewModel.saveFilterAlbum(requireBinding().etRename.text.toString(), fromAlbumUUID, addFilterUUIDList, addFilterPathList)
    }

    private fun onPickImageClick() {
        pickImage()
    }

    private fun pickImage() {
        // The picked image comes back to onActivityResult under PICK_IMAGE_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * Emits one grid model per album, keyed by the album's hashCode. All three fields must be set
     * before a build.
     */
    inner class CreateAlbumController() : MultiStatusController() {
        lateinit var albumList: List<Album>
        lateinit var selectedAlbum: Album
        lateinit var albumCoverPath: String

        override fun buildContentModels() {
            albumList.forEach {
                CreateAlbumModel()
                    .id(it.hashCode().toLong())
                    .setAlbum(it)
                    .setHasSelected(selectedAlbum.albumCategory == it.albumCategory && TextUtils.isEmpty(albumCoverPath))
                    .setClickListener {
                        // Passes the tapped album to the view model as the new selection.
                        viewModel.onAlbumSelected(it)
                    }
                    .addTo(this)
            }
        }

    }

    companion object {
        /**
         * Grid width in columns. The second value is the request code that pairs pickImage with
         * onActivityResult.
         */
        private const val NUMBER_OF_COLUMNS = 4
        private const val PICK_IMAGE_REQUEST_CODE = 10086
    }
}
