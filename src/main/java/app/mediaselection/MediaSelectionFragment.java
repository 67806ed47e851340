/*
 * Shows a grid of media from one album, with a strip of the current selection below it, and
 * reports picks to the hosting activity. The host must supply an AlbumQuery through
 * SelectionProvider, and both adapters read the shared selection held by that controller.
 * Lifecycle order matters. onAttach takes the controller and the optional listeners. onViewCreated
 * binds the views, builds the selected strip and restores state. onActivityCreated builds the grid
 * adapter and posts the first album load. AlbumHandler returns cursors through onCursorLoaded, and
 * the photo and video checkboxes rewrite the mime types on the MediaSelectionConfig singleton and
 * then reload the album.
 */
package app.mediaselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collection.AlbumHandler;
import collection.AlbumQuery;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.ui.adapter.SelectedMediaAdapter;
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity;

import org.greenrobot.eventbus.EventBus;
import app.callback2.Task;
import app.permission.DeviceUtils;
import event.MediaSelectedEvent;

import app.mediaselector.adapter.MediaGridAdapter;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import grid.GridUtils;
import mediaselector.album.GridSpacingItemDecoration;
import mediaselector.config.MediaSelectionConfig;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectionFragment extends Fragment implements AlbumHandler.LoaderCallbacks, MediaGridAdapter.SelectionListener, CompoundButton.OnCheckedChangeListener, MediaGridAdapter.MediaClickListener, View.OnClickListener, Task {

    /**
     * The host context must implement this. onAttach throws IllegalStateException otherwise.
     */
    public interface SelectionProvider {
        AlbumQuery getSelectionController();
    }

    /**
     * Optional for the activity. When the activity implements it, returnSelectedItem passes the
     * picked item here instead of building a result intent.
     */
    public interface ItemPickListener {
        void onItemPicked(Item item);
    }


    /**
     * One loader per fragment. loadAlbum calls init and configure on it, and onDestroyView
     * releases it.
     */
    private final AlbumHandler mediaCursorLoader = new AlbumHandler();
    /**
     * Set when the first load starts. Until then reloadAlbum does nothing, so a filter change made
     * during setup cannot start a load ahead of the posted loadAlbum.
     */
    private boolean albumLoadStarted = false;

    // views
    private RecyclerView mediaRecyclerView;
    private RecyclerView selectedRecyclerView;
    protected CheckBox videoFilterBox;
    protected CheckBox photoFilterBox;


    private View filterBar;
    private View filterDivider;
    private TextView selectedCountView;
    private TextView nextButton;
    protected RelativeLayout selectedLayout;


    private MediaGridAdapter mediaAdapter;
    protected SelectedMediaAdapter selectedAdapter;

    /**
     * Taken from the host in onAttach and used by the strip, the count text and the click
     * handlers. onViewCreated asks the activity again if it is still null.
     */
    protected AlbumQuery selectionController;

    // hosts for various callbacks
    private SelectionProvider selectionHost;
    /**
     * Optional host listeners, found by instanceof in onAttach. A null listener is skipped when
     * events are forwarded.
     */
    private MediaGridAdapter.SelectionListener itemCheckListener;
    private MediaGridAdapter.MediaClickListener mediaClickListener;
    /**
     * Gets a built-in default in onAttach when the host provides none.
     */
    private SelectedMediaAdapter.ItemActionListener selectedItemListener;
    /**
     * Paths passed in through newInstance. They are read in onActivityCreated before the grid
     * adapter is built, because MediaGridAdapter takes them in its constructor.
     */
    private List<String> importedMedias;


    /**
     * Returns without marking the load as started when the fragment has no activity. This can
     * happen because the call is posted from onActivityCreated and runs later.
     */
    private void loadAlbum(final Album album, final MediaSelectionConfig config) {
        if (getActivity() == null) {
            return;
        }
        albumLoadStarted = true;
        mediaCursorLoader.init(getActivity(), this);
        mediaCursorLoader.configure(album, config.enableFilters);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the loader's lifetime to the view, pairing with the init call in loadAlbum.
        mediaCursorLoader.release();
    }

    /**
     * The keys extra_album and imported_medias are read back in onActivityCreated and
     * onThumbnailClick. Both values are stored exactly as given.
     */
    public static MediaSelectionFragment newInstance(Album album, ArrayList<String> medias) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_album", album);
        args.putStringArrayList("imported_medias", medias);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateNextButton() {
        // Next is enabled only when the strip holds at least one item. A disabled button is drawn
        // at half opacity.
        boolean enable = selectedAdapter.getItemCount() > 0;
        nextButton.setEnabled(enable);
        nextButton.setAlpha(enable ? 1.0f : 0.5f);
    }

    @SuppressLint("StringFormatMatches")
    private void updateCountText() {
        int maxSelection = selectionController.getSelectionLimit();
        // Integer.MAX_VALUE means no limit. With a limit of 9 and 2 items selected, the format
        // receives 9, 2, 9. With no limit, only the selected count is shown.
        if (maxSelection != Integer.MAX_VALUE) {
            selectedCountView.setText(
                    String.format(getString(R.string.media_selector_selected_photos_with_count),
                            maxSelection,
                            selectedAdapter.getItemCount(),
                            maxSelection
                    )
            );
        } else {
            selectedCountView.setText(
                    String.format(getString(R.string.media_selector_selected_photos, selectedAdapter.getItemCount())));
        }
    }

    @Override
    public void onLoaderReset() {
        // Clears the grid's cursor when the loader resets, so the adapter keeps no reference to
        // the old cursor.
        mediaAdapter.swapCursor(null);
    }

    protected void returnSelectedItem(Item item) {
        // ItemPickListener takes precedence when the activity implements both interfaces. When the
        // activity implements neither, nothing is returned.
        if (getActivity() instanceof ItemPickListener) {
            ((ItemPickListener) getActivity()).onItemPicked(item);
        } else if (getActivity() instanceof BaseMediaSelectionActivity) {
            Intent result = new Intent();
            // The result carries the controller's whole result bundle, not just the picked item,
            // plus the apply flag.
            result.putExtra("extra_result_bundle", selectionController.getResultBundle());
            result.putExtra("extra_result_apply", true);
            ((BaseMediaSelectionActivity) getActivity()).handleResultBundle(result);
        }
    }

    /**
     * Overridable hook, called from onActivityCreated after importedMedias has been read.
     */
    @NonNull
    protected MediaGridAdapter createMediaAdapter(AlbumQuery selectionController,
                                                  RecyclerView recyclerView,
                                                  RequestManager loader) {
        return new MediaGridAdapter(requireContext(),
                selectionController,
                recyclerView, importedMedias,
                loader);
    }

    /**
     * Reads the selectionController field, so that field must be set first; onViewCreated makes
     * sure of this before calling. The second argument is 8dp converted to pixels.
     */
    @NonNull
    protected SelectedMediaAdapter createSelectedAdapter() {
        return new SelectedMediaAdapter(
                selectionController.getSelectedItems(),
                DeviceUtils.dpToPx(getContext(), 8.0f));
    }

    /**
     * Maps a strip entry back to its grid Item by media path and passes it to setSelectedItem. It
     * then redraws the count and both lists without scrolling. Both onDeleteClick handlers route
     * here.
     */
    public void onVideoSliceSelected(VideoSlice item) {
        Item dstItem = selectionController.findItemByPath(item.getMediaPath());
        selectionController.setSelectedItem(dstItem);
        refreshSelection(false);
        mediaAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectionChanged(Item item, boolean selected) {
        // Scrolls the strip to its end only when the item was selected, then forwards the change
        // to the host listener if there is one and updates Next.
        refreshSelection(selected);
        if (itemCheckListener != null) {
            itemCheckListener.onSelectionChanged(item, selected);
        }
        updateNextButton();
    }

    public void reloadAlbum() {
        // Does nothing before the first loadAlbum. This keeps the checkbox set during
        // onActivityCreated from reloading ahead of the posted initial load.
        if (!albumLoadStarted) {
            return;
        }
        mediaCursorLoader.reload();
    }

    protected void onNextClicked() {
        // Confirms only when the host is a BaseMediaSelectionActivity. It passes the selected URIs
        // and Items, then posts MediaSelectedEvent on the default EventBus. Other hosts get no
        // callback.
        if (getActivity() instanceof BaseMediaSelectionActivity) {
            BaseMediaSelectionActivity activity = (BaseMediaSelectionActivity) getActivity();
            activity.onSelectionConfirmed(
                    selectionController.getSelectedUris(),
                    selectionController.getSelectedItems());
            EventBus.getDefault().post(new MediaSelectedEvent());
        }
    }


    @SuppressLint("StringFormatMatches")
    public void refreshSelection(boolean scroll) {
        // Updates the count text first, then the strip. When scroll is true, the strip jumps to
        // position count - 1, its last entry; for 3 items that is position 2.
        updateCountText();
        selectedAdapter.notifyDataSetChanged();
        if (scroll) {
            selectedRecyclerView.scrollToPosition(selectedAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSelectionLimitReached() {
        // getActivity is null once the fragment is detached. The toast uses the application
        // context, so it does not hold on to the activity.
        Context context = getActivity();
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), R.string.video_format_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Each loaded cursor replaces the grid adapter's current cursor.
        mediaAdapter.swapCursor(cursor);
    }

    @Override
    public void onThumbnailClick(Album album, Item item, int itemPosition) {
        if (mediaClickListener != null) {
            // Forwards to the host, but passes the album from this fragment's arguments instead of
            // the album parameter.
            mediaClickListener.onThumbnailClick(getArguments().getParcelable("extra_album"), item, itemPosition);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the views from onViewCreated exist and selectionHost has been set in
        // onAttach.
        final Album extraAlbum = getArguments().getParcelable("extra_album");
        importedMedias = getArguments().getStringArrayList("imported_medias");
        RequestManager loader = Glide.with(this);
        // The grid adapter takes the controller straight from the host, while the strip uses the
        // cached selectionController field.
        mediaAdapter = createMediaAdapter(selectionHost.getSelectionController(), mediaRecyclerView, loader);
        mediaAdapter.setSelectionListener(this);
        mediaAdapter.setMediaClickListener(this);
        // Tells RecyclerView that changes to the adapter's content cannot change the grid's own
        // size.
        mediaRecyclerView.setHasFixedSize(true);
        // The config is a process-wide singleton. The filter checkboxes write its mimeTypes field.
        final MediaSelectionConfig singleton = MediaSelectionConfig.getSingleton();
        int spanCount;
        // A positive countableLimit sets the span count through GridUtils; otherwise spanCount
        // is used. GridLayoutManager rejects a span count below 1.
        if (singleton.countableLimit > 0) {
            spanCount = GridUtils.calculateSpanCount(getContext(), singleton.countableLimit);
        } else {
            spanCount = singleton.spanCount;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        mediaRecyclerView.setLayoutManager(layoutManager);
        // Uses the same divider size in both directions and includes the edges, so outer cells get
        // spacing too.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration.GridSpacingItemDecorationBuilder(requireContext())
                .setHorizontalSpacingRes(R.dimen.media_grid_divider)
                .setVerticalSpacingRes(R.dimen.media_grid_divider)
                .setColorRes(R.color.media_selector_divider_color)
                .setIncludeEdge(true)
                .build();
        mediaRecyclerView.addItemDecoration(itemDecoration);
        mediaRecyclerView.setAdapter(mediaAdapter);
        ViewPreloadSizeProvider<Item> preloadSizeProvider = new ViewPreloadSizeProvider<>();
        // Glide preloads images for up to 5 items beyond the visible ones. The adapter supplies
        // the models and the view size provider supplies the sizes.
        RecyclerViewPreloader<Item> preloader = new RecyclerViewPreloader<Item>(loader, mediaAdapter, preloadSizeProvider, 5);
        mediaRecyclerView.addOnScrollListener(preloader);
        // Posting delays the first load until after this method returns. loadAlbum returns early
        // if the fragment has lost its activity by then.
        mediaRecyclerView.post(() -> loadAlbum(extraAlbum, singleton));

        // The filter bar shows only for multi-select with autoOrient on. Checking a box here fires
        // onCheckedChanged, which sets mimeTypes on the singleton before the posted load runs; its
        // reloadAlbum returns early.
        if (singleton.singleSelection || !singleton.autoOrient) {
            filterBar.setVisibility(View.GONE);
            filterDivider.setVisibility(View.GONE);
        } else {
            if (singleton.isImageOnly()) {
                photoFilterBox.setChecked(true);
            } else {
                videoFilterBox.setChecked(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stops immediately, because every later step needs the controller from the host.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        selectionHost = (SelectionProvider) context;
        selectionController = selectionHost.getSelectionController();

        // Each of these host interfaces is optional and is picked up by instanceof.
        if (context instanceof MediaGridAdapter.SelectionListener) {
            itemCheckListener = (MediaGridAdapter.SelectionListener) context;
        }
        if (context instanceof MediaGridAdapter.MediaClickListener) {
            mediaClickListener = (MediaGridAdapter.MediaClickListener) context;
        }
        if (context instanceof SelectedMediaAdapter.ItemActionListener) {
            selectedItemListener = (SelectedMediaAdapter.ItemActionListener) context;
        }

        // Without a host item listener, clicking a strip entry selects the matching grid Item and
        // redraws without scrolling. A delete goes through onVideoSliceSelected.
        if (selectedItemListener == null) {
            this.selectedItemListener = new SelectedMediaAdapter.ItemActionListener() {
                @Override
                public void onItemClick(VideoSlice item, int itemPosition) {
                    Item dstItem = selectionController.findItemByPath(item.getMediaPath());
                    selectionController.setSelectedItem(dstItem);
                    refreshSelection(false);
                    mediaAdapter.notifyDataSetChanged();
                }

                @Override
                public void onDeleteClick(VideoSlice item) {
                    MediaSelectionFragment.this.onVideoSliceSelected(item);
                }
            };
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaRecyclerView = view.findViewById(R.id.recyclerview);

        videoFilterBox = view.findViewById(R.id.button_video);
        photoFilterBox = view.findViewById(R.id.button_photo);

        // Both boxes share this fragment as their listener, and onCheckedChanged tells them apart
        // by view id.
        videoFilterBox.setOnCheckedChangeListener(this);
        photoFilterBox.setOnCheckedChangeListener(this);


        filterBar = view.findViewById(R.id.filterBar);
        filterDivider = view.findViewById(R.id.filterBarDivision);

        selectedRecyclerView = view.findViewById(R.id.selectedVideoRecyclerView);
        nextButton = view.findViewById(R.id.tvSelectedVideoNext);
        nextButton.setOnClickListener(this);
        this.selectedCountView = view.findViewById(R.id.tvSelectedCount);
        final MediaSelectionConfig con = MediaSelectionConfig.getSingleton();

        // The strip is shown only when showOriginalOption is set and selectionMode is at least 1.
        // A selectionMode of 0 hides it whatever the option says.
        final boolean visible = con.showOriginalOption && con.selectionMode >= 1;
        selectedLayout = view.findViewById(R.id.rlSelectedVideo);
        selectedLayout.setVisibility(visible ? View.VISIBLE : View.GONE);


        // Fallback for when the host returned null in onAttach. createSelectedAdapter below reads
        // this field.
        if (selectionController == null) {
            selectionController = ((SelectionProvider) getActivity()).getSelectionController();
        }
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = createSelectedAdapter();
        selectedRecyclerView.setAdapter(selectedAdapter);
        // Strip clicks go to selectedItemListener, which is either the host's listener or the
        // default set in onAttach. Deletes always go to onVideoSliceSelected.
        selectedAdapter.setListener(new SelectedMediaAdapter.ItemActionListener() {
            @Override
            public void onItemClick(VideoSlice item, int itemPosition) {
                if (selectedItemListener != null) {
                    selectedItemListener.onItemClick(item, itemPosition);
                }
            }

            @Override
            public void onDeleteClick(VideoSlice item) {
                MediaSelectionFragment.this.onVideoSliceSelected(item);
            }
        });
        // On first creation, the selection is restored from the activity intent's
        // extra_default_bundle. After a recreate it is restored from saved state. The count and
        // Next are drawn only after this.
        if (savedInstanceState == null) {
            selectionController.restoreState(getActivity().getIntent().getBundleExtra("extra_default_bundle"));
        } else {
            selectionController.restoreState(savedInstanceState);
        }

        updateCountText();
        updateNextButton();
    }


    @Override
    public void execute() {
        refreshSelection(false);
        mediaAdapter.notifyDataSetChanged();
        updateNextButton();
    }

    @Override
    public void onMediaItemClick(Item item, int position) {
        MediaSelectionConfig singleton = MediaSelectionConfig.getSingleton();
        long maxSize = singleton.maxFileSize;
        // The size check applies only when both maxFileSize and minFileSize are positive. An item
        // larger than maxFileSize then gets a dialog whose message is formatted with maxFileSize /
        // 1000, and the selection is left unchanged.
        if (maxSize > 0 && singleton.minFileSize > 0 && item.size > maxSize) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.appalertdialog);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(getContext().getString(R.string.video_duration_limit, maxSize / 1000));
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
            return;
        }
        // A grid click replaces the whole selection with this one item before returning it.
        selectionController.clearSelection();
        selectionController.addItem(item);
        returnSelectedItem(item);
    }


    @Override
    public void onCheckedChanged(CompoundButton id, boolean checked) {
        MediaSelectionConfig singleton = MediaSelectionConfig.getSingleton();
        if (!singleton.autoOrient) {
            // don't check if not showing mime type filter
            return;
        }
        // Unchecks are ignored, including the one this method triggers on the other box, so the
        // two boxes behave like a radio pair.
        if (!checked) {
            return;
        }
        if (id.getId() == R.id.button_video) {
            photoFilterBox.setChecked(false);
            videoFilterBox.setTextColor(getResources().getColor(R.color.color_fitter_bt_chosen));
            photoFilterBox.setTextColor(getResources().getColor(R.color.color_fitter_bt));
            // The filter is stored on the shared config singleton, and then the album reloads.
            singleton.mimeTypes = MimeType.ofVideo();
            reloadAlbum();
        } else if (id.getId() == R.id.button_photo) {
            videoFilterBox.setChecked(false);
            photoFilterBox.setTextColor(getResources().getColor(R.color.color_fitter_bt_chosen));
            videoFilterBox.setTextColor(getResources().getColor(R.color.color_fitter_bt));
            singleton.mimeTypes = MimeType.ofImage();
            reloadAlbum();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSelectedVideoNext) {
            onNextClicked();
        }
    }
}
