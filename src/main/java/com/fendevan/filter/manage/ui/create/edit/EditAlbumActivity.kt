/*
 * Drives a screen for editing one album: renaming it, choosing one of its category images or a
 * custom cover, then saving or deleting it. Each resume asks the shared ManageAlbumViewModel to
 * load the album named in the intent. Every render then copies the state into the epoxy grid
 * controller and the cover view, and closes the screen once the state asks for it. Button clicks
 * go straight to the view model. An image result with request code 10087 is decoded and turned
 * into a cover file, and that file's path is written back into the state. The controller must be
 * created in onCreate before any render reads it.
 */
package com.fendevan.filter.manage.ui.create.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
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
import com.fendevan.filter.manage.ui.create.Album
import com.fendevan.filter.manage.ui.create.CreateAlbumModel
import com.fendevan.filter.manage.ui.create.FilePathResolver
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModel
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.filter.binding.AlbumEditBinding
import java.io.File
import kotlinx.coroutines.launch

@Router(path = "/filter/album/edit")
class EditAlbumActivity : BaseMvRxViewBindingActivity<AlbumEditBinding>() {

    private lateinit var controller: EditAlbumController
    /**
     * Set once renderBinding has decoded a custom cover, so later renders with the same non-empty
     * path do not decode the file again; it is never reset, so onActivityResult draws a newly made
     * cover itself.
     */
    private var coverLoaded = false

    private val viewModel: ManageAlbumViewModel by activityViewModel()

    override fun inflateBinding(inflater: LayoutInflater): AlbumEditBinding {
        return AlbumEditBinding.inflate(inflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    private fun setupViews() {
        requireBinding().run {
            val editText = etRename
            // A missing name extra falls back to a string resource rather than an empty field.
            var title = intent.getStringExtra("FILTER_EXTRA_ALBUM_NAME")
            if (title == null) {
                title = getString(R.string.flow_filter_album_rename)
            }
            // The text is set before the watcher is added, so this initial title does not run
            // onTextChanged, and the initial state of the save and clear buttons is not set here.
            editText.setText(title)
            editText.setSelection(editText.length())
            editText.setOnClickListener { editText.isCursorVisible = true }
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Empty text dims save to 0.3 alpha, stops it taking clicks and hides the
                    // clear icon; typing any character restores all three.
                    if (TextUtils.isEmpty(s.toString())) {
                        tvSave.alpha = 0.3f
                        tvSave.isClickable = false
                        ivClear.visibility = View.GONE
                    } else {
                        tvSave.alpha = 1.0f
                        tvSave.isClickable = true
                        ivClear.visibility = View.VISIBLE
                    }
                }
            })
            requireBinding().ivClear.setOnClickListener {
                // Clearing the text runs onTextChanged with empty input, which disables save; the
                // keyboard is then hidden only if the input method reports itself active.
                editText.setText("")
                editText.isCursorVisible = false
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null && imm.isActive) {
                    imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            requireBinding().ivBack.setOnClickListener { finish() }
            // Saves whatever text is in the field at click time; the result arrives later through
            // state, not through this listener.
            requireBinding().tvSave.setOnClickListener {
                val albumName = editText.text.toString()
                viewModel.saveFilterAlbum(albumName)
            }
            requireBinding().tvDelete.setOnClickListener {
                viewModel.deleteFilterAlbum()
            }
            requireBinding().ivAlbum.setOnClickListener {
            }
        }
    }

