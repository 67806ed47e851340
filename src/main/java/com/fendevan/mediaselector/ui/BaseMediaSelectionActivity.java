/*
 * Base screen for picking media. It loads the album list into a spinner, shows the selected album
 * through a subclass-provided AlbumContainerFragment, and turns results from the preview screen
 * (request 23) and the camera (request 24) into a confirmed selection. onCreate reads the shared
 * MediaSelectionConfig, builds the selection coordinator and the album spinner, and then starts
 * the LifecycleHelper. The helper's onAlbumLoaded and onAlbumReset callbacks feed the spinner's
 * cursor adapter. The current album position lives in that helper and is saved and restored
 * alongside the coordinator's state. Subclasses supply the layout, the album fragment and the
 * rules for a valid or confirmed selection.
 */
package com.fendevan.mediaselector.ui;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.Nullable;

import app.mediaselection.MediaSelectionFragment;

import collection.AlbumQuery;
import model.LifecycleHelper;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.ui.AlbumPreviewActivity;
import com.fendevan.vlog.base.BaseActivity;
import com.fendevan.videogenerator.draft.DraftHelper;

import app.mediaselector.adapter.AlbumAdapter;
import app.mediaselector.adapter.MediaGridAdapter;

import capture.CaptureHelper;

import app.anim.PermissionHelper;
import com.fendevan.mediaselector.ui.widget.SelectMediaLimitWarnView;

import mediaselector.album.AlbumSpinner;
import mediaselector.config.MediaSelectionConfig;

import java.util.ArrayList;

import media.FileUtils;
import app.media2.SliceHelper;

