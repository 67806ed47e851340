/*
 * Shows a banner at the top of an activity's window with a cover image and optional share buttons,
 * and removes it after five seconds or when a share button is tapped. Callers create it,
 * optionally call setShareData, then call show(). show inflates the layout, removes this popup's
 * earlier view from the decor view tree, adds the new one and schedules the timed dismiss on a
 * Handler. A tap passes an ItemData holding the share fields and a numeric target to c.c(), then
 * dismisses. The activity and the view are held through weak references.
 */
package share.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.data.ItemData;
import app.image.ImageLoader;
import app.media2.StatusBarUtils;
import app.permission.DeviceHelper;
import app.permission.DeviceUtils;

import com.fendevan.common.R;

import java.io.File;
import java.lang.ref.WeakReference;

import app.cache.key.c;

/**
 * A popup window view for showing that a task is finished.
 */

public class UploadSuccessPopup implements View.OnClickListener {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that calls
     * create(), and that thread must have one.
     */
    private final Handler handler;

    private final Runnable dismissTask; // 5s

    /**
     * Weak, so the pending dismiss runnable, which holds this popup, does not keep the activity
     * strongly reachable.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * Points at the currently shown root view; it is cleared on dismiss, after which popupView()
     * returns null.
     */
    private WeakReference<View> popupViewRef;

    private String imagePath;

    private String shareTitle;

    private String shareContent;

    private String shareUrl;

    private boolean showShareButtons;

    private int placeholderResId;

    private UploadSuccessPopup(Activity activity) {
        this.dismissTask = () -> UploadSuccessPopup.this.dismiss();
        this.handler = new Handler();
        this.activityRef = new WeakReference<>(activity);
    }

    private ViewGroup decorView() {
        // Casts the weakly held context back to Activity, which needs the activity to still be
        // reachable.
        Activity activity = (Activity) context();
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private Context context() {
        return activityRef.get();
    }

    /**
     * Searches the whole view tree recursively and removes any child that is the current popup
     * view; when no popup is held, popupView() is null and nothing matches.
     */
    private void removePopupViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == popupView()) {
                parent.removeView(child);
            }
            if (child instanceof ViewGroup) {
                removePopupViews((ViewGroup) child);
            }
        }
    }

    private View popupView() {
        return popupViewRef == null ? null : popupViewRef.get();
    }

    private void dismiss() {
        final View popupView = popupView();
        if (popupView != null) {
            popupView.setAnimation(AnimationUtils.loadAnimation(context(), R.anim.slide_up_to_top));
            decorView().removeView(popupView);
            // Clearing the reference turns a repeated dismiss into a no-op apart from cancelling
            // the timer.
            popupViewRef.clear();
        }
        // Cancels the pending timer, so dismissing by a share tap does not leave the five-second
        // task queued.
        handler.removeCallbacks(dismissTask);
    }

    private void scheduleAutoDismiss() {
        // Removing first means a second show() restarts the 5000 ms countdown instead of queuing
        // two dismissals.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 5000L);
    }

    /**
     * Create {@link UploadSuccessPopup}
     */
    public static UploadSuccessPopup create(Activity activity) {
        return new UploadSuccessPopup(activity);
    }

    @Override
    public void onClick(View view) {
        // The five share button ids map to targets 0 to 4 in the order tested; clicks from any
        // other view are ignored.
        int id = view.getId();
        if (id == R.id.ivShareToFacebook) {
            postShareEvent(0);
        } else if (id == R.id.ivShareToTwitter) {
            postShareEvent(1);
        } else if (id == R.id.ivShareToWx) {
            postShareEvent(2);
        } else if (id == R.id.ivShareToWxMoment) {
            postShareEvent(3);
        } else if (id == R.id.ivShareToWeibo) {
            postShareEvent(4);
        }
    }

    /**
     * Returns this for chaining before show(). A placeholderResId of 0 means no placeholder, and
     * showShareButtons decides whether the share row appears.
     */
    public UploadSuccessPopup setShareData(String imagePath, String title, String content, String url, boolean showShareButtons, int placeholderResId) {
        this.imagePath = imagePath;
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = url;
        this.showShareButtons = showShareButtons;
        this.placeholderResId = placeholderResId;
        return this;
    }

    private void postShareEvent(int target) {
        // Packs the stored share fields and the target into an ItemData, passes it to c.c().l,
        // then closes the popup.
        c.c().l(new ItemData(shareTitle, shareContent, shareUrl, imagePath, target));
        dismiss();
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context());
        View root = inflater.inflate(R.layout.upload_success_layout, null);
        int top = StatusBarUtils.getStatusBarHeight(context());

        // Height is 81 dp plus the status bar height, with the bar height as top padding so the
        // content sits below the bar. For example, a 72 px status bar and 81 dp converting to 243
        // px give a 315 px view padded 72 px at the top.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(context(), 81.0F) + top));
        root.setPadding(0, top, 0, 0);

        ImageView ivCover = root.findViewById(R.id.ivCover);
        // A non-empty image path is loaded from file with center crop; otherwise a nonzero
        // placeholder is used, and with neither the ImageView keeps what the layout gives it.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().load(new File(imagePath)).centerCrop().into(ivCover);
        } else if (placeholderResId != 0) {
            ivCover.setImageResource(placeholderResId);
        }

        ViewGroup decorView = decorView();
        // Runs before popupViewRef is replaced, so it removes the view left by this popup's
        // previous show() call.
        removePopupViews(decorView);
        popupViewRef = new WeakReference<>(root);

        if (showShareButtons) {
            // The first two buttons show only when isChinaRegion is false, and the last three only
            // when it is true; listeners are attached to all five regardless of visibility.
            boolean isCnDevice = DeviceHelper.isChinaRegion(context());

            View ivShareToFacebook = root.findViewById(R.id.ivShareToFacebook);
            ivShareToFacebook.setVisibility(isCnDevice ? View.GONE : View.VISIBLE);
            ivShareToFacebook.setOnClickListener(this);

            View ivShareToTwitter = root.findViewById(R.id.ivShareToTwitter);
            ivShareToTwitter.setVisibility(isCnDevice ? View.GONE : View.VISIBLE);
            ivShareToTwitter.setOnClickListener(this);

            View ivShareToWx = root.findViewById(R.id.ivShareToWx);
            ivShareToWx.setVisibility(isCnDevice ? View.VISIBLE : View.GONE);
            ivShareToWx.setOnClickListener(this);

            View ivShareToWxMoment = root.findViewById(R.id.ivShareToWxMoment);
            ivShareToWxMoment.setVisibility(isCnDevice ? View.VISIBLE : View.GONE);
            ivShareToWxMoment.setOnClickListener(this);

            View ivShareToWeibo = root.findViewById(R.id.ivShareToWeibo);
            ivShareToWeibo.setVisibility(isCnDevice ? View.VISIBLE : View.GONE);
            ivShareToWeibo.setOnClickListener(this);
        } else {
            // Without share buttons, both the label and the whole share row are hidden.
            root.findViewById(R.id.tvShareTo).setVisibility(View.GONE);
            root.findViewById(R.id.llShareItems).setVisibility(View.GONE);
        }
        // Added to the window's decor view, so it is drawn over the activity's content.
        decorView.addView(root);
        root.startAnimation(AnimationUtils.loadAnimation(context(), R.anim.slide_down_from_top));
        scheduleAutoDismiss();
    }

}
