/*
 * Base fragment for a media-picking screen: a SelectionStore loads albums into a
 * MediaCursorAdapter, an AlbumSpinner shows them, and the chosen album is reported to whatever
 * page getSelectionCallback returns. onCreate must run first, since it builds the config, preview
 * controller, adapter, spinner and optional capture manager that later methods use. Results come
 * back through onActivityResult. Request 23 carries a selection from the album preview, 24 and 25
 * each carry one captured or picked file turned into a VideoSlice, and any other code goes to
 * onExtraActivityResult. Subclasses decide what is valid and how it is delivered, through
 * validateSelection and deliverSelection.
 */
package app.mediaselect;

import app.anim.PermissionHelper;
import app.album.ui.AlbumSpinner;
import app.mediagroup.FlagText;
import app.mediagroup.SelectionConfig;
import app.util.BaseFragment;

import callback.AlbumPreviewCallbacks;
import callback.MediaItemCallbacks;
import callback.SelectionFinisher;

import collection.PreviewController;
import collection.SelectionStore;

import adapter.MediaCursorAdapter;
import adapter.MediaSelectionController;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fendevan.core.draft.DraftFileHelper;
import media.FileUtils;
import com.fendevan.core.util.VideoSliceUtils2;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.ui.AlbumPreviewActivity;
import com.fendevan.mediaselector.internal.ui.selection.SelectionProvider;
import com.fendevan.mediaselector.internal.utils.CaptureManager;
import com.fendevan.mediaselector.internal.utils.FilePathResolver;
import com.fendevan.mediaselector.ui.widget.SelectMediaLimitWarnView;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseMediaSelectFragment extends BaseFragment implements
        SelectionStore.SelectionStoreCallbacks,
        AdapterView.OnItemSelectedListener,
        SelectionProvider,
        View.OnClickListener,
        MediaItemCallbacks,
        AlbumPreviewCallbacks,
        SelectionFinisher,
        MediaSelectionController.MediaSelectionListener {


    protected SelectionConfig config;
    /**
     * Holds the current picked items. Its state bundle is sent to the preview screen and saved
     * with the instance state, and it is replaced or reset when a preview result returns.
     */
    protected PreviewController previewController;
    /**
     * Album list adapter. It starts with no cursor and gets one in onLoadFinished; onItemSelected
     * then reads rows from it by position.
     */
    private MediaCursorAdapter cursorAdapter;
    /**
     * Album dropdown. attachView, attachTextView, attachListener and setLayoutMode all forward to
     * it, so they only work once onCreate has built it.
     */
    private AlbumSpinner mediaController;
    /**
     * Both values are read from the host intent at the end of onCreate and are null when the
     * extras are absent.
     */
    protected String targetClass;
    protected ArrayList<String> importedMedias;

    private final int mediaTypeFlags = 1088;
    /**
     * Registered in onCreate with this fragment as its callbacks. It loads the albums and keeps
     * the current spinner position across saves and restores.
     */
    private final SelectionStore selectionStore = new SelectionStore();
    /**
     * Created only when config.captureEnabled is true. Otherwise it stays null, and
     * requestStoragePermission does nothing.
     */
    private CaptureManager captureManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        config = SelectionConfig.getInstance();
        // The theme is applied before super.onCreate, so it is in place before anything later in
        // creation inflates views.
        getHostActivity().setTheme(config.themeRes);
        super.onCreate(savedInstanceState);

        // With autoPlay off, the host closes with RESULT_CANCELED and the rest of setup is
        // skipped, leaving previewController, cursorAdapter and mediaController null.
        if (!config.autoPlay) {
            getHostActivity().setResultCode(Activity.RESULT_CANCELED);
            getHostActivity().finish();
            return;
        }
        previewController = new PreviewController(requireContext());
        previewController.onCreate(savedInstanceState);
        if (config.captureEnabled) {
            captureManager = new CaptureManager(getHostActivity(), this);
            FlagText strategy = config.captureStrategy;
            // Capture requires a strategy, so a missing one fails here at creation rather than
            // later when the camera is opened.
            if (strategy == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            captureManager.setCaptureStrategy(strategy);
        }

        previewController.onCreate(savedInstanceState);
        cursorAdapter = new MediaCursorAdapter(getHostActivity(), null, false);

        mediaController = new AlbumSpinner(getHostActivity());
        mediaController.setOnItemSelectedListener(this);
        mediaController.setAdapter(cursorAdapter);
        // The store is attached, restored and only then asked to load, so the position read in
        // onLoadFinished can be the restored one.
        selectionStore.onCreate(getHostActivity(), this);
        selectionStore.onRestoreInstanceState(savedInstanceState);
        selectionStore.loadAlbums();
        Intent intent = getHostActivity().getIntent();
        this.targetClass = intent.getStringExtra("extra_target_class");
        this.importedMedias = intent.getStringArrayListExtra("imported_medias");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectionStore.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is recorded first. The cursor is then moved to that row so Album.fromCursor
        // reads the chosen album. For the all-media album with capture on, addCaptureCount adjusts
        // the album before the page is told.
        selectionStore.setCurrentSelection(position);
        cursorAdapter.getCursor().moveToPosition(position);
        Album album = Album.fromCursor(cursorAdapter.getCursor());
        if (album.isAll() && SelectionConfig.getInstance().captureEnabled) {
            album.addCaptureCount();
        }
        notifyAlbumSelected(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The picked items and the album position go into the same bundle, matching the two
        // restore calls in onCreate.
        super.onSaveInstanceState(outState);
        previewController.onSaveInstanceState(outState);
        selectionStore.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMediaItemChosen(MediaResource item, int position) {
    }

    @Override
    public void onMediaChecked(MediaResource item, boolean checked) {

    }

    public abstract boolean validateSelection(ArrayList<MediaResource> resources, ArrayList<VideoSlice> videoSlices);

    public abstract MediaSelectionAlbumPage getSelectionCallback();

    public abstract boolean isCaptureAllowed();

    @Override
    public void onLoaderReset() {
        // Clears the adapter's cursor when the loader resets, so it keeps no old rows.
        cursorAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(@Nullable Cursor cursor) {

        // A null cursor leaves the adapter and the selection unchanged.
        if (cursor == null) {
            return;
        }
        cursorAdapter.swapCursor(cursor);
        // Restoring the position and notifying are posted to the main looper, so they run after
        // the current pass, once the adapter holds the new cursor. For example, a saved position
        // of 2 moves the cursor to row 2, selects spinner item 2 and reports that album.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cursor.moveToPosition(selectionStore.getCurrentSelection());
                mediaController.selectItem(getHostActivity(), selectionStore.getCurrentSelection());
                Album album = Album.fromCursor(cursor);
                if (album.isAll() && SelectionConfig.getInstance().captureEnabled) {
                    album.addCaptureCount();
                }
                notifyAlbumSelected(album);
            }
        });
    }

    @Override
    public void requestStoragePermission() {
        // isCaptureAllowed picks the URI-based intent with request code 25 or the path-based one
        // with 24. onActivityResult handles the two codes separately.
        if (captureManager != null) {
            if (isCaptureAllowed()) {
                captureManager.dispatchUriCaptureIntent(requireContext(), 25);
            } else {
                captureManager.dispatchCaptureIntent(requireContext(), 24);
            }
        }
    }

    /**
     * Subclass hook that receives any RESULT_OK result whose request code is not 23, 24 or 25. It
     * does nothing by default.
     */
    public void onExtraActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a canceled result is dropped whatever its request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {
                handleSelectionResult(data);
            } else if (requestCode == 24) {
                // Code 24: the path comes from the capture manager. A file that cannot become a
                // VideoSlice shows an error toast. Otherwise the media scanner is told about the
                // file, and it is delivered alone with a null resource list.
                String path = captureManager.getCapturedPath();
                VideoSlice videoSlice = VideoSliceUtils2.instance.createSliceFromPath(path);
                if (videoSlice == null) {
                    Toast.makeText(getHostActivity(), R.string.error_file_type, Toast.LENGTH_SHORT).show();
                } else {
                    sendMediaScanBroadcast(path);
                    ArrayList<VideoSlice> slices = new ArrayList<>();
                    slices.add(videoSlice);
                    deliverSelection(null, slices);
                }
            } else if (requestCode == 25) {
                // Code 25: the returned URI is resolved to a file path, and an unresolved path
                // drops the result silently. Unlike code 24, no scan broadcast is sent.
                Uri uri = data.getData();
                String path = FilePathResolver.getPath(requireContext(), uri);
                if (path != null && !TextUtils.isEmpty(path)) {
                    VideoSlice videoSlice = VideoSliceUtils2.instance.createSliceFromPath(path);
                    if (videoSlice == null) {
                        Toast.makeText(getHostActivity(), R.string.error_file_type, Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<VideoSlice> slices = new ArrayList<>();
                        slices.add(videoSlice);
                        deliverSelection(null, slices);
                    }
                }

            } else {
                onExtraActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Overridable step between onActivityResult and onSelectionResult for request 23.
     */
    protected void handleSelectionResult(@Nullable Intent data) {
        onSelectionResult(data);
    }


    public final void onSelectionResult(@Nullable final Intent data) {
        // Reads what the preview screen returned: the picked resources, the video slices, the
        // collection type (0 when absent) and whether the user chose to apply.
        final Bundle bundle = data.getBundleExtra("extra_result_bundle");
        final ArrayList<MediaResource> resources = bundle.getParcelableArrayList("state_selection");
        final ArrayList<VideoSlice> videoSlices = bundle.getParcelableArrayList("state_selection_video_slice");
        final int collectionType = bundle.getInt("state_collection_type", 0);
        final boolean apply = data.getBooleanExtra("extra_result_apply", false);
        // The loading dialog is shown before both runnables are handed to runInBackground, and the
        // second runnable dismisses it first.
        showDefaultLoading();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // When the config.customTag file exists, each image slice is copied into draft
                // storage under "Asset" and repointed at the copy. An empty returned path leaves
                // that slice unchanged, and video slices are not touched.
                if (FileUtils.fileExists(config.customTag)) {
                    if (videoSlices != null) {
                        for (VideoSlice videoSlice : videoSlices) {
                            if (videoSlice.isImage()) {
                                String path = DraftFileHelper.INSTANCE.copyFileToDraft(config.customTag, videoSlice.getDataPath(), "Asset");
                                if (!TextUtils.isEmpty(path)) {
                                    videoSlice.setImagePath(path);
                                }
                            }
                        }
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // A valid selection is delivered at once when apply is set. Otherwise it is loaded
                // into the preview controller and the page is told selection finished. An invalid
                // selection resets the controller only when preview is off and single-selection
                // mode is off; otherwise it is left as it was.
                if (validateSelection(resources, videoSlices)) {
                    if (apply) {
                        deliverSelection(resources, videoSlices);
                    } else {
                        previewController.replaceSelection(resources, videoSlices, collectionType);
                        notifyFinish();
                    }
                } else if (!config.previewEnabled && !config.singleSelectionMode) {
                    previewController.reset();
                }
            }
        });
    }

    public void notifyFinish() {
        // getSelectionCallback is called on each notification rather than cached, and a null
        // return skips the notification.
        if (getSelectionCallback() != null) {
            getSelectionCallback().onSelectionFinished();
        }
    }

    protected void notifyAlbumSelected(Album album) {
        if (getSelectionCallback() != null) {
            getSelectionCallback().onAlbumSelected(album);
        }
    }

    @Override
    public void openAlbumPreview(Album album, MediaResource item, int adapterPosition) {
        // Starts the preview with request code 23, passing the current selection bundle. Its
        // result returns through handleSelectionResult to onSelectionResult.
        Intent intent = new Intent(getHostActivity(), AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", previewController.getStateBundle());
        startActivityForResult(intent, 23);
    }

    public void attachView(View view) {
        mediaController.setAnchorView(view);
    }

    public void attachTextView(TextView view) {
        mediaController.bindView(view);
    }

    public void attachListener(AlbumSpinner.PopupOpenListener openListener) {
        mediaController.setOpenListener(openListener);
    }

    public abstract void deliverSelection(ArrayList<MediaResource> resources, ArrayList<VideoSlice> videoSlices);

    /**
     * Broadcasts a media-scanner request for the new file, so it can show up in media queries.
     */
    private void sendMediaScanBroadcast(String outputPath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(outputPath);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        requireContext().sendBroadcast(intent);
    }

    protected void setupWarningView(View v) {
        // Layouts without the warning view skip this setup entirely.
        SelectMediaLimitWarnView warnView = v.findViewById(R.id.clAllowPhotoWarn);
        if (warnView == null) {
            return;
        }
        warnView.setActivity(requireActivity());
        // The warning shows only on API 34 or newer, when the user has granted partial visual
        // media access but not both full image and video read permissions. Every other case hides
        // it.
        if (Build.VERSION.SDK_INT >= 34 && PermissionHelper.isPermissionGranted(requireContext(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") && !PermissionHelper.areAllGranted(requireContext(), new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})) {
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }
    }

    public void setLayoutMode(int selectorHeight) {
        mediaController.showWithHeight(selectorHeight);
    }

    @Override
    public PreviewController getSelectionManager() {
        return previewController;
    }
}
