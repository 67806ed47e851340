/*
 * Displays one media item fitted to the screen. Images and GIFs go into a zoomable image view
 * through Glide, while videos switch to a GSY video player with a cover image loaded by Glide. The
 * item arrives as a Parcelable argument set by newInstance. Pause and resume are forwarded to the
 * player, and onDestroy or releaseResources release it; releaseResources also resets the image
 * zoom.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PreviewItemFragment extends Fragment {

    /**
     * Use this rather than the constructor: the item is kept in the arguments bundle, so it
     * survives when the fragment is recreated.
     */
    public static PreviewItemFragment newInstance(MediaResource item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    /**
     * Created only for video items, so it stays null for images and GIFs.
     */
    private OrientationUtils orientationUtils;
    /**
     * Assigned for every non-null item, even images, where the player is hidden, so the lifecycle
     * calls below still reach it.
     */
    private NormalGSYVideoPlayer videoPlayer;

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments set by newInstance; a null item leaves the inflated layout as it
        // is.
        MediaResource item = getArguments().getParcelable("args_item");
        if (null == item) {
            return;
        }

        // Both views start in the image state; the video branch below swaps their visibility.
        ImageViewTouch imageViewTouch = (ImageViewTouch) view.findViewById(R.id.image_view);
        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageViewTouch.setVisibility(View.VISIBLE);
        videoPlayer = (NormalGSYVideoPlayer) view.findViewById(R.id.videoPlayer);
        videoPlayer.setVisibility(View.GONE);

		// GIFs and still images take the same path, and both load the thumbnail URI.
		if (item.isGif()) {
            Glide.with(this)
                    .load(item.getThumbnailUri())
                    .fitCenter()
                    .into(imageViewTouch);
        } else if (item.isImage()) {
            Glide.with(this)
                    .load(item.getThumbnailUri())
                    .fitCenter()
                    .into(imageViewTouch);
        } else if (item.isVideo()) {
            imageViewTouch.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setNeedShowWifiTip(false);

            // Needs the activity so it can rotate the screen; it must exist before the fullscreen
            // listener below uses it on click.
            orientationUtils = new OrientationUtils(getActivity(), videoPlayer);
            // Plays from the item's file path, with caching during playback off and an empty
            // title.
            videoPlayer.setUp(item.getPath(), false, "");
            // A new ImageView serves as the player's cover; Glide fills it asynchronously.
            ImageView thumbImageView = new ImageView(getContext());
            videoPlayer.setThumbImageView(thumbImageView);

            Glide.with(this)
                    .load(item.getThumbnailUri())
                    .fitCenter()
                    .into(thumbImageView);

            videoPlayer.setLooping(false);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotates through the orientation helper; this listener replaces the player's
                    // default fullscreen handling.
                    orientationUtils.resolveByClick();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
        // orientationUtils is null for non-video items, hence the check before detaching its
        // listener.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Lets the owner reset the zoom, so the image shows unzoomed next time, and release the player
     * without destroying the fragment.
     */
    public void releaseResources() {
        if (getView() != null) {
            ImageViewTouch imageViewTouch = (ImageViewTouch) getView().findViewById(R.id.image_view);
            imageViewTouch.resetMatrix();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }
}
