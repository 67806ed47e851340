/*
 * Base screen of a media picker: it loads albums through AlbumCollection into a spinner, passes
 * the chosen album to the content fragment, and turns a confirmed selection into an activity
 * result. Album data flows from the loaded cursor, through a one-time position restore, into an
 * Album that goes to onAlbumChanged, and the same happens again on every spinner pick. Selections
 * come from the preview screen, the camera or subclasses into processSelection, which copies files
 * in the background. It then calls onSelectionReady, which either opens the page given by
 * targetPath or sets the result directly. onCreate must build the presenter, adapter and spinner
 * before albumCollection.load, because the load callbacks use them.
 */
package app.mediapicker;

import app.mediagroup.SelectionConfig;

import contract.CheckListener;
import contract.MediaActionListener;
import contract.SelectionChangeListener;

import adapter.AlbumCursorAdapter;
import adapter.MediaGrid;

import collection.AlbumCollection;
import collection.MediaPresenter;

import route.ActivityLauncher;
import route.Request2;
import route.Response;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.album.ui.AlbumSpinner;
import app.anim.PermissionHelper;
import app.util.BaseActivity;

import com.fendevan.core.component.data.MemoryBigData;
import com.fendevan.core.draft.DraftFileHelper;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.core.util.VideoSliceUtils2;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.ui.AlbumPreviewActivity;
import com.fendevan.mediaselector.internal.ui.selection.SelectionProvider;
import com.fendevan.mediaselector.internal.utils.CaptureHelper;
import com.fendevan.mediaselector.internal.utils.MediaLocationHelper;
import com.fendevan.mediaselector.ui.widget.SelectMediaLimitWarnView;

import java.util.ArrayList;

import router.ServiceLocator;

import kotlin.Unit;

public abstract class MediaSelectionActivity extends BaseActivity implements AlbumCollection.AlbumCallbacks, AdapterView.OnItemSelectedListener, SelectionProvider, View.OnClickListener, CheckListener, SelectionChangeListener, MediaActionListener, MediaGrid.MediaClickListener {
    private AlbumSpinner popupHelper;
    private CaptureHelper captureHelper;
    private AlbumCursorAdapter albumAdapter;
    /**
     * Holds the current selection; it is created in onCreate and saved with the instance state.
     */
    protected MediaPresenter mediaPresenter;
    protected SelectionConfig config;
    protected ArrayList<String> importedMedias;
    private final AlbumCollection albumCollection = new AlbumCollection();
    /**
     * False until the first loaded cursor has been positioned; later loads keep the current album
     * instead of restoring again.
     */
    private boolean positionRestored = false;

    /**
     * Route of a page to open once a selection is ready; when it is empty, the result is returned
     * straight away.
     */
    protected String targetPath;

    public abstract int getLayoutId();

    public abstract AlbumContentFragment getContentFragment();

    /**
     * Receives results for request codes other than 23 and 24, and only when they came back
     * RESULT_OK.
     */
    public void onExtraActivityResult(int requestCode, int result, Intent data) {
    }

    @Override
    public void onCursorReset() {
        albumAdapter.swapCursor(null);
    }