    override fun renderBinding(binding: AlbumEditBinding) {
        // The controller's lateinit fields are filled from the state before each model build,
        // since buildContentModels reads all three.
        withState(viewModel) { state ->
            controller.albumList = state.albumResList
            controller.selectedAlbum = state.selectAlbum
            controller.albumCoverPath = state.albumCoverPath
            controller.showContent()
            controller.requestModelBuild()
            // Show the selected album's image until a custom cover exists; decode the cover only once
            if (TextUtils.isEmpty(state.albumCoverPath)) {
                binding.ivAlbum.setImageResource(state.selectAlbum.albumRes)
            } else if (!TextUtils.isEmpty(state.albumCoverPath) && !coverLoaded) {
                val bitmap = BitmapFactory.decodeFile(state.albumCoverPath)
                binding.ivAlbum.setImageBitmap(bitmap)
                coverLoaded = true
            }
            // needFinish closes the screen; RESULT_OK is set only when needDelete is also true, so
            // the caller can tell a deletion from a plain save.
            if (state.needFinish) {
                if (state.needDelete) {
                    setResult(RESULT_OK)
                }
                finish()
            }
        }
    }

    inner class EditAlbumController : MultiStatusController() {
        lateinit var albumList: List<Album>
        lateinit var selectedAlbum: Album
        lateinit var albumCoverPath: String
        override fun buildContentModels() {
            albumList.forEach {
                // A cell is marked selected only when its category matches the selected album and
                // no custom cover path exists, so once a cover is set no cell is highlighted.
                CreateAlbumModel()
                    .setSpanSizes(it.hashCode())
                    .setAlbum(it)
                    .setHasSelected(selectedAlbum.albumCategory == it.albumCategory && TextUtils.isEmpty(albumCoverPath))
                    .setClickListener { album -> viewModel.onAlbumSelected(album) }
                    .addTo(this)
            }
        }
    }

    @SuppressLint("Range")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for request code 10087 is handled; the `!!` throws if that
        // result carries no data URI.
        if (resultCode == RESULT_OK && requestCode == 10087) {
            val selectImage: Uri = intent?.data!!
            val path = FilePathResolver.getPath(this, selectImage)
            // The URI is resolved to a file path, then reopened as a file URI and decoded; `use`
            // closes the stream after decoding.
            val file = File(path)
            val bitmap = contentResolver.openInputStream(Uri.fromFile(file)).use { BitmapFactory.decodeStream(it) }
            withState(viewModel) {
                lifecycleScope.launch {
                    // filterAlbum must already be loaded, or `!!` throws. Each non-empty path
                    // emitted for the new cover is stored in the state and drawn at once.
                    viewModel.createAlbumCover(bitmap, it.filterAlbum!!.groupUUID).collect {
                        if (!TextUtils.isEmpty(it)) {
                            viewModel.toggleAlbumCover(it)
                            val bitmap2 = BitmapFactory.decodeFile(it)
                            requireBinding().ivAlbum.setImageBitmap(bitmap2)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard stays hidden when the screen opens and the
        // window pans instead of resizing when the keyboard shows.
        window.setSoftInputMode(
            (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN),
        )
        super.onCreate(savedInstanceState)
        controller = EditAlbumController()
        val itemCount = 4 // 一行个数
        val spanSize = 1
        // A grid of 1 × 4 = 4 columns; controller.spanCount is given the same value so the
        // controller's span lookup agrees with the layout manager.
        val layoutManager = GridLayoutManager(this, spanSize * itemCount)
        layoutManager.spanSizeLookup = controller.spanSizeLookup
        controller.spanCount = spanSize * itemCount
        requireBinding().rvList.layoutManager = layoutManager
        requireBinding().rvList.adapter = controller.adapter
        requireBinding().rvList.setController(controller)
        // Adds 23dp of spacing across the 4 columns; the final `true` is passed through to
        // GridSpacingItemDecoration as it stands.
        requireBinding().rvList.addItemDecoration(GridSpacingItemDecoration(23.dpToPxInt(), itemCount, true))
        // The controller and list are set up before the listeners that use the binding are
        // attached.
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // A missing UUID is passed as an empty string. The load (album and its category list) runs
        // again on every resume, not only on the first start.
        viewModel.loadSampleFilterAlbum(intent.getStringExtra("FILTER_EXTRA_ALBUM_UUID") ?: "")
    }

    companion object
}