public abstract class BaseMediaSelectionActivity extends BaseActivity implements
    LifecycleHelper.Callbacks,
    AdapterView.OnItemSelectedListener, MediaSelectionFragment.SelectionProvider,
    View.OnClickListener, MediaGridAdapter.SelectionListener, MediaGridAdapter.MediaClickListener,
    MediaGridAdapter.CaptureListener {

  /**
   * Selection state, restored in onCreate and saved in onSaveInstanceState. It is given to album
   * fragments through getSelectionController and to the preview screen through its default bundle.
   */
  protected AlbumQuery selectionCoordinator;
  private final int styleFlags = 1088;
  protected MediaSelectionConfig config;
  private AlbumAdapter albumAdapter;
  private AlbumSpinner albumNavigator;
  /**
   * Created only when config.enableFilters is set; otherwise it stays null and onCaptureClick does
   * nothing.
   */
  private CaptureHelper captureHelper;
  /**
   * Loads albums, reports them through onAlbumLoaded and onAlbumReset, and remembers the selected
   * album position.
   */
  private final LifecycleHelper selectionStore = new LifecycleHelper();
  /**
   * Fully qualified class name from the extra_target_class extra; launchTargetActivity opens it by
   * reflection.
   */
  protected String targetClass;
  protected ArrayList<String> importedMedias;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The config is read and the theme set before super.onCreate, so the theme is in place before
    // any view is created.
    config = MediaSelectionConfig.getSingleton();
    setTheme(config.themeResId);
    super.onCreate(savedInstanceState);

    // When enableOriginal is off, the screen closes at once with RESULT_CANCELED and none of the
    // setup below runs.
    if (!config.enableOriginal) {
      setResultCode(Activity.RESULT_CANCELED);
      finish();
      return;
    }
    setContentView(getLayoutResId());

    selectionCoordinator = new AlbumQuery(this);
    selectionCoordinator.restoreState(savedInstanceState);
    if (config.enableFilters) {
      captureHelper = new CaptureHelper(this);
      // Enabling capture without a capture strategy fails fast during creation.
      if (config.captureStrategy == null) {
        throw new RuntimeException("Don't forget to set CaptureStrategy.");
      }
      captureHelper.setCaptureStrategy(config.captureStrategy);
    }

    albumAdapter = new AlbumAdapter(this, null, false);
    albumNavigator = new AlbumSpinner(this);
    albumNavigator.setOnItemSelectedListener(this);
    albumNavigator.setAdapter(albumAdapter);

    // Callbacks are attached, then the saved album position is restored, and only then does
    // loading start, so the restored position is in place when loading begins.
    selectionStore.attach(this, this);
    selectionStore.restoreState(savedInstanceState);
    selectionStore.start();

    Intent intent = getIntent();
    targetClass = intent.getStringExtra("extra_target_class");
    importedMedias = intent.getStringArrayListExtra("imported_medias");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    selectionStore.destroy();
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
    // Both states go into the same outState that onCreate later restores from.
    selectionCoordinator.saveState(outState);
    selectionStore.saveState(outState);
  }

  @Override
  public AlbumQuery getSelectionController() {
    return selectionCoordinator;
  }

  /**
   * Reads the selected items, video slices and collection type from the extra_result_bundle of a
   * returned intent. The first runnable given to runInBackground copies slice files into the draft
   * area while a loading indicator shows. The second runnable then hides the indicator and routes
   * the result.
   */
  public final void handleResultBundle(final Intent intent) {
    Bundle resultBundle = intent.getBundleExtra("extra_result_bundle");
    final ArrayList<Item> selectedItems = resultBundle.getParcelableArrayList("state_selection");
    final ArrayList<VideoSlice> videoSlices = resultBundle.getParcelableArrayList(
        "state_selection_video_slice");
    final int collectionType = resultBundle.getInt("state_collection_type", 0);
    showLoading();
    runInBackground(new Runnable() {
      @Override
      public void run() {
        // Copying happens only if the capture directory exists and slices were returned. Every
        // slice is copied, but only image slices take the new path, and an empty returned path
        // keeps the original.
        if (FileUtils.fileExists(config.captureDirectory) && videoSlices != null) {
          for (VideoSlice slice : videoSlices) {
            String newPath = DraftHelper.INSTANCE.copyFileToDraft(config.captureDirectory,
                slice.getDataPath(), "Asset");
            if (!TextUtils.isEmpty(newPath) && slice.isImage()) {
              slice.setImagePath(newPath);
            }
          }
        }
      }
    }, new Runnable() {
      @Override
      public void run() {
        dismissLoading();

        // True confirms the selection at once; false merges it back into the coordinator and
        // refreshes the album grid.
        boolean isApply = intent.getBooleanExtra("extra_result_apply", false);
        if (hasValidSelection(selectedItems, videoSlices)) {
          if (isApply) {
            onSelectionConfirmed(selectedItems, videoSlices);
          } else {
            selectionCoordinator.dispatchSelection(selectedItems, videoSlices, collectionType);
            refreshAlbumList();
          }
        } else if (!config.showOriginalOption && !config.countable && !canAddItem()) {
          selectionCoordinator.finishEmpty();
        }
      }
    });
  }

  /**
   * Receives the final selection; selectedItems is null when the result comes from the camera,
   * which yields only a slice.
   */
  public abstract void onSelectionConfirmed(ArrayList<Item> selectedItems,
      ArrayList<VideoSlice> videoSlices);

  protected void onSelectionReturned(Intent intent) {
    handleResultBundle(intent);
  }

  /**
   * Hook for request codes this class does not handle; the default ignores them.
   */
  public void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every non-OK result is ignored here, so cancelled requests never reach any handler,
    // including onOtherActivityResult.
    if (resultCode != RESULT_OK) {
      return;
    }
    // 23 is the code onThumbnailClick uses for the preview screen; routing it through
    // onSelectionReturned lets subclasses intercept it.
    if (requestCode == 23) {
      onSelectionReturned(data);
    } else if (requestCode == 24) {
      String capturePath = captureHelper.getCapturePath();
      VideoSlice slice = SliceHelper.INSTANCE.sliceFromPath(capturePath, null);
      if (slice == null) {
        Toast.makeText(getApplicationContext(), R.string.error_file_type, Toast.LENGTH_SHORT)
            .show();
        return;
      }
      ArrayList<VideoSlice> videoSlices = new ArrayList<>();
      videoSlices.add(slice);
      onSelectionConfirmed(null, videoSlices);
    } else if (requestCode != 25) {
      onOtherActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The result is marked cancelled before the default handling closes the screen; the toolbar
    // home button and the back view both come through here.
    setResultCode(Activity.RESULT_CANCELED);
    super.onBackPressed();
  }

  public void setPopupAnchorView(View view) {
    albumNavigator.setAnchorView(view);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back) {
      onBackPressed();
    }
  }

  /**
   * Does nothing when the subclass returns no album fragment.
   */
  protected void showAlbumContent(Album album) {
    if (getAlbumFragment() != null) {
      getAlbumFragment().showAlbum(album);
    }
  }

  public abstract int getLayoutResId();

  public void refreshAlbumList() {
    if (getAlbumFragment() != null) {
      getAlbumFragment().refreshAlbum();
    }
  }

  public abstract boolean hasValidSelection(ArrayList<Item> selectedItems,
      ArrayList<VideoSlice> videoSlices);

  @Override
  public void onAlbumLoaded(@Nullable final Cursor cursor) {
    if (cursor == null) {
      return;
    }
    albumAdapter.swapCursor(cursor);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        cursor.moveToPosition(selectionStore.getCurrentPosition());
        albumNavigator.setSelection(
            BaseMediaSelectionActivity.this,
            selectionStore.getCurrentPosition());
        Album album = Album.fromCursor(cursor);
        // The same rule as in onItemSelected: the "all" album gets addCaptureCount applied only
        // when capture is enabled.
        if (album.isAll() && MediaSelectionConfig.getSingleton().enableFilters) {
          album.addCaptureCount();
        }
        showAlbumContent(album);
      }
    });

  }

  @Override
  public void onAlbumReset() {
    albumAdapter.swapCursor(null);
  }

  public void showPopupOnView(TextView textView) {
    albumNavigator.bindTextView(textView);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Storing the position first means it is saved with the instance state and reused when the
    // album list reloads.
    selectionStore.setCurrentPosition(position);
    albumAdapter.getCursor().moveToPosition(position);
    Album album = Album.fromCursor(albumAdapter.getCursor());
    if (album.isAll() && MediaSelectionConfig.getSingleton().enableFilters) {
      album.addCaptureCount();
    }
    showAlbumContent(album);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  @Override
  public void onSelectionChanged(Item item, boolean added) {
  }

  @Override
  public void onSelectionLimitReached() {
  }

  /**
   * The warning view shows only on Android 14 and later, when partial "user selected" media access
   * is granted but image and video read access are not both granted. It stays hidden in every
   * other case, and the method returns early if the layout has no such view.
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
    warnView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Defaults to false; it feeds both the empty-result rule in handleResultBundle and the preview
   * intent.
   */
  public boolean canAddItem() {
    return false;
  }

  @Override
  public void onCaptureClick() {
    if (captureHelper != null) {
      captureHelper.startCapture(this, 24);
    }
  }

  public abstract AlbumContainerFragment getAlbumFragment();

  @Override
  public void onMediaItemClick(Item item, int position) {
  }

  /**
   * An empty target name does nothing, and an unknown class only prints the stack trace. Otherwise
   * the slices go to the target screen together with the default folder extra and any
   * last-page-transfer parcelable from the launching intent.
   */
  public void launchTargetActivity(ArrayList<VideoSlice> videoSlices) {
    if (!TextUtils.isEmpty(targetClass)) {
      try {
        Class clz = Class.forName(targetClass);
        Intent intent = new Intent(this, clz);
        intent.putExtra("video_slices", videoSlices);
        intent.putExtra("extra_default_folder_uuid",
            getIntent().getStringExtra("extra_default_folder_uuid"));
        Intent originIntent = getIntent();
        if (originIntent != null) {
          Parcelable lastPageTransfer = originIntent.getParcelableExtra(
              "extra_result_last_page_transfer");
          if (lastPageTransfer != null) {
            intent.putExtra("extra_result_last_page_transfer",
                lastPageTransfer);
          }
        }
        startActivity(intent);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onThumbnailClick(Album album, Item item, int adapterPosition) {
    // The preview starts with request code 23, so its result returns through onActivityResult to
    // handleResultBundle.
    Intent intent = new Intent(this, AlbumPreviewActivity.class);
    intent.putExtra("extra_album", album);
    intent.putExtra("extra_item", item);
    intent.putExtra("extra_can_add_item", canAddItem());
    intent.putExtra("extra_default_bundle",
        selectionCoordinator.getDefaultBundle());
    startActivityForResult(intent, 23);
  }
}
