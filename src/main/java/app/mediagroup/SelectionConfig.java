/*
 * Holds the media-picker options in one shared, mutable instance. getInstance returns that
 * instance, and createDefault resets it to default values before returning it. The type checks
 * compare the chosen MIME type set with the preset sets from MimeType.
 */
package app.mediagroup;

import android.util.Size;

import androidx.annotation.StyleRes;

import app.media.source.MediaSourceFactory;

import com.fendevan.data.bean.filter.Filter;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.R;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class SelectionConfig {

  public Set<MimeType> mimeTypes;
  public boolean singleChoice;
  public boolean gridLayout;
  public int orientation;
  public boolean countable;
  public boolean reverseOrder;
  public long sizeLimit;
  public boolean captureEnabled;
  public String captureDirectory;
  public long maxImageSize;
  public long minImageSize;
  public Filter filter;
  public Size imageSize;
  public int spanCount;
  public boolean showCamera;
  public boolean singleSelectionMode;
  public boolean autoHideBar;
  public FlagText captureStrategy;
  public boolean previewEnabled;
  public long maxFileSize;
  public int imageEngineType;
  public boolean hasVideoLimit;
  public boolean allowVideo;
  public int minSelectable;
  public int maxSelectable;
  public int maxImageSelectable;
  public int maxVideoSelectable;
  public long targetDurationMs;
  public int thumbnailScale;
  public float thumbnailRatio;
  public boolean showPreview;
  public boolean autoPlay;
  public List<MediaSourceFactory> filters;
  public boolean originalEnabled;
  public boolean allowImage;
  public @StyleRes int themeRes;
  public boolean originalChecked;
  public String customTag;

  /**
   * Private, so the only instance is the one held by DefaultHolder.
   */
  private SelectionConfig() {
    captureDirectory = null;
    filter = null;
  }

  public static SelectionConfig getInstance() {
    return DefaultHolder.get();
  }

  /**
   * Resets and returns the same shared object, so any earlier reference to it sees the defaults
   * too.
   */
  public static SelectionConfig createDefault() {
    SelectionConfig config = getInstance();
    config.reset();
    return config;
  }

  /**
   * mimeTypes is left null, so every type check below returns false until a caller assigns a set.
   */
  private void reset() {
    mimeTypes = null;
    singleChoice = true;
    gridLayout = false;
    themeRes = R.style.Matisse_Darcula;

    orientation = 1;
    singleSelectionMode = false;
    spanCount = 1;
    maxSelectable = 0;
    maxImageSelectable = 0;
    maxVideoSelectable = 0;
    targetDurationMs = 0;
    minSelectable = 0;
    filters = null;
    captureEnabled = false;
    captureStrategy = null;
    thumbnailScale = 3;
    imageEngineType = 0;
    thumbnailRatio = 0.5f;
    autoPlay = true;
    previewEnabled = false;
    reverseOrder = true;
    hasVideoLimit = true;
    allowVideo = false;
    allowImage = false;
    maxFileSize = 0;
    imageSize = null;
    sizeLimit = 0;
    showCamera = false;
    countable = false;
    autoHideBar = false;
    showPreview = true;
    customTag = null;
    originalEnabled = false;
    originalChecked = false;
    captureDirectory = null;
    filter = null;
  }

  /**
   * Requires exact equality with the preset set, so a null or partial set returns false.
   */
  public boolean isAllTypes() {
    if (mimeTypes == null) {
      return false;
    }
    return MimeType.ofAll().equals(mimeTypes);
  }

  /**
   * True only for a set that holds GIF and nothing else.
   */
  public boolean isGifOnly() {
    if (mimeTypes == null) {
      return false;
    }
    return EnumSet.of(MimeType.GIF).equals(mimeTypes);
  }

  public boolean isImageOnly() {
    if (mimeTypes == null) {
      return false;
    }
    return MimeType.ofImage().equals(mimeTypes);
  }

  public boolean isVideoOnly() {
    if (mimeTypes == null) {
      return false;
    }
    return MimeType.ofVideo().equals(mimeTypes);
  }

  /**
   * The instance is created when this holder class is first used, on the first getInstance call,
   * and class initialization makes that creation happen once.
   */
  private static final class DefaultHolder {
    private static final SelectionConfig instance = new SelectionConfig();

    static SelectionConfig get() {
      return instance;
    }
  }
}