    /**
     * isValidSelection can reject the selection; in that case, when neither preview nor single
     * selection is on, the presenter is told the result is empty. Accepted slices pass through the
     * configured filter on the calling thread first, then the file copying runs while a loading
     * dialog is shown.
     */
    public final void processSelection(ArrayList<MediaResource> result, ArrayList<VideoSlice> slices) {
        if (!isValidSelection(result, slices)) {
            if (!config.previewEnabled && !config.singleSelectionMode) {
                mediaPresenter.notifyEmpty();
            }
            return;
        }

        if (config.filter != null) {
            for (VideoSlice slice : slices) {
                config.filter.applyFilter(slice, true);
            }
        }

        showDefaultLoading();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Copying happens only when the path in customTag exists. Each slice's file is
                // copied under "Asset", but only image slices take the new path, so video slices
                // keep pointing at their source.
                if (StoragePathUtils.fileExists(config.customTag)) {
                    if (slices != null) {
                        for (VideoSlice videoSlice : slices) {
                            String newPath = DraftFileHelper.INSTANCE.copyFileToDraft(config.customTag, videoSlice.getDataPath(), "Asset");
                            if (!TextUtils.isEmpty(newPath) && videoSlice.isImage()) {
                                videoSlice.setImagePath(newPath);
                            }
                        }
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Second step given to runInBackground: it closes the dialog and passes the lists
                // on unchanged.
                dismissLoadingDialog();
                onSelectionReady(result, slices);
            }
        });
    }

    /**
     * 验证选择结果是否有效
     */
    protected boolean isValidSelection(ArrayList<MediaResource> result,
                                       ArrayList<VideoSlice> slices) {
        // The base version accepts every selection, so the rejection branch of processSelection is
        // reached only through an override.
        return true;
    }

    /**
     * Expects the result to carry extra_result_bundle. An applied result with at least one slice
     * finishes the flow. Anything else is merged into the presenter, and the grid is refreshed so
     * both match what was chosen in the preview.
     */
    protected void handleResultIntent(Intent data) {
        Bundle bundle = data.getBundleExtra("extra_result_bundle");
        ArrayList<MediaResource> selected = bundle.getParcelableArrayList("state_selection");
        ArrayList<VideoSlice> selectedSlice = bundle.getParcelableArrayList("state_selection_video_slice");
        int collectionType = bundle.getInt("state_collection_type", 0);
        boolean isApplied = data.getBooleanExtra("extra_result_apply", false);

        if (isApplied && selectedSlice != null && !selectedSlice.isEmpty()) {
            processSelection(selected, selectedSlice);
        } else {
            mediaPresenter.applySelection(selected, selectedSlice, collectionType);
            refreshContent();
        }
    }

    /**
     * 当选择结果准备就绪时调用，子类可以覆写此方法自定义行为
     */
    protected void onSelectionReady(ArrayList<MediaResource> result,
                                    ArrayList<VideoSlice> slices) {
        // With a transfer page, the result is set only when that page reports OK; otherwise this
        // screen stays open with its selection.
        boolean isTransferPageOpened = openTransferPage(slices, new ActivityLauncher() {
            @Override
            public void onResult(@NonNull Response response) {
                if (response.isOk()) {
                    setResultAndFinish(result, slices);
                }
            }
        });

        if (!isTransferPageOpened) {
            setResultAndFinish(result, slices);
        }
    }

    @Override
    public void requestCameraPermission() {
        // captureHelper exists only when capture is enabled, so otherwise the request is ignored.
        // When permission is granted, capture starts with request code 24, which onActivityResult
        // turns into a slice.
        if (captureHelper != null) {
            ArrayList<String> permissionsToRequest = new ArrayList<>();
            permissionsToRequest.add(Manifest.permission.CAMERA);
            PermissionHelper.requestPermissions(this, permissionsToRequest, new wg.l<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    if (Boolean.TRUE.equals(aBoolean)) {
                        captureHelper.dispatchCapture(MediaSelectionActivity.this, 24);
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public void onCursorLoaded(@Nullable Cursor cursor) {
        if (cursor == null) {
            return;
        }
        albumAdapter.swapCursor(cursor);
        // Positioning and the album build run as a task posted to the main looper, after
        // swapCursor has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!positionRestored) {
                    int itemPosition = MediaLocationHelper.Companion.getInstance()
                            .findItemPosition(SelectionConfig.getInstance().customTag, cursor);
                    // A position of 0 falls back to the stored selection. For example, a found
                    // position of 3 selects the fourth album, while 0 with a restored selection of
                    // 2 selects the third.
                    if (itemPosition == 0) {
                        itemPosition = albumCollection.getCurrentSelection();
                    }
                    cursor.moveToPosition(itemPosition);
                    popupHelper.selectItem(MediaSelectionActivity.this, itemPosition);
                    positionRestored = true;
                } else {
                    cursor.moveToPosition(albumCollection.getCurrentSelection());
                }
                final Album album = Album.fromCursor(cursor);
                if (album.isAll() && SelectionConfig.getInstance().captureEnabled) {
                    album.addCaptureItem();
                }
                onAlbumChanged(album);
            }
        });
    }

    protected void onAlbumChanged(Album album) {
        if (getContentFragment() != null) {
            getContentFragment().showAlbum(album);
        }
    }

    public void refreshContent() {
        if (getContentFragment() != null) {
            getContentFragment().refreshChildren();
        }
    }

    /**
     * The slices go through MemoryBigData.FACTORY.load rather than straight into the intent. The
     * activity finishes only when hasVideoLimit is set; otherwise the result is set through
     * setResultWithIntent and the screen stays open.
     */
    protected void setResultAndFinish(ArrayList<MediaResource> result, ArrayList<VideoSlice> slices) {
        Intent intent = new Intent();
        intent.putExtra("extra_result_video_slices", MemoryBigData.FACTORY.load(slices));
        intent.putExtra("extra_result_selection", result);
        setResultWithIntent(RESULT_OK, intent);
        if (config.hasVideoLimit) {
            finish();
        }
    }

    public void setPopupTarget(TextView tv) {
        popupHelper.bindView(tv);
    }

    @Override
    public void onSelectionChanged(MediaResource mediaItem, boolean isSelected) {
        //Override in subclass
    }

    @Override
    public void openPreview(Album album, MediaResource item, int adapterPosition) {
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_can_add_item", canAddItem());
        intent.putExtra("extra_default_bundle", mediaPresenter.getDefaultBundle());
        startActivityForResult(intent, 23);
    }

    @Override
    public void onMediaClicked(MediaResource item, int position) {
        // Override in subclass
    }

    /**
     * Visible only on Android 14 and later, when partial media access is granted but images and
     * video are not both fully granted; on older versions it is always hidden.
     */
    protected void updateMediaLimitWarn() {
        SelectMediaLimitWarnView warnView = findViewById(R.id.clAllowPhotoWarn);
        if (warnView == null) {
            return;
        }
        warnView.setActivity(this);
        boolean show = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean isSelectedMediaPermissionGranted = PermissionHelper.isPermissionGranted(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            if (isSelectedMediaPermissionGranted) {
                String[] permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                boolean hasMediaPermissions = PermissionHelper.areAllGranted(this, permission);
                show = !hasMediaPermissions;
            }
        }
        if (show) {
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }
    }

    public boolean canAddItem() {
        return false;
    }

    /**
     * Returns true once the route has started, so the caller waits for the launcher instead of
     * finishing.
     */
    protected boolean openTransferPage(ArrayList<VideoSlice> slices, ActivityLauncher launcher) {
        if (!TextUtils.isEmpty(targetPath)) {
            Request2 request2 = ServiceLocator.create(targetPath);
            request2.put("extra_result_video_slices", MemoryBigData.FACTORY.load(slices));
            request2.putString("extra_default_folder_uuid", getIntent().getStringExtra("extra_default_folder_uuid"));

            Intent intent = getIntent();
            // 如果上一页Copy到了entity，下一页继续Copy the entity
            if (intent != null) {
                // Passes the previous page's transfer data along when present, so the next page
                // receives it too.
                Parcelable pars = intent.getParcelableExtra("extra_result_last_page_transfer");
                if (pars != null) {
                    request2.put("extra_result_last_page_transfer", pars);
                }
            }
            request2.start(this, launcher);
            return true;
        }
        return false;
    }

    @Override
    public MediaPresenter getSelectionManager() {
        return mediaPresenter;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped here, including results meant for
        // onExtraActivityResult.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 23) {
            handleResultIntent(data);
        } else if (requestCode == 24) {
            // The captured file becomes a single slice. If no slice can be made from it, a toast
            // is shown and nothing is returned. The media list is null on this path.
            String path = captureHelper.getCurrentPath();
            VideoSlice videoSlice = VideoSliceUtils2.INSTANCE.createSliceFromPath(path);
            if (videoSlice == null) {
                Toast.makeText(getApplicationContext(), R.string.error_file_type, Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<VideoSlice> slices = new ArrayList<>();
            slices.add(videoSlice);
            onSelectionReady(null, slices);
        } else {
            onExtraActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result to cancelled before closing, so going back always reports
        // RESULT_CANCELED.
        setResultCode(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        config = SelectionConfig.getInstance();
        // The theme is set before super.onCreate so that views inflated later use it.
        setTheme(config.themeRes);

        super.onCreate(savedInstanceState);
        // When autoPlay is off, the screen closes at once, before any layout or loading;
        // subclasses have to check this again after calling super.
        if (!config.autoPlay) {
            setResultCode(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(getLayoutId());

        mediaPresenter = new MediaPresenter(this);
        mediaPresenter.init(savedInstanceState);

        if (config.captureEnabled) {
            captureHelper = new CaptureHelper(this);
            // Capture requires a strategy; enabling capture without one stops creation with an
            // exception.
            if (config.captureStrategy == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }
            captureHelper.setCaptureStrategy(config.captureStrategy);
        }

        albumAdapter = new AlbumCursorAdapter(this, null, false);

        popupHelper = new AlbumSpinner(this);
        popupHelper.setOnItemSelectedListener(this);
        popupHelper.setAdapter(albumAdapter);

        albumCollection.onCreate(this, this);
        // State is restored before load so that the first onCursorLoaded can fall back to the
        // saved album position.
        albumCollection.restoreState(savedInstanceState);
        albumCollection.load();

        Intent intent = getIntent();
        targetPath = intent.getStringExtra("extra_target_path");
        importedMedias = intent.getStringArrayListExtra("imported_medias");

        updateMediaLimitWarn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // config comes from SelectionConfig.getInstance(), so the filter is cleared here to keep
        // it from reaching the next screen that reads that instance.
        config.filter = null;
        albumCollection.destroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Recording the position keeps later cursor loads and the saved state on this album.
        albumCollection.setCurrentSelection(position);
        albumAdapter.getCursor().moveToPosition(position);
        final Album album = Album.fromCursor(albumAdapter.getCursor());
        if (album.isAll() && SelectionConfig.getInstance().captureEnabled) {
            album.addCaptureItem();
        }
        onAlbumChanged(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mediaPresenter.saveState(outState);
        albumCollection.saveState(outState);
    }

    public void setPopupAnchorView(View view) {
        popupHelper.setAnchorView(view);
    }
}
