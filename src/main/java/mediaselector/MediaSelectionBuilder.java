package mediaselector;

import app.mediagroup.FlagText;
import app.mediagroup.SelectionConfig;

import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity;

import android.app.Activity;
import android.content.Intent;
import android.util.Size;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

import com.fendevan.data.bean.filter.Filter;
import com.fendevan.mediaselector.MimeType;

import java.util.ArrayList;
import java.util.Set;

public final class MediaSelectionBuilder {

	private final MediaSelector selector;
	private final SelectionConfig spec;

	/**
	 * Starts from SelectionConfig defaults; every setter below only overwrites fields on this one
	 * spec.
	 */
	MediaSelectionBuilder(MediaSelector selector, @NonNull Set<MimeType> mimeTypes, boolean showsAll) {
		this.selector = selector;
		spec = SelectionConfig.createDefault();
		spec.mimeTypes = mimeTypes;
		spec.singleChoice = showsAll;
		spec.orientation = -1;
	}

	public MediaSelectionBuilder setSaveDirectory(String dir) {
		spec.captureDirectory = dir;
		return this;
	}

	public MediaSelectionBuilder setShowCamera(boolean show) {
		spec.captureEnabled = show;
		return this;
	}

	public MediaSelectionBuilder setImageEngine(FlagText flagText) {
		spec.captureStrategy = flagText;
		return this;
	}

	/**
	 * 是否支持原图
	 */
	public MediaSelectionBuilder setOriginalEnabled(boolean originalEnable) {
		spec.singleSelectionMode = originalEnable;
		return this;
	}

	public MediaSelectionBuilder setPreviewEnabled(boolean previewOrder) {
		spec.reverseOrder = previewOrder;
		return this;
	}

	/**
	 * 开始进入相册
	 *
	 * @param requestCode Identity of the request Activity or Fragment.
	 */
	public <T extends BaseMediaSelectionActivity> void startForResult(Class<T> cls, int requestCode) {
		// If the Activity is gone, nothing is launched and no result will arrive.
		Activity activity = selector.getActivity();
		if (activity == null) return;
		Intent intent = new Intent(activity, cls);
		Fragment fragment = selector.getFragment();
		// Launching through the Fragment sends the result to the Fragment's onActivityResult
		// instead of the Activity's.
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	public <T extends BaseMediaSelectionActivity> void startForResultWithMedias(Class<T> cls, int requestCode, ArrayList<String> medias) {
		Activity activity = selector.getActivity();
		if (activity == null) return;
		Intent intent = new Intent(activity, cls);
		// The list travels under "imported_medias"; whatever reads it must use the same string.
		intent.putStringArrayListExtra("imported_medias", medias);
		Fragment fragment = selector.getFragment();
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	public <T extends BaseMediaSelectionActivity> void launchWithMedias(Class<T> cls, ActivityResultLauncher<Intent> launcher, ArrayList<String> medias) {
		Activity activity = selector.getActivity();
		if (activity == null) return;
		Intent intent = new Intent(activity, cls);
		intent.putStringArrayListExtra("imported_medias", medias);
		// The launcher, not this builder, decides which callback receives the result.
		launcher.launch(intent);
	}

	public <T extends BaseMediaSelectionActivity> Intent createIntent(Class<T> cls) {
		Activity activity = selector.getActivity();
		// Callers must handle null when the Activity reference has been cleared.
		if (activity == null) return null;
		return new Intent(activity, cls);
	}

	public MediaSelectionBuilder setMaxSelectable(int maxSelectable) {
		// Values below 1 throw, so 0 cannot be used to mean no limit.
		if (maxSelectable < 1) {
			throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
		}
		// The overall limit and the per-type limits exclude each other. Once either per-type limit
		// is above 0, this throws IllegalStateException, so set it first.
		if (spec.maxImageSelectable > 0 || spec.maxVideoSelectable > 0)
			throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
		spec.maxSelectable = maxSelectable;
		return this;
	}

	public MediaSelectionBuilder setCounterEnabled(boolean counterEnable) {
		spec.autoHideBar = counterEnable;
		return this;
	}

	public MediaSelectionBuilder setSmoothScroll(boolean smoothScroll) {
		spec.allowImage = smoothScroll;
		return this;
	}

	/**
	 * Indicates whether to use the animation effect when previewing pictures and videos
	 */
	public MediaSelectionBuilder setAllowAnimation(boolean allow) {
		spec.previewEnabled = allow;
		return this;
	}

	/**
	 * Make a filter for picture selectors
	 *
	 * @param filter {@link Filter}.
	 * @return {@link MediaSelectionBuilder} to continue configuring album selection options.
	 */
	public MediaSelectionBuilder setFilter(Filter filter) {
		spec.filter = filter;
		return this;
	}

	public MediaSelectionBuilder setAuthority(String authority) {
		spec.customTag = authority;
		return this;
	}

	public MediaSelectionBuilder setDeleteEnabled(boolean deleteEnabled) {
		spec.hasVideoLimit = deleteEnabled;
		return this;
	}

	public MediaSelectionBuilder setCaptureEnabled(boolean enabled) {
		spec.gridLayout = enabled;
		return this;
	}

	/**
	 * Sets to set the number of thumbnail columns.
	 *
	 * @param spanCount The number of columns, which must be at least 1.
	 * @return {@link MediaSelectionBuilder} to continue configuring album selection options.
	 */
	public MediaSelectionBuilder setSpanCount(int spanCount) {
		if (spanCount < 1) {
			throw new IllegalArgumentException("spanCount cannot be less than 1");
		}
		spec.spanCount = spanCount;
		return this;
	}

	/**
	 * Sets the size of thumbnails.
	 *
	 * @param size The size of thumbnail.
	 * @return {@link MediaSelectionBuilder} to continue configuring album selection options.
	 */
	public MediaSelectionBuilder setThumbnailSize(Size size) {
		spec.imageSize = size;
		return this;
	}

	/**
	 * Sets the target duration in milliseconds, which must not be negative.
	 */
	public MediaSelectionBuilder setTargetDuration(long targetDurationMs) {
		// Zero is accepted; only negative durations throw.
		if (targetDurationMs < 0) {
			throw new IllegalArgumentException("targetDurationMs cannot be less than 0");
		}
		spec.targetDurationMs = targetDurationMs;
		return this;
	}

	public MediaSelectionBuilder setTheme(@StyleRes int themeId) {
		spec.themeRes = themeId;
		return this;
	}

	/**
	 * Sets the thumbnail scale.
	 *
	 * @param thumbnailScale The scale, which must be in (0.0, 1.0].
	 * @return {@link MediaSelectionBuilder} to continue configuring album selection options.
	 */
	public MediaSelectionBuilder setThumbnailScale(float thumbnailScale) {
		// For example, 0.5 and 1.0 pass, while 0 and 1.01 throw.
		if (thumbnailScale <= 0 || thumbnailScale > 1) {
			throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
		}
		spec.thumbnailRatio = thumbnailScale;
		return this;
	}
}
