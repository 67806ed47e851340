/*
 * Fragment form of the media-selection base screen. It loads albums into a spinner, shows the
 * chosen album through the AlbumMediaSelector returned by getAlbumFragment, and handles preview
 * results. The host activity supplies the theme, the result code, the intent extras and the
 * context for helpers. onCreate builds the selection coordinator and the capture helper from
 * MediaSelectionConfig, then starts the LifecycleHelper, whose callbacks feed the spinner's
 * adapter. Results from preview (23), camera (24) and gallery pick (25) each end in
 * onSelectionConfirmed or a merge into the coordinator.
 */
package com.fendevan.mediaselector.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import collection.AlbumQuery;
import model.LifecycleHelper;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.ui.AlbumPreviewActivity;
import app.util.BaseFragment;
import com.fendevan.videogenerator.draft.DraftHelper;

import app.media.path.FilePathResolver;

import app.mediaselector.adapter.AlbumAdapter;
import app.mediaselector.adapter.MediaGridAdapter;

import capture.CaptureHelper;

import mediaselector.album.AlbumSpinner;
import mediaselector.config.MediaSelectionConfig;

import java.io.File;
import java.util.ArrayList;

import media.FileUtils;
import app.media2.SliceHelper;

public abstract class BaseMediaSelectionFragment extends BaseFragment implements
    LifecycleHelper.Callbacks,
    AdapterView.OnItemSelectedListener, MediaSelectionFragmentV2.SelectionProvider,
    View.OnClickListener, MediaGridAdapter.SelectionListener, MediaGridAdapter.MediaClickListener,
    MediaGridAdapter.CaptureListener {

  protected AlbumQuery selectionCoordinator;
  private final int styleFlags = 1088;
  protected MediaSelectionConfig config;
  private AlbumAdapter albumAdapter;
  private AlbumSpinner albumNavigator;
  private CaptureHelper captureHelper;
  private final LifecycleHelper selectionStore = new LifecycleHelper();
  protected String targetClass;
  protected ArrayList<String> importedMedias;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    config = MediaSelectionConfig.getSingleton();
    // The theme goes on the host activity before super.onCreate, so it applies before views are
    // built.
    getHostActivity().setTheme(config.themeResId);
    super.onCreate(savedInstanceState);

    // When enableOriginal is off, the host activity finishes with RESULT_CANCELED and the rest of
    // setup is skipped.
    if (!config.enableOriginal) {
      getHostActivity().setResultCode(Activity.RESULT_CANCELED);
      getHostActivity().finish();
      return;
    }

    selectionCoordinator = new AlbumQuery(requireContext());
    selectionCoordinator.restoreState(savedInstanceState);
    if (config.enableFilters) {
      captureHelper = new CaptureHelper(getHostActivity(), this);
      // Enabling capture without a capture strategy fails fast during creation.
      if (config.captureStrategy == null) {
        throw new RuntimeException("Don't forget to set CaptureStrategy.");
      }
      captureHelper.setCaptureStrategy(config.captureStrategy);
    }

    selectionCoordinator.restoreState(savedInstanceState);

    albumAdapter = new AlbumAdapter(getHostActivity(), null, false);
    albumNavigator = new AlbumSpinner(getHostActivity());
    albumNavigator.setOnItemSelectedListener(this);
    albumNavigator.setAdapter(albumAdapter);

    // Album loading is bound to the host activity, but this fragment receives the callbacks; the
    // saved position is restored before loading starts.
    selectionStore.attach(getHostActivity(), this);
    selectionStore.restoreState(savedInstanceState);
    selectionStore.start();

    Intent intent = getHostActivity().getIntent();
    targetClass = intent.getStringExtra("extra_target_class");
    importedMedias = intent.getStringArrayListExtra("imported_medias");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    selectionStore.destroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    selectionCoordinator.saveState(outState);
    selectionStore.saveState(outState);
  }

  @Override
  public AlbumQuery getSelection() {
    return selectionCoordinator;
  }

  /**
   * Decides whether onCaptureClick picks from the gallery (true, request 25) or opens the camera
   * (false, request 24).
   */
  public abstract boolean isCaptureAllowed();

  public final void handleResultBundle(final Intent intent) {
    Bundle resultBundle = intent.getBundleExtra("extra_result_bundle");
    final ArrayList<Item> selectedItems = resultBundle.getParcelableArrayList("state_selection");
    final ArrayList<VideoSlice> videoSlices = resultBundle.getParcelableArrayList(
        "state_selection_video_slice");
    final int collectionType = resultBundle.getInt("state_collection_type", 0);
    // The apply flag is read up front together with the bundle contents, before the work in
    // runInBackground starts.
    final boolean isApply = intent.getBooleanExtra("extra_result_apply", false);
    showDefaultLoading();
    runInBackground(new Runnable() {
      @Override
      public void run() {
        // Only image slices are copied into the draft folder, and only a non-empty copy path
        // replaces the slice's image path.
        if (FileUtils.fileExists(config.captureDirectory) && videoSlices != null) {
          for (VideoSlice slice : videoSlices) {
            if (slice.isImage()) {
              String newPath = DraftHelper.INSTANCE.copyFileToDraft(config.captureDirectory,
                  slice.getDataPath(), "Asset");
              if (!TextUtils.isEmpty(newPath)) {
                slice.setImagePath(newPath);
              }
            }
          }
        }
      }
    }, new Runnable() {
      @Override
      public void run() {
        dismissLoadingDialog();
        if (hasValidSelection(selectedItems, videoSlices)) {
          if (isApply) {
            onSelectionConfirmed(selectedItems, videoSlices);
          } else {
            selectionCoordinator.dispatchSelection(selectedItems, videoSlices, collectionType);
            refreshAlbumList();
          }
        } else if (!config.showOriginalOption && !config.countable) {
          selectionCoordinator.finishEmpty();
        }
      }
    });
  }

  public abstract boolean hasValidSelection(ArrayList<Item> selectedItems,
      ArrayList<VideoSlice> videoSlices);

  public abstract void onSelectionConfirmed(ArrayList<Item> selectedItems,
      ArrayList<VideoSlice> videoSlices);

  protected void onSelectionReturned(Intent intent) {
    handleResultBundle(intent);
  }

  /**
   * Hook for request codes not handled below; the default ignores them.
   */
  public void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Non-OK results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == 23) {
      onSelectionReturned(data);
    } else if (requestCode == 24) {
      String capturePath = captureHelper.getCapturePath();
      VideoSlice slice = SliceHelper.INSTANCE.sliceFromPath(capturePath, null);
      if (slice == null) {
        Toast.makeText(getHostActivity(), R.string.error_file_type, Toast.LENGTH_SHORT).show();
        return;
      }
      scanFile(capturePath);
      ArrayList<VideoSlice> videoSlices = new ArrayList<>();
      videoSlices.add(slice);
      onSelectionConfirmed(null, videoSlices);
    } else if (requestCode == 25) {
      String imagePath = FilePathResolver.INSTANCE.resolve(requireContext(), data.getData());
      if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
        VideoSlice slice = SliceHelper.INSTANCE.sliceFromPath(imagePath, null);
        if (slice == null) {
          Toast.makeText(getHostActivity(), R.string.error_file_type, Toast.LENGTH_SHORT).show();
          return;
        }
        ArrayList<VideoSlice> videoSlices = new ArrayList<>();
        videoSlices.add(slice);
        onSelectionConfirmed(null, videoSlices);
      }
    } else {
      onOtherActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View v) {

  }

  public void setSelectionListener(AlbumSpinner.AlbumSpinnerPopupListener listener) {
    albumNavigator.setPopupListener(listener);
  }

  protected void showAlbumContent(Album album) {
    if (getAlbumFragment() != null) {
      getAlbumFragment().showAlbum(album);
    }
  }

  /**
   * May return null, in which case showAlbumContent and refreshAlbumList do nothing.
   */
  public abstract AlbumMediaSelector getAlbumFragment();

  public void refreshAlbumList() {
    if (getAlbumFragment() != null) {
      getAlbumFragment().refreshAlbum();
    }
  }

  @Override
  public void onAlbumLoaded(@Nullable final Cursor cursor) {
    if (cursor == null) {
      return;
    }
    albumAdapter.swapCursor(cursor);
    // As in the activity version, the adapter takes the cursor at once, and the remembered
    // position is applied in a task posted to the main looper.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        cursor.moveToPosition(selectionStore.getCurrentPosition());
        albumNavigator.setSelection(getHostActivity(), selectionStore.getCurrentPosition());
        Album album = Album.fromCursor(cursor);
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

  public void showPopupOnView(View anchorView) {
    albumNavigator.setAnchorView(anchorView);
  }

  public void showPopupOnTextView(TextView textView) {
    albumNavigator.bindTextView(textView);
  }

  public void setPopupIndex(int position) {
    albumNavigator.showWithHeight(position);
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Storing the position keeps the chosen album across recreation and reloads.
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

  @Override
  public void onMediaItemClick(Item item, int position) {
  }

  @Override
  public void onCaptureClick() {
    // Does nothing when capture is disabled, because the capture helper was never created.
    if (captureHelper != null) {
      if (isCaptureAllowed()) {
        captureHelper.pickFromGallery(requireContext(), 25);
      } else {
        captureHelper.startCapture(requireContext(), 24);
      }
    }
  }

  @Override
  public void onThumbnailClick(Album album, Item item, int adapterPosition) {
    // Starts the preview with request code 23; unlike the activity version, no extra_can_add_item
    // is passed.
    Intent intent = new Intent(getHostActivity(), AlbumPreviewActivity.class);
    intent.putExtra("extra_album", album);
    intent.putExtra("extra_item", item);
    intent.putExtra("extra_default_bundle",
        selectionCoordinator.getDefaultBundle());
    startActivityForResult(intent, 23);
  }

  private void scanFile(String localPath) {
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File targetFile = new File(localPath);
    Uri localUri = Uri.fromFile(targetFile);
    intent.setData(localUri);
    requireContext().sendBroadcast(intent);
  }
}
