package mediaselector;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendevan.core.component.data.MemoryBigData;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

/**
 * Main entry class for media selector, selected result.
 */
public final class MediaSelector {

	/**
	 * Weak references keep the selector from holding the Activity or Fragment in memory, so both
	 * getters may later return null.
	 */
	private final WeakReference<Activity> activityRef;
	private final WeakReference<Fragment> fragmentRef;

	private MediaSelector(Activity activity) {
		this(activity, null);
	}

	private MediaSelector(Fragment fragment) {
		// For a Fragment that is not attached, getActivity() is null, and every later start call
		// then returns without launching.
		this(fragment.getActivity(), fragment);
	}

	private MediaSelector(Activity activity, Fragment fragment) {
		activityRef = new WeakReference<>(activity);
		fragmentRef = new WeakReference<>(fragment);
	}

	/**
	 * Start media selection from an Activity.
	 *
	 * @param activity Activity instance.
	 * @return    MediaSelector instance
	 */
	public static MediaSelector fromActivity(Activity activity) {
		return new MediaSelector(activity);
	}

	/**
	 * Start media selection from a Fragment.
	 *
	 * @param fragment Fragment instance.
	 * @return MediaSelector instance
	 */
	public static MediaSelector fromFragment(Fragment fragment) {
		return new MediaSelector(fragment);
	}

	@Nullable
	public static ArrayList<MediaResource> obtainSelectedMedia(@Nullable Intent intent) {
		if (intent == null) {
			return null;
		}
		// A missing extra also yields null. The key must match the one the result is stored under.
		return intent.getParcelableArrayListExtra("extra_result_selection");
	}

	@Nullable
	public static ArrayList<VideoSlice> obtainVideoSlices(@Nullable Intent intent) {
		if (intent == null) return null;
		// Video slices come back wrapped in MemoryBigData, not as a parcelable list; a missing
		// wrapper means no slices.
		MemoryBigData bigData = intent.getParcelableExtra("extra_result_video_slices");
		if (bigData == null) return null;
		// The TypeToken keeps the generic element type for loading, and the cast is unchecked.
		return (ArrayList<VideoSlice>) bigData.load(new TypeToken<ArrayList<VideoSlice>>(){}.getType());
	}

	/**
	 * filter for which type of pictures you want to select and show in your app.
	 * @return {@link MediaSelectionBuilder} to build selector specification.
	 * @see MimeType
	 * @see MediaSelectionBuilder
	 */
	public MediaSelectionBuilder chooseMimeTypes(Set<MimeType> mimeTypes) {
		// This shortcut always passes true for the flag.
		return chooseMimeTypesWithFlag(mimeTypes, true);
	}

	public MediaSelectionBuilder chooseMimeTypesWithFlag(Set<MimeType> mimeTypes, boolean showsAll) {
		return new MediaSelectionBuilder(this, mimeTypes, showsAll);
	}

	@Nullable
	Activity getActivity() {
		return activityRef.get();
	}

	@Nullable
	Fragment getFragment() {
		return fragmentRef != null ? fragmentRef.get() : null;
	}
}
