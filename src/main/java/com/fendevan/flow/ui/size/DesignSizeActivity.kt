/*
 * Lets the user pick a template specification from a searchable suggestion list, or start from
 * chosen media, and then moves on to the next screen. renderBinding maps the view model's
 * suggestRequest onto the controller's loading, empty, error or content views. onCreate wires the
 * controller callbacks and the search box, and observes createRequest so it can open the editor
 * and finish once a template exists. initAlbum sets up a horizontal image strip fed by
 * AlbumHandler cursors and a media chooser whose result comes back through onActivityResult.
 * LifecycleHelper is attached, restored and started there, saved in onSaveInstanceState and
 * destroyed with AlbumHandler in onDestroy.
 */
package com.fendevan.flow.ui.size

import app.album.adapter.AlbumCursorAdapter
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import matisse.Matisse
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity
import com.fendevan.vlog.base.extensions.doOnTextChanged
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import dagger.android.AndroidInjection
import databinding.ActivityDesignSizeBinding
import collection.AlbumHandler
import model.LifecycleHelper
import javax.inject.Inject
import app.permission.KeyboardUtils
import logging.Logger
import router.Router as Router2
import mediaselector.config.MediaSelectionConfig
import app.media2.SliceHelper

/**
 * Registered under /flow/design_size, with DesignSizeInterceptor attached to that route.
 */
