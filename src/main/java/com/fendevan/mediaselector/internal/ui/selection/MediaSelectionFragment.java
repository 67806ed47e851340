/*
 * Fragment that shows one album's media in a grid fed by a cursor loader, with optional
 * All/Photo/Video filter tabs. The host must provide the SelectionManager, or onAttach throws, and
 * it may also act as selection, item and result listener, receiving events forwarded from the
 * adapter. onAttach takes the manager, onViewCreated binds views and restores the selection, and
 * onActivityCreated builds the adapter and grid, posts the first load and applies the stored
 * filter. Each filter change writes mime types into the shared config, restarts a started loader
 * and records the type under the config's customTag for later visits.
 */
package com.fendevan.mediaselector.internal.ui.selection;

import album.AlbumCursorLoader;
import album.SelectionManager;
import app.album.ui.GridSpacingDecoration;
import listener.ItemListener;
import listener.ResultListener;
import listener.SelectionCallback;
import listener.SelectionListener;
import mediaadapter.MediaSelectionAdapter;
import app.mediagroup.SelectionConfig;
import app.mediapicker.MediaSelectionActivity;
import preload.ImagePreloader;
import sizing.PreloadSizeProvider;
import app.anim.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.utils.MediaLocationHelper;
import com.fendevan.mediaselector.internal.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class MediaSelectionFragment extends Fragment implements AlbumCursorLoader.AlbumLoaderCallbacks,
        SelectionListener, CompoundButton.OnCheckedChangeListener, ItemListener, ResultListener,
        View.OnClickListener, SelectionCallback {
    /**
     * Shared helper that stores, per customTag, the chosen media type and a saved scroll position.
     */
    private final MediaLocationHelper locationHelper = MediaLocationHelper.Companion.getInstance();
    private final AlbumCursorLoader mediaLoader = new AlbumCursorLoader(2);
    private RecyclerView recyclerView;
    /**
     * Adapter for media selection.
     */
    private MediaSelectionAdapter adapter;
    /**
     * Selection provider.
     */
    private SelectionProvider selectionProvider;
    /**
     * Selection listener.
     */
    private SelectionListener selectionListener;
    /**
     * Item click listener.
     */
    private ItemListener itemListener;
    /**
     * Result listener.
     */
    private ResultListener resultListener;
    /**
     * Filter button shows videos only.
     */
    protected CheckBox videoCheck;
    /**
     * Filter button shows photos only.
     */
    protected CheckBox photoCheck;
    /**
     * Filter button shows photos and videos together.
     */
    protected CheckBox allCheck;
    /**
     * Filter type selector.
     */
    private ConstraintLayout filterBar;
    private View filterDivider;
    /**
     * The imported media.
     */
    private List<String> importedMedias;
    /**
     * Stays false until loadMedia runs. Filters applied earlier in onActivityCreated then skip the
     * restart, and the config already holds their mime types when the posted first load runs.
     */
    private boolean loadStarted = false;
    /**
     * Current displayed album.
     */
    private Album album = null;
    /**
     * Indicates if the latest scroll position has been restored or not.
     */
    private boolean positionRestored = false;
    /**
     * Selection state.
     */
    protected SelectionManager selectionManager;

    /**
     * Both argument keys are read back later, in onActivityCreated and onResultSelected.
     */
    public static MediaSelectionFragment newInstance(Album album, ArrayList<String> importedList) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_album", album);
        args.putStringArrayList("imported_medias", importedList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clones the bar's current constraints and pins the viewChose indicator to the start and end
     * of the given button, 10dp above the bar's bottom.
     */
    private void alignChoseView(int checkId) {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = filterBar;
        constraintSet.clone(constraintLayout);
        constraintSet.connect(R.id.viewChose, ConstraintSet.START, checkId, ConstraintSet.START);
        constraintSet.connect(R.id.viewChose, ConstraintSet.END, checkId, ConstraintSet.END);
        constraintSet.connect(R.id.viewChose, ConstraintSet.BOTTOM, R.id.filterBar, ConstraintSet.BOTTOM, DensityUtils.dpToPx(getContext(), 10));
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Does nothing while detached, because loadStarted and the loader setup depend on the host
     * activity.
     */
    private void loadMedia(Album album, SelectionConfig config) {
        if (getActivity() != null) {
            loadStarted = true;
            mediaLoader.init(this, this);
            mediaLoader.load(album, config.captureEnabled);
        }
    }

    /**
     * Each apply method checks its tab through code. onCheckedChanged then moves the indicator,
     * but since the button is not pressed it does not apply the filter a second time.
     */
    protected void applyAllFilter(SelectionConfig config) {
        allCheck.setChecked(true);
        photoCheck.setChecked(false);
        videoCheck.setChecked(false);
        config.mimeTypes = MimeType.ofAll();
        restartLoaderIfStarted();
        locationHelper.setMediaType(SelectionConfig.getInstance().customTag , MediaLocationHelper.MediaType.ALL);
    }

    protected void applyImageFilter(SelectionConfig config) {
        allCheck.setChecked(false);
        photoCheck.setChecked(true);
        videoCheck.setChecked(false);
        config.mimeTypes = MimeType.ofImage();
        restartLoaderIfStarted();
        locationHelper.setMediaType(SelectionConfig.getInstance().customTag, MediaLocationHelper.MediaType.IMAGE);
    }

    protected void applyVideoFilter(SelectionConfig config) {
        allCheck.setChecked(false);
        photoCheck.setChecked(false);
        videoCheck.setChecked(true);
        config.mimeTypes = MimeType.ofVideo();
        restartLoaderIfStarted();
        locationHelper.setMediaType(SelectionConfig.getInstance().customTag, MediaLocationHelper.MediaType.VIDEO);
    }

    /**
     * Restarting before loadMedia has run is skipped, so early filter changes do not trigger a
     * load of their own.
     */
    public void restartLoaderIfStarted() {
        if (!loadStarted) {
            return;
        }
        mediaLoader.restart();
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        this.adapter.setCursor(cursor);

        // Only try to restore the position when the items gets loaded the first time per album.
        if (!positionRestored) {
            // Restores once per fragment instance. A saved pair of (12, 40) scrolls to item 12,
            // then by -40 px, and a zero in either part skips that step.
            Pair<Integer, Integer> savedPosition = locationHelper.findSavedPosition(SelectionConfig.getInstance().customTag, mediaLoader.getCurrentType(), cursor);
            int scrollPos = savedPosition.component1();
            int scrollOffset = savedPosition.component2();

            if (scrollPos != 0) {
                recyclerView.scrollToPosition(scrollPos);
            }

            if (scrollOffset != 0) {
                recyclerView.scrollBy(0, -scrollOffset);
            }

            // the position has been restored now completely
            // this boolean assures that we do this just once.
            positionRestored = true;
        }
    }

    /**
     * Clicking an item replaces the whole selection with that single item before the host is
     * notified.
     */
    @Override
    public void onMediaClicked(MediaResource resource, int position) {
        selectionManager.clearSelection();
        selectionManager.add(resource);
        notifyItemPreview(resource);
    }

    @Override
    public void onLoaderReset() {
        this.adapter.setCursor(null);
    }

    /**
     * Any selection change rebinds every visible cell.
     */
    @Override
    public void onDataChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs recyclerView from onViewCreated and selectionProvider from onAttach, both of which
        // run earlier in the fragment lifecycle.
        Album currentAlbum = getArguments().getParcelable("extra_album");
        importedMedias = getArguments().getStringArrayList("imported_medias");
        this.album = currentAlbum;

        RequestManager requestManager = Glide.with(this);
        this.adapter = createMediaAdapter(selectionProvider.getSelectionManager(), recyclerView, requestManager);
        adapter.setSelectionListener(this);
        adapter.setItemListener(this);
        adapter.setResultListener(this);
        this.adapter.setAlbum(this.album);
        recyclerView.setHasFixedSize(true);

        SelectionConfig selectionConfig = SelectionConfig.getInstance();
        // A positive imageEngineType computes the column count from the screen; otherwise
        // thumbnailScale is used directly as the column count.
        int spanCount = selectionConfig.imageEngineType > 0 ? ScreenUtils.calculateSpanCount(getContext(), selectionConfig.imageEngineType) : selectionConfig.thumbnailScale;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration.GridSpacingDecorationBuilder(requireContext())
                .setHorizontalSpacingRes(R.dimen.media_grid_divider)
                .setVerticalSpacingRes(R.dimen.media_grid_divider)
                .setColorRes(R.color.media_selector_divider_color)
                .setIncludeEdge(true)
                .build();

        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        final PreloadSizeProvider sizeProvider = new PreloadSizeProvider();
        // Scroll listener that preloads images for up to 5 items ahead of the visible ones.
        final ImagePreloader<MediaResource> preloader = new ImagePreloader<MediaResource>(requestManager, adapter, sizeProvider, 5 /*maxPreload*/);
        recyclerView.addOnScrollListener(preloader);

        // Posted, so the first load runs after this method has returned and after the filter below
        // has set the config's mime types.
        recyclerView.post(() -> loadMedia(currentAlbum, selectionConfig));

        // Filter tabs appear only when gridLayout is off and reverseOrder is on. Image-only or
        // video-only configs force their filter; otherwise the stored type for the customTag is
        // used, or All when none is stored.
        if (!selectionConfig.gridLayout && selectionConfig.reverseOrder) {
            if (selectionConfig.isImageOnly()) {
                applyImageFilter(selectionConfig);
            } else if (selectionConfig.isVideoOnly()) {
                applyVideoFilter(selectionConfig);
            } else {
                if (locationHelper.getMediaType(SelectionConfig.getInstance().customTag) != null) {
                    if (locationHelper.getMediaType(SelectionConfig.getInstance().customTag) == MediaLocationHelper.MediaType.ALL) {
                        applyAllFilter(selectionConfig);
                    } else if (locationHelper.getMediaType(SelectionConfig.getInstance().customTag) == MediaLocationHelper.MediaType.IMAGE) {
                        applyImageFilter(selectionConfig);
                    } else if (locationHelper.getMediaType(SelectionConfig.getInstance().customTag) == MediaLocationHelper.MediaType.VIDEO) {
                        applyVideoFilter(selectionConfig);
                    }
                } else {
                    applyAllFilter(SelectionConfig.getInstance());
                }
            }
        } else {
            filterBar.setVisibility(View.GONE);
            filterDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must supply the selection manager. The three listener roles are
        // optional and stay null when the host does not implement them.
        if (context instanceof SelectionProvider) {
            selectionProvider = (SelectionProvider) context;
            this.selectionManager = selectionProvider.getSelectionManager();
        } else {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        if (context instanceof SelectionListener) {
            selectionListener = (SelectionListener) context;
        }
        if (context instanceof ItemListener) {
            itemListener = (ItemListener) context;
        }
        if (context instanceof ResultListener) {
            resultListener = (ResultListener) context;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelectionConfig selectionConfig = SelectionConfig.getInstance();
        // The indicator follows any check, but a filter is applied only when the user pressed the
        // button, which avoids reacting to the setChecked calls made by the apply methods.
        if (selectionConfig.reverseOrder) {
            if (isChecked) {
                alignChoseView(buttonView.getId());
            }
            if (buttonView.isPressed()) {
                if (buttonView.getId() == R.id.button_all) {
                    applyAllFilter(selectionConfig);
                } else if (buttonView.getId() == R.id.button_video) {
                    applyVideoFilter(selectionConfig);
                } else if (buttonView.getId() == R.id.button_photo) {
                    applyImageFilter(selectionConfig);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed together with the view so the loader does not outlive the grid it feeds.
        mediaLoader.destroy();
    }

    /**
     * Keeps the selection that a recreated fragment reads back in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectionManager != null) {
            selectionManager.saveState(outState);
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        videoCheck = view.findViewById(R.id.button_video);
        photoCheck = view.findViewById(R.id.button_photo);
        allCheck = view.findViewById(R.id.button_all);
        allCheck.setOnCheckedChangeListener(this);
        videoCheck.setOnCheckedChangeListener(this);
        photoCheck.setOnCheckedChangeListener(this);
        filterBar = view.findViewById(R.id.filterBar);
        filterDivider = view.findViewById(R.id.filterBarDivision);
        // Falls back to the host's manager if onAttach did not set one, and still requires the
        // host to be a SelectionProvider.
        if (selectionManager == null) {
            selectionManager = ((SelectionProvider) getActivity()).getSelectionManager();
        }
        // A fresh start loads the starting selection from the host intent; a recreated fragment
        // uses its saved state.
        if (savedInstanceState == null) {
            // restore selection
            selectionManager.restoreState(getActivity().getIntent().getBundleExtra("extra_default_bundle"));
        } else {
            selectionManager.restoreState(savedInstanceState);
        }
    }

    protected void notifyItemPreview(MediaResource resource) {
        // An ItemPreviewListener host gets the clicked item. A MediaSelectionActivity host instead
        // gets the selected media and paths, and any other host receives nothing.
        if (getActivity() instanceof ItemPreviewListener) {
            ((ItemPreviewListener) getActivity()).onPreviewRequested(resource);
        } else if (getActivity() instanceof MediaSelectionActivity) {
            ((MediaSelectionActivity) getActivity()).processSelection(selectionManager.getSelectedMedia(), selectionManager.getSelectedPaths());
        }
    }

    @Override
    public void onSelectionChanged(MediaResource resource, boolean selected) {
        // Forwarded only when the host implements SelectionListener.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(resource, selected);
        }
    }

    @NonNull
    protected MediaSelectionAdapter createMediaAdapter(SelectionManager selectionManager, RecyclerView recyclerView, RequestManager requestManager) {
        // Overridable factory. importedMedias has to be read from the arguments first, as
        // onActivityCreated does before calling it.
        return new MediaSelectionAdapter(requireContext(), selectionManager, recyclerView, importedMedias, requestManager);
    }

    @Override
    public void onResultSelected(Album album, MediaResource resource, int position) {
        if (resultListener != null) {
            // Sends the album from the fragment arguments in place of the album passed in.
            resultListener.onResultSelected(getArguments().getParcelable("extra_album"), resource, position);
        }
    }
}
