/*
 * Shows one album's media as a grid loaded from a cursor, with optional checkboxes that filter by
 * all, video, photo or animated types. Selections, previews and camera requests go to the fragment
 * two levels up, which onAttach requires to be a SelectionProvider. onViewCreated restores the
 * selection, then initView builds the adapter and grid and posts the loader start, whose cursor
 * callbacks swap the adapter's data. Filter taps write the chosen mime types into the shared
 * SelectionConfig singleton and reload through setCaptureEnabled, which does nothing until the
 * posted loader start has run.
 */
package com.fendevan.mediaselector.internal.ui.selection

import adapter.MediaSelectionAdapter
import adapter.MediaSelectionAdapter.CaptureRequestListener
import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mediaselect.BaseMediaSelectFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.databinding.FragmentMediaSelectionV2Binding
import com.fendevan.mediaselector.internal.entity.Album
import com.fendevan.mediaselector.internal.entity.MediaResource
import com.fendevan.mediaselector.internal.utils.ScreenUtils
import app.mediagroup.SelectionConfig
import app.album.ui.GridSpacingDecoration
import ext.dpToPixelsInt
import ext.viewBinding
import listener.AIModelDividerEpoxyModel
import listener.HeaderDownloadTask
import listener.ItemSelectionListener
import listener.MediaStateListener
import loader.AlbumCollection
import loader.AlbumCursorLoader
import loader.AlbumCursorLoader.AlbumLoaderCallbacks
import app.anim.PermissionHelper
import java.util.ArrayList
import java.util.EnumSet

