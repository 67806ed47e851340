/*
 * Shows one album's media as a grid and turns taps into selections for a host fragment two levels
 * up, which must implement SelectionProvider. onAttach takes the shared AlbumQuery from that host;
 * onViewCreated restores its state from saved state or the activity's default bundle, then builds
 * the grid, whose first load is posted. AlbumHandler delivers cursors through onCursorLoaded and
 * onLoaderReset, which swap them into MediaGridAdapter. The bottom bar's filter buttons write a
 * mime type set into the MediaSelectionConfig singleton and reload, and the next button hands the
 * selection to a BaseMediaSelectionFragment host.
 */
package com.fendevan.mediaselector.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mediaselector.adapter.MediaGridAdapter
import app.callback2.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.databinding.FragmentMediaSelectionV2Binding
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.viewBinding
import com.fendevan.vlog.base.extensions.FragmentViewBindingDelegate
import mediaselector.config.MediaSelectionConfig
import mediaselector.album.GridSpacingItemDecoration
import event.MediaSelectionCompleteEvent
import collection.AlbumHandler
import collection.AlbumQuery
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import grid.GridUtils
import java.util.EnumSet

class MediaSelectionFragmentV2 : Fragment(), AlbumHandler.LoaderCallbacks,
    MediaGridAdapter.SelectionListener, CompoundButton.OnCheckedChangeListener,
    MediaGridAdapter.MediaClickListener, View.OnClickListener, Task,
    MediaGridAdapter.CaptureListener {
    /**
     * Implemented by the host fragment; its selection is the AlbumQuery this fragment reads and
     * writes, so host and grid share one selection.
     */
    interface SelectionProvider {
        val selection: AlbumQuery
    }

    /**
     * Checked first in dispatchItemToHost; a host implementing it gets the tapped item directly
     * instead of a result bundle.
     */
    interface ItemSelectListener {
        fun onItemPicked(item: Item)
    }

    private lateinit var adapter: MediaGridAdapter
    private lateinit var selectionProvider: SelectionProvider
    private var selectionListener: MediaGridAdapter.SelectionListener? = null
    private var mediaListener: MediaGridAdapter.MediaClickListener? = null
    /**
     * Read from the arguments in setupRecyclerView before the adapter is built, since
     * createAdapter passes this field on.
     */
    private var importedMedias: List<String>? = null

    private lateinit var collection: AlbumQuery
    /**
     * Becomes true only in loadAlbumMedia, just before the loader is initialized;
     * applySelectionMode returns early while it is false.
     */
    private var collectionReady = false

    /**
     * Last filter chosen in this fragment; it starts as all types but reaches the config only when
     * mimeFilterChosen is true, so the default never overwrites a filter set elsewhere.
     */
    private var mimeTypes: Set<MimeType> = MimeType.ofAll()
    private var mimeFilterChosen = false

    private fun createAdapter(
        collection: AlbumQuery?,
        recyclerView: RecyclerView,
        requestManager: RequestManager
    ): MediaGridAdapter {
        return MediaGridAdapter(requireContext(), collection, recyclerView, importedMedias, requestManager)
    }

    private val loaderHelper = AlbumHandler()

    private val viewBindingDelegate: FragmentViewBindingDelegate<FragmentMediaSelectionV2Binding> = viewBinding(FragmentMediaSelectionV2Binding::bind)
    private val viewBinding: FragmentMediaSelectionV2Binding by viewBindingDelegate

    /**
     * Returns the grandparent, not the direct parent; null when either level is missing, in which
     * case onAttach throws.
     */
    private fun findHostFragment(): Fragment? {
        return parentFragment?.parentFragment
    }

    private fun setupRecyclerView() {
        val album = arguments?.getParcelable<Album>("extra_album")
        // Must come before createAdapter below, which reads this field.
        importedMedias = arguments?.getStringArrayList("imported_medias")
        val iRequestManager = Glide.with(this)
        adapter = createAdapter(selectionProvider.selection, viewBinding.recyclerView, iRequestManager).apply {
            setSelectionListener(this@MediaSelectionFragmentV2)
            setMediaClickListener(this@MediaSelectionFragmentV2)
            setCaptureListener(this@MediaSelectionFragmentV2)
        }
        viewBinding.recyclerView.setHasFixedSize(true)

        val config = MediaSelectionConfig.getSingleton()
        // With no countable limit, spanCount is used as the column count. GridLayoutManager
        // rejects a span count below 1.
        val spanCount = if (config.countableLimit > 0) {
            GridUtils.calculateSpanCount(context, config.countableLimit)
        } else {
            config.spanCount
        }
        val sizeProvider = ViewPreloadSizeProvider<Item>()
        // Glide preloads images for up to 5 items beyond the visible ones as the list scrolls.
        val preloader = RecyclerViewPreloader(iRequestManager, adapter, sizeProvider, 5)
        viewBinding.recyclerView.addOnScrollListener(preloader)
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        viewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration.GridSpacingItemDecorationBuilder(requireContext())
                .setHorizontalSpacingRes(R.dimen.media_grid_divider)
                .setVerticalSpacingRes(R.dimen.media_grid_divider)
                .setColorRes(R.color.media_selector_divider_color)
                .setIncludeEdge(true)
                .build()
        )
        viewBinding.recyclerView.adapter = adapter
        // Deferred until the RecyclerView runs its queued work; loadAlbumMedia returns if the
        // fragment has lost its activity by then.
        viewBinding.recyclerView.post { loadAlbumMedia(album, config) }
        // The bar shows only in multi selection with autoOrient and all mime types; for image-only
        // or video-only configs the matching button is still checked, so isVideoSelected follows
        // the config, and the next button is anchored to it.
        if (config.singleSelection || !config.autoOrient) {
            viewBinding.bottomBar.visibility = View.GONE
        } else {
            if (config.isAllMimeTypes) {
                viewBinding.bottomBar.visibility = View.VISIBLE
                viewBinding.buttonAnimated.isVisible = !config.allowZoom
                viewBinding.buttonAll.isChecked = true
                updatePreviewAnchor(viewBinding.buttonAll.id)
            } else if (config.isImageOnly) {
                viewBinding.bottomBar.visibility = View.GONE
                viewBinding.buttonPhoto.isChecked = true
                updatePreviewAnchor(viewBinding.buttonPhoto.id)
            } else {
                viewBinding.bottomBar.visibility = View.GONE
                viewBinding.buttonVideo.isChecked = true
                updatePreviewAnchor(viewBinding.buttonVideo.id)
            }
        }
    }

    private fun loadAlbumMedia(album: Album?, config: MediaSelectionConfig) {
        // Check for activity context before loading album
        if (activity == null) return
        collectionReady = true
        // Hands this fragment to the loader as its callbacks, then configure asks for the album
        // with the config's enableFilters flag.
        activity?.let { loaderHelper.init(it, this) }
        loaderHelper.configure(album, config.enableFilters)
    }

    override fun onLoaderReset() {
        adapter.swapCursor(null)
    }

    /**
     * An ItemSelectListener host takes precedence; otherwise a BaseMediaSelectionFragment host
     * receives an Intent with the whole result bundle and the apply flag set. Any other host gets
     * nothing.
     */
    fun dispatchItemToHost(item: Item) {
        val hostFragment = findHostFragment()
        if (hostFragment is ItemSelectListener) {
            val itemSelectListener = hostFragment as ItemSelectListener
            itemSelectListener.onItemPicked(item)
        } else if (hostFragment is BaseMediaSelectionFragment) {
            val result = Intent()
            result.putExtra("extra_result_bundle", collection.getResultBundle())
            result.putExtra("extra_result_apply", true)
            hostFragment.handleResultBundle(result)
        }
    }

    /**
     * On grant the capture click goes to the host, only if it implements CaptureListener; a denial
     * has no effect.
     */
    fun requestCameraPermissions() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) { granted ->
            if (granted) {
                val fragment = findHostFragment()
                if (fragment is MediaGridAdapter.CaptureListener) {
                    fragment.onCaptureClick()
                }
            }
        }
    }

    /**
     * Relays grid selection changes to the host listener set in onAttach; without one they are
     * dropped.
     */
    override fun onSelectionChanged(item: Item?, isChecked: Boolean) {
        selectionListener?.onSelectionChanged(item, isChecked)
    }

    /**
     * Reads the button state, which setupRecyclerView sets from config even when the bottom bar is
     * hidden.
     */
    fun isVideoSelected(): Boolean {
        return viewBinding.buttonVideo.isChecked
    }

    /**
     * Centers tvSelectedVideoNext under the given button by pinning its start and end to that
     * button's, 10 dp above the bar's bottom. Each call starts from a clone of the current bar
     * layout, so the previous anchor is replaced.
     */
    fun updatePreviewAnchor(tagId: Int) {
        val set = ConstraintSet()
        set.clone(viewBinding.bottomBar)
        set.connect(viewBinding.tvSelectedVideoNext.id, ConstraintSet.START, tagId, ConstraintSet.START)
        set.connect(viewBinding.tvSelectedVideoNext.id, ConstraintSet.END, tagId, ConstraintSet.END)
        set.connect(
            viewBinding.tvSelectedVideoNext.id,
            ConstraintSet.BOTTOM,
            viewBinding.bottomBar.id,
            ConstraintSet.BOTTOM,
            10.dpToPxInt()
        )
        set.applyTo(viewBinding.bottomBar)
    }

    fun applySelectionMode(enableFilters: Boolean) {
        // Nothing is reloaded before the first load has initialized the loader.
        if (!collectionReady) {
            return
        }

        loaderHelper.reload()
    }

    fun submitSelection() {
        val fragment = findHostFragment()
        if (fragment is BaseMediaSelectionFragment) {
            // Only a BaseMediaSelectionFragment host gets the selected uris and items, and the
            // completion event is posted only then, after the host has handled them.
            fragment.onSelectionConfirmed(collection.getSelectedUris(), collection.getSelectedItems())
            EventBus.getDefault().post(MediaSelectionCompleteEvent())
        }
    }

    /**
     * The config singleton is shared, so this writes back the mime filter last chosen in this
     * fragment, if one was chosen, before reloading.
     */
    fun applyMimeFilter() {
        val config = MediaSelectionConfig.getSingleton()
        if (mimeFilterChosen) config.mimeTypes = mimeTypes
        applySelectionMode(config.enableFilters)
    }

    override fun onSelectionLimitReached() {
        // No toast if the fragment is detached from its activity.
        activity?.applicationContext?.let {
            Toast.makeText(it, R.string.video_format_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_selection_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaderHelper.release()
    }

    /** Keeps the selection that a recreated fragment reads back in onViewCreated. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::collection.isInitialized) collection.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.buttonVideo.setOnCheckedChangeListener(this)
        viewBinding.buttonPhoto.setOnCheckedChangeListener(this)
        viewBinding.buttonAll.setOnCheckedChangeListener(this)
        viewBinding.buttonAnimated.setOnCheckedChangeListener(this)
        viewBinding.tvSelectedVideoNext.setOnClickListener(this)
        if (!this::collection.isInitialized) {
            val fragment = findHostFragment()
            selectionProvider = if (fragment is SelectionProvider) {
                fragment
            } else {
                throw IllegalStateException("fragment must implement SelectionProvider.")
            }
            collection = selectionProvider.selection
        }
        // A fresh fragment seeds the selection from the activity's extra_default_bundle; a
        // recreated one uses the state written by onSaveInstanceState.
        if (savedInstanceState == null) {
            collection.restoreState(activity?.intent?.getBundleExtra("extra_default_bundle"))
        } else {
            collection.restoreState(savedInstanceState)
        }
        setupRecyclerView()
    }

    override fun onThumbnailClick(album: Album?, item: Item?, adapterPosition: Int) {
        // The album passed by the adapter is replaced with this fragment's own album argument
        // before forwarding.
        mediaListener?.onThumbnailClick(arguments?.getParcelable("extra_album"), item, adapterPosition)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = findHostFragment()
        // Throws if the grandparent does not implement SelectionProvider; the selection and media
        // click listeners are optional.
        selectionProvider = if (fragment is SelectionProvider) {
            fragment
        } else {
            throw IllegalStateException("fragment must implement SelectionProvider.")
        }
        collection = selectionProvider.selection
        if (fragment is MediaGridAdapter.SelectionListener) {
            selectionListener = fragment
        }
        if (fragment is MediaGridAdapter.MediaClickListener) {
            mediaListener = fragment
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val config = MediaSelectionConfig.getSingleton()
        // Filter buttons have no effect unless autoOrient is set.
        if (!config.autoOrient) {
            return
        }
        // Only a user tap passes; the isChecked assignments below fire this listener again on the
        // other buttons, and those calls stop here because those buttons are not pressed.
        if (!buttonView.isPressed) {
            return
        }
        // Each branch leaves only the tapped button checked and writes the same set to the config
        // and to mimeTypes. Example: tapping video sets both to MimeType.ofVideo(), marks
        // mimeFilterChosen, moves the next button under the video button and reloads.
        when (buttonView.id) {
            R.id.button_all -> {
                viewBinding.buttonVideo.isChecked = false
                viewBinding.buttonPhoto.isChecked = false
                viewBinding.buttonAnimated.isChecked = false
                viewBinding.buttonAll.isChecked = true
                config.mimeTypes = MimeType.ofAll()
                mimeTypes = MimeType.ofAll()
            }
            R.id.button_video -> {
                viewBinding.buttonAll.isChecked = false
                viewBinding.buttonAnimated.isChecked = false
                viewBinding.buttonPhoto.isChecked = false
                viewBinding.buttonVideo.isChecked = true
                config.mimeTypes = MimeType.ofVideo()
                mimeTypes = MimeType.ofVideo()
            }
            R.id.button_photo -> {
                viewBinding.buttonAll.isChecked = false
                viewBinding.buttonVideo.isChecked = false
                viewBinding.buttonAnimated.isChecked = false
                viewBinding.buttonPhoto.isChecked = true
                config.mimeTypes = MimeType.ofImage()
                mimeTypes = MimeType.ofImage()
            }
            R.id.button_animated -> {
                viewBinding.buttonAll.isChecked = false
                viewBinding.buttonVideo.isChecked = false
                viewBinding.buttonPhoto.isChecked = false
                viewBinding.buttonAnimated.isChecked = true
                config.mimeTypes = EnumSet.of(MimeType.GIF)
                mimeTypes = EnumSet.of(MimeType.GIF)
            }
        }
        mimeFilterChosen = true
        val enableFilters = config.enableFilters
        updatePreviewAnchor(buttonView.id)
        applySelectionMode(enableFilters)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tvSelectedVideoNext) {
            submitSelection()
        }
    }

    override fun execute() {
        adapter.notifyDataSetChanged()
    }

    override fun onMediaItemClick(item: Item, adapterPosition: Int) {
        val config = MediaSelectionConfig.getSingleton()

        // The check applies only when both limits are positive, and only the upper one is
        // enforced. With maxFileSize 30000, an item of 40000 is refused and the dialog shows 30000
        // / 1000 = 30.
        if (config.maxFileSize > 0 && config.minFileSize > 0 && item.size > config.maxFileSize) {
            // Without a context the click is dropped with no dialog.
            AlertDialog.Builder(context ?: return, R.style.appalertdialog)
                .setTitle(R.string.dialog_title)
                .setMessage(context?.getString(
                    com.fendevan.mediaselector.R.string.video_duration_limit,
                    config.maxFileSize / 1000
                ))
                .setPositiveButton(R.string.button_ok, null)
                .show()
            return
        }

        // Clearing first keeps at most one item selected before the host is told.
        collection.clearSelection()
        collection.addItem(item)
        dispatchItemToHost(item)
    }

    override fun onCaptureClick() {
        requestCameraPermissions()
    }

    companion object Factory {
        /**
         * The argument keys must match those read in setupRecyclerView and onThumbnailClick.
         */
        fun newInstance(album: Album?, importedMedias: ArrayList<String>?): MediaSelectionFragmentV2 {
            val fragment = MediaSelectionFragmentV2()
            val args = Bundle()
            args.putParcelable("extra_album", album)
            args.putStringArrayList("imported_medias", importedMedias)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each new cursor replaces the adapter's data; onLoaderReset passes null to empty it.
     */
    override fun onCursorLoaded(cursor: Cursor?) {
        adapter.swapCursor(cursor)
    }
}
