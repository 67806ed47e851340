/*
 * Holds the media picker's settings in one shared, mutable instance that callers read and write
 * through public fields. The instance lives in a nested holder class, so the JVM's class
 * initialization builds it on the first call to getSingleton. createWithDefaults resets that same
 * instance instead of creating a new one. The isAllMimeTypes, isGifOnly, isImageOnly and
 * isVideoOnly checks compare the configured MIME set with fixed sets from MimeType.
 */
package mediaselector.config;

import androidx.annotation.StyleRes;

import com.fendevan.data.bean.filter.Filter;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.R;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.media.source.MediaSourceFactory;

/**
 * Global configuration class for MediaSelection preferences.
 *
 */
public final class MediaSelectionConfig {
    public Set<MimeType> mimeTypes;
    public boolean singleSelection;
    public boolean hideCameraButton;
    public boolean showPreview;
    public boolean autoHideToolbar;
    public boolean countable;
    public boolean enableCapture;
    public boolean enableGallery;
    public String captureDirectory;
    public int spanCount;
    public int selectionMode;
    public int minWidth;
    public int minHeight;
    public int countableLimit;
    public boolean enableOriginal;
    public boolean showOriginalOption;
    public boolean autoOrient;
    public boolean rotateEnabled;
    public boolean mustCrop;
    public boolean uniqueOnly;
    public float thumbnailScale;
    public long minDuration;
    public boolean allowZoom;
    public long minFileSize;
    public long maxFileSize;
    public int maxSelectable;
    public List<MediaSourceFactory> filters;
    public boolean enableFilters;
    public Filter filter;
    public ActionResult captureStrategy;
    @StyleRes
    public int themeResId;

    public static MediaSelectionConfig createWithDefaults() {

        // Anyone already holding the singleton sees this reset, so settings from an earlier picker
        // session are wiped here.
        MediaSelectionConfig config = getSingleton();
        config.resetDefaults();

        return config;
    }

    public static MediaSelectionConfig getSingleton() {

        return MediaSelectionConfig.SingletonHolder.instance;
    }

    /**
     * Assigns every field, so nothing from a previous configuration survives; for example
     * maxSelectable returns to 1, spanCount to 3 and thumbnailScale to 0.5, while mimeTypes goes
     * back to null.
     */
    private void resetDefaults() {
        mimeTypes = null;
        enableCapture = true;
        singleSelection = false;
        themeResId = R.style.Matisse_Darcula;
        spanCount = 3;
        countable = false;
        selectionMode = 1;
        minWidth = 0;
        minHeight = 0;
        filters = null;
        enableFilters = false;
        filter = null;
        captureStrategy = null;
        maxSelectable = 1;
        countableLimit = 0;
        thumbnailScale = 0.5f;
        showOriginalOption = false;
        autoOrient = true;
        rotateEnabled = true;
        mustCrop = false;
        uniqueOnly = false;
        minDuration = 0L;
        minFileSize = 0L;
        maxFileSize = 0L;
        hideCameraButton = false;
        showPreview = false;
        autoHideToolbar = false;
        enableGallery = true;
        captureDirectory = null;
        enableOriginal = true;
        allowZoom = false;

    }


    /**
     * @return ALL only.
     */
    public boolean isAllMimeTypes() {
        // A null set means no types were configured, and it never counts as all types.
        if (this.mimeTypes == null) {
            return false;
        }
        // Set equality compares elements only, so any Set holding exactly the members of
        // MimeType.ofAll() matches, and a subset does not.
        return MimeType.ofAll().equals(this.mimeTypes);
    }

    /**
     * @return GIF only.
     */
    public boolean isGifOnly() {
        if (this.mimeTypes == null) {
            return false;
        }
        // True only for the one-element set of GIF; GIF together with any other type fails.
        return EnumSet.of(MimeType.GIF).equals(this.mimeTypes);
    }

    /**
     * @return IMAGE only.
     */
    public boolean isImageOnly() {
        if (this.mimeTypes == null) {
            return false;
        }
        return MimeType.ofImage().equals(this.mimeTypes);
    }

    /**
     * @return VIDEO only.
     */
    public boolean isVideoOnly() {
        if (this.mimeTypes == null) {
            return false;
        }
        return MimeType.ofVideo().equals(this.mimeTypes);

    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private MediaSelectionConfig() {
    }

    private static final class SingletonHolder {
        private static final MediaSelectionConfig instance = new MediaSelectionConfig();
    }

}