class MediaSelectionFragmentV2 : Fragment(), AlbumLoaderCallbacks,
    MediaStateListener, CompoundButton.OnCheckedChangeListener,
    ItemSelectionListener, View.OnClickListener,
    HeaderDownloadTask,
    AIModelDividerEpoxyModel,
    CaptureRequestListener {

    companion object {
        /**
         * Puts the album and the imported media list into arguments, so they survive recreation;
         * initView reads both back under the same keys, and either may be null.
         */
        fun newInstance(album: Album?, importedMedias: ArrayList<String>?):
            MediaSelectionFragmentV2 {
            val fragment = MediaSelectionFragmentV2()
            val args = Bundle()
            args.putParcelable("extra_album", album)
            args.putStringArrayList("imported_medias", importedMedias)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentMediaSelectionV2Binding::bind)

    /**
     * Stays null until initView runs, and several loader and adapter callbacks dereference it with
     * !!, so they must not fire before the view is built.
     */
    private var adapter: MediaSelectionAdapter? = null
    private var selectionProvider: SelectionProvider? = null
    private var selectionListener: MediaStateListener? = null
    private var clickListener: ItemSelectionListener? = null
    private var listener: AIModelDividerEpoxyModel? = null
    /**
     * Read from arguments in initView just before createAdapter, which passes it on; that order
     * has to be kept.
     */
    private var importedMedias: List<String>? = null
    /**
     * The grandparent's selection manager, set in onAttach or, as a fallback, in onViewCreated; it
     * holds the selection that is saved, restored and delivered.
     */
    private var selectionCollection: AlbumCollection? = null
    private var dataReady = false
    /**
     * Local copy of the current filter, starting with every type; applyMimeTypes copies it into
     * the shared config.
     */
    private var mimeTypes: MutableSet<MimeType> = MimeType.ofAll()
    /**
     * Created once per fragment instance but initialised again on each new view in initView and
     * released in onDestroyView, so it follows the view lifecycle.
     */
    private val selectionPresenter = AlbumCursorLoader(2)

    // The hosting fragment sits two levels above this one
    @Suppress("MemberVisibilityCanPrivate")
    private val grandparentFragment: Fragment?
        get() {
            parentFragment
            // Null when the fragment is not nested two levels deep; callers then skip the optional
            // listeners, or throw where a provider is required.
            return parentFragment?.parentFragment
        }

    /**
     * Runs after the selection state is restored, so the adapter sees the restored selection from
     * its first bind.
     */
    private fun initView() {
        val album = arguments?.getParcelable<Album>("extra_album")
        importedMedias = arguments?.getStringArrayList("imported_medias")
        // init recycleView
        val requestManager = Glide.with(this)
        adapter = createAdapter(selectionProvider?.selectionManager, binding.recyclerView, requestManager)
        adapter?.setSelectionListener(this)
        adapter?.setClickListener(this)
        adapter?.setPreviewListener(this)
        adapter?.setCaptureListener(this)
        binding.recyclerView.setHasFixedSize(true)

        val selectionSpec = SelectionConfig.getInstance()

        // A positive imageEngineType lets ScreenUtils work out the column count; otherwise
        // thumbnailScale is used directly, so with imageEngineType 0 and thumbnailScale 3 the grid
        // has 3 columns.
        val spanCount = if (selectionSpec.imageEngineType > 0) {
            ScreenUtils.calculateSpanCount(context, selectionSpec.imageEngineType)
        } else {
            selectionSpec.thumbnailScale
        }

        val sizeProvider = ViewPreloadSizeProvider<MediaResource>()
        // Glide preloads images for the next 5 items in the scroll direction, using sizes learned
        // from the views.
        val preloader = RecyclerViewPreloader(requestManager, adapter!!, sizeProvider, 5)
        binding.recyclerView.addOnScrollListener(preloader)

        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // Uses the same divider dimension on both axes and adds spacing on the outer edges too.
        val decoration = GridSpacingDecoration.GridSpacingDecorationBuilder(requireContext())
            .setHorizontalSpacingRes(R.dimen.media_grid_divider)
            .setVerticalSpacingRes(R.dimen.media_grid_divider)
            .setColorRes(R.color.media_selector_divider_color)
            .setIncludeEdge(true)
            .build()
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
        // Loader start is deferred until the RecyclerView has been laid out. dataReady is set only
        // here and cleared in onDestroyView, so setCaptureEnabled calls made before this runnable
        // executes, or after the view is gone, are dropped rather than reaching an uninitialised or
        // released loader.
        binding.recyclerView.post {
            dataReady = true
            selectionPresenter.init(this, this)
            selectionPresenter.load(album, selectionSpec.captureEnabled)
        }

        // The filter bar appears only when gridLayout is false and reverseOrder is true; otherwise
        // it stays hidden and no checkbox is pre-checked.
        if (selectionSpec.gridLayout || !selectionSpec.reverseOrder) {
            binding.filterBar.visibility = View.GONE
            return
        }
        if (selectionSpec.isAllTypes()) {
            binding.filterBar.visibility = View.VISIBLE
            binding.animatedCheckBox.visibility =
                if (!selectionSpec.originalEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The check-change listeners are already registered in onViewCreated, but
            // onCheckedChanged ignores this call because the button is not pressed.
            binding.allCheckBox.isChecked = true
            alignIndicatorTo(binding.allCheckBox.id)
        } else if (selectionSpec.isImageOnly()) {
            binding.filterBar.visibility = View.GONE
            binding.photoCheckBox.isChecked = true
            alignIndicatorTo(binding.photoCheckBox.id)
        } else {
            binding.filterBar.visibility = View.GONE
            binding.videoCheckBox.isChecked = true
            alignIndicatorTo(binding.videoCheckBox.id)
        }
    }

    private fun createAdapter(
        collection: AlbumCollection?,
        recyclerView: RecyclerView,
        requestManager: RequestManager
    ): MediaSelectionAdapter {
        return MediaSelectionAdapter(
            requireContext(),
            collection,
            recyclerView,
            importedMedias,
            requestManager
        )
    }

    /**
     * The grandparent is asked to open the camera only when both permissions are granted and it
     * implements CaptureRequestListener; otherwise nothing happens.
     */
    fun requestCapturePermissions() {
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        PermissionHelper.requestPermissions(
            requireContext(),
            permissions
        ) { granted ->
            if (granted) {
                val fragment = grandparentFragment
                if (fragment is CaptureRequestListener) {
                    fragment.onCameraClick()
                }
            }
        }
    }

    /**
     * Reads the view directly, so it may only be called while the view exists.
     */
    fun isVideoChecked(): Boolean {
        return binding.videoCheckBox.isChecked
    }

    /**
     * Centres the indicator view under the given checkbox by tying its start and end to that
     * checkbox, and pins it 10dp above the bar's bottom. Cloning first keeps every other
     * constraint in the bar.
     */
    fun alignIndicatorTo(connectId: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.filterBar)
        constraintSet.connect(binding.chooseView.id, ConstraintSet.START, connectId, ConstraintSet.START)
        constraintSet.connect(binding.chooseView.id, ConstraintSet.END, connectId, ConstraintSet.END)
        constraintSet.connect(
            binding.chooseView.id,
            ConstraintSet.BOTTOM,
            binding.filterBar.id,
            ConstraintSet.BOTTOM,
            dpToPixelsInt(10)
        )
        constraintSet.applyTo(binding.filterBar)
    }

    /**
     * Also serves as the reload path after a filter change, because the loader reloads with the
     * new capture flag.
     */
    fun setCaptureEnabled(enableCapture: Boolean) {
        if (!dataReady) {
            return
        }
        selectionPresenter.updateCapture(enableCapture)
    }

    /**
     * The adapter's camera tile ends here and goes through the permission request before the
     * grandparent is told.
     */
    override fun onCameraClick() {
        requestCapturePermissions()
    }

    /**
     * A null cursor is passed through to the adapter unchanged.
     */
    override fun onCursorLoaded(cursor: Cursor?) {
        adapter!!.swapCursor(cursor)
    }

    /**
     * Pushes the locally chosen filter into the shared config, then reloads; before the loader has
     * started, only the config is updated.
     */
    fun applyMimeTypes() {
        val selectionSpec = SelectionConfig.getInstance()
        selectionSpec.mimeTypes = mimeTypes
        setCaptureEnabled(selectionSpec.captureEnabled)
    }

    /**
     * Clears before adding, so the collection holds exactly the tapped item when deliverResult
     * packs it.
     */
    override fun onMediaSelected(item: MediaResource, adapterPosition: Int) {
        selectionCollection!!.clear()
        selectionCollection!!.add(item)
        deliverResult(item)
    }

    override fun onCursorReset() {
        adapter!!.swapCursor(null)
    }

    override fun onDataSetChanged() {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Throws unless the grandparent is a SelectionProvider; the other three interfaces are
     * optional and leave their fields null when missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = grandparentFragment
        if (fragment is SelectionProvider) {
            selectionProvider = fragment
            selectionCollection = fragment.selectionManager
            if (fragment is MediaStateListener) {
                selectionListener = fragment
            }
            if (fragment is ItemSelectionListener) {
                clickListener = fragment
            }
            if (fragment is AIModelDividerEpoxyModel) {
                listener = fragment
            }
        } else {
            throw IllegalStateException("fragment must implement SelectionProvider.")
        }
    }

    /**
     * Reacts only to user taps, and only when reverseOrder is set. Unchecking sibling boxes below
     * calls back here with isPressed false, so those calls return early and do not recurse.
     * Tapping an already checked box unchecks it, and its branch sets it back to checked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val selectionSpec = SelectionConfig.getInstance()
        if (!(selectionSpec.reverseOrder && buttonView.isPressed)) {
            return
        }
        when (buttonView.id) {
            R.id.button_all -> {
                binding.videoCheckBox.isChecked = false
                binding.photoCheckBox.isChecked = false
                binding.animatedCheckBox.isChecked = false
                binding.allCheckBox.isChecked = true
                selectionSpec.mimeTypes = MimeType.ofAll()
                mimeTypes = MimeType.ofAll()
            }
            R.id.button_video -> {
                binding.allCheckBox.isChecked = false
                binding.animatedCheckBox.isChecked = false
                binding.photoCheckBox.isChecked = false
                binding.videoCheckBox.isChecked = true
                selectionSpec.mimeTypes = MimeType.ofVideo()
                mimeTypes = MimeType.ofVideo()
            }
            R.id.button_photo -> {
                binding.allCheckBox.isChecked = false
                binding.videoCheckBox.isChecked = false
                binding.animatedCheckBox.isChecked = false
                binding.photoCheckBox.isChecked = true
                selectionSpec.mimeTypes = MimeType.ofImage()
                mimeTypes = MimeType.ofImage()
            }

            R.id.button_animated -> {
                binding.allCheckBox.isChecked = false
                binding.videoCheckBox.isChecked = false
                binding.photoCheckBox.isChecked = false
                binding.animatedCheckBox.isChecked = true
                selectionSpec.mimeTypes = EnumSet.of(MimeType.GIF)
                mimeTypes = EnumSet.of(MimeType.GIF)
            }
        }
        // Capture is taken from the config unchanged; the call mainly reloads the cursor under the
        // new mime types.
        val captureEnabled = selectionSpec.captureEnabled
        alignIndicatorTo(buttonView.id)
        setCaptureEnabled(captureEnabled)
    }

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The viewBinding delegate binds to this inflated view when binding is first read.
        return inflater.inflate(R.layout.fragment_media_selection_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before release, so later setCaptureEnabled calls cannot reach the released
        // loader.
        dataReady = false
        selectionPresenter.release()
    }

    /** Keeps the selection that a recreated fragment reads back in onViewCreated. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectionCollection?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before initView pre-checks a box, which is why onCheckedChanged must filter
        // on isPressed.
        binding.videoCheckBox.setOnCheckedChangeListener(this)
        binding.photoCheckBox.setOnCheckedChangeListener(this)
        binding.allCheckBox.setOnCheckedChangeListener(this)
        binding.animatedCheckBox.setOnCheckedChangeListener(this)
        if (selectionCollection == null) {
            val fragment = grandparentFragment
            if (fragment is SelectionProvider) {
                selectionProvider = fragment
                selectionCollection = fragment.selectionManager
            } else {
                throw IllegalStateException("fragment must implement SelectionProvider.")
            }
        }
        // On a fresh start the selection comes from the activity intent's default bundle, which
        // may be absent; after recreation it comes from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            selectionCollection!!.restoreState(
                activity?.intent?.getBundleExtra("extra_default_bundle")
            )
        } else {
            selectionCollection!!.restoreState(savedInstanceState)
        }
        initView()
    }

    /**
     * Forwards to the grandparent when it implements MediaStateListener; otherwise the change is
     * dropped.
     */
    override fun onSelectionStateChanged(item: MediaResource, add: Boolean) {
        selectionListener?.onSelectionStateChanged(item, add)
    }

    /**
     * A preview listener takes priority; otherwise a BaseMediaSelectFragment gets an intent
     * carrying the saved selection and the apply flag; if neither matches, nothing is delivered.
     */
    @Suppress("MemberVisibilityCanPrivate")
    fun deliverResult(item: MediaResource) {
        val fragment = grandparentFragment
        if (fragment is ItemPreviewListener) {
            fragment.onPreviewRequested(item)
        } else if (fragment is BaseMediaSelectFragment) {
            val intent = Intent().apply {
                putExtra("extra_result_bundle", selectionCollection!!.saveState())
                putExtra("extra_result_apply", true)
            }
            fragment.onSelectionResult(intent)
        }
    }

    override fun onItemClicked(album: Album?, item: MediaResource, adapterPosition: Int) {
        // Passes the album from this fragment's arguments instead of the album given to the
        // callback.
        listener?.onItemClicked(arguments?.getParcelable<Album>("extra_album"), item, adapterPosition)
    }
}