@Router(
    path = "/flow/design_size",
    interceptor = [DesignSizeInterceptor::class]
)
class DesignSizeActivity : BaseMvRxViewBindingActivity<ActivityDesignSizeBinding>(),
    LifecycleHelper.Callbacks,
    AlbumHandler.LoaderCallbacks {

    override fun inflateBinding(inflater: LayoutInflater): ActivityDesignSizeBinding {
        return ActivityDesignSizeBinding.inflate(inflater)
    }

    /**
     * Filled by AndroidInjection.inject in onViewReady; onCreate and renderBinding read it, so
     * injection must have run first or the lateinit access throws.
     */
    @Inject
    lateinit var controller: DesignSizeController

    private val viewModel: DesignSizeViewModel by activityViewModel()

    private val lifecycleHelper = LifecycleHelper()
    private val albumHandler = AlbumHandler()

    /**
     * Assigned in initAlbum before albumHandler.init, so album and cursor callbacks find it set.
     */
    private lateinit var createTemplateAlbumAdapter: AlbumCursorAdapter

    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun renderBinding(binding: ActivityDesignSizeBinding) {
        // Reads one state snapshot; only suggestRequest chooses the branch, and Uninitialized
        // falls to the empty else.
        withState(viewModel) { state ->
            when (state.suggestRequest) {
                is Loading -> {
                    controller.showLoading()
                }

                is Success -> {
                    controller.searchKey = state.searchKey
                    // The extra-options panel shows only with no real query: null, "" or "  "
                    // shows it, while "abc" hides it.
                    requireBinding().clMoreWays.isVisible = state.searchKey.isNullOrBlank()
                    // An empty successful result shows the empty view and leaves historyUsed and
                    // specifications as they were.
                    if (state.suggestSpecifications.isEmpty()) {
                        controller.showEmpty(true)
                    } else {
                        controller.historyUsed = state.historyUsed
                        controller.specifications = state.suggestSpecifications
                        controller.showContent()
                        // The scroll is posted so it runs after the controller has applied the new
                        // models; resetting the flag stops later renders from jumping to the top
                        // again.
                        if (state.scrollToPositionTop) {
                            requireBinding().rvSize.post { requireBinding().rvSize.scrollToPosition(0) }
                            viewModel.resetScrollToPosition()
                        }
                    }
                }

                is Fail -> {
                    // A failed load shows the error view only when nothing was loaded before, so
                    // earlier suggestions stay visible.
                    if (state.suggestSpecifications.isEmpty()) {
                        controller.showError()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireBinding().rvSize.setController(controller)
        requireBinding().rvSize.itemAnimator = null

        // Retry simply requests the specifications again.
        controller.retryClickListener = View.OnClickListener { viewModel.loadTemplateSpecifications() }
        controller.callback = (object : DesignSizeController.Callback {
            override fun onSpecificationClick(specification: TemplateSpecification) {
                viewModel.createTemplateBySpecification(specification)
            }

            // Custom size hands off to another route and closes this screen.
            override fun onCustomSizeClick() {
                Router2
                    .build("/flow/custom_size")
                    .start(this@DesignSizeActivity)
                finish()
            }
        })

        // uniqueOnly runs the block only when createRequest changes, so one Success opens the
        // editor once.
        viewModel.onEach(
            DesignSizeState::createRequest,
            uniqueOnly()
        ) { async ->
            when (async) {
                is Loading -> {
                    showLoading()
                }

                else -> dismissLoading()
            }

            // async() yields the created draft brief. The parent folder id from the launching
            // intent is passed on, or "" when absent.
            if (async is Success) {
                Router2
                    .build("/flow/editor")
                    .putExtra("KEY_PARAM_DRAFT_BRIEF", async())
                    .putExtra("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG", true)
                    .putExtra("EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN", true)
                    .putExtra("EXTRA_PARENT_FOLDER_ID", intent.getStringExtra("EXTRA_PARENT_FOLDER_ID") ?: "")
                    .start(this)
                finish()
            }

            if (async is Fail) {
                Logger.e(async.error, "error while create template")
            }
        }

        requireBinding().etSearch.doOnTextChanged { text ->
            viewModel.searchSpecification(text)
        }

        // Returning false leaves the editor's default action handling in place after the keyboard
        // is hidden.
        requireBinding().etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(this, v)
            }
            false
        }

        requireBinding().btnClose.setOnClickListener {
            finish()
        }

        initAlbum(savedInstanceState)
    }

    private fun initAlbum(savedInstanceState: Bundle?) {
        // Opens the chooser with no selection limit (Int.MAX_VALUE) and request code 1, which
        // onActivityResult checks.
        requireBinding().clChooseMedia.setOnClickListener {
            SelectTemplateMediaActivity
                .buildMatisseChooser(Matisse.from(this), Int.MAX_VALUE, true)
                .forResult(MatisseActivity::class.java, 1, emptyList())
        }

        val selectionConfig = MediaSelectionConfig.createWithDefaults()
        selectionConfig.enableCapture = false
        selectionConfig.mimeTypes = MimeType.ofImage()
        createTemplateAlbumAdapter = AlbumCursorAdapter(null)
        // A tapped image is turned into a slice from its path; if sliceFromPath returns null the
        // tap does nothing.
        createTemplateAlbumAdapter.setOnItemClickListener { item ->
            val path = item.path
            (SliceHelper.sliceFromPath(path))?.let {
                SelectTemplateActivity.startWithVideoSlices(
                    this,
                    true,
                    arrayListOf(it)
                )
            }
        }
        requireBinding().rvAlbum.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        requireBinding().rvAlbum.adapter = createTemplateAlbumAdapter

        // The helper is attached before saved state is restored, and restored before start.
        lifecycleHelper.attach(this, this)
        lifecycleHelper.restoreState(savedInstanceState)
        lifecycleHelper.start()
        albumHandler.init(this, this)
    }

    /**
     * Dropping the cursor empties the strip until onCursorLoaded supplies a new one.
     */
    override fun onAlbumReset() {
        createTemplateAlbumAdapter.swapCursor(null)
    }

    override fun onCursorLoaded(data: Cursor?) {
        createTemplateAlbumAdapter.swapCursor(data)
    }

    override fun onLoaderReset() {

    }

    /**
     * A null cursor is ignored. Otherwise the first row is read as the album on the UI thread and
     * passed to albumHandler.configure.
     */
    override fun onAlbumLoaded(cursor: Cursor?) {
        cursor ?: return

        runOnUiThread {
            cursor.moveToFirst()
            val album = Album.fromCursor(cursor)
            albumHandler.configure(album, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and non-null data is handled; any other result is
        // passed to super alone.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val slices: ArrayList<VideoSlice>? = data.getParcelableArrayListExtra("video_slices")
            if (slices != null) {
                // Each slice's video path is logged, and "null" is written when videoInfo or its
                // path is missing.
                slices.forEach { Logger.log(it.videoInfo?.videoPath.toString()) }
                SelectTemplateActivity.startWithVideoSlices(
                    this,
                    true,
                    slices
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both helpers are torn down after super.onDestroy, after which their callbacks should no
        // longer touch the adapter.
        lifecycleHelper.destroy()
        albumHandler.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the helper's state so initAlbum can restore it when the activity is recreated.
        lifecycleHelper.saveState(outState)
    }

    companion object
}
