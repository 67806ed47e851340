/*
 * Shows a temporary banner at the top of an activity window with a cover image and optional share
 * buttons, and forwards a share request when one is tapped. Callers build it with create, fill it
 * with setContent and then call show. show inflates the banner, adds it to the decor view and
 * schedules its removal five seconds later. A button tap maps the view id to a platform code,
 * sends a ShareEvent built from the stored content through c_2.c().l, and dismisses the banner at
 * once. Both the activity and the banner view are held weakly.
 */
package sharing;

import Ph.c_2;

import Za.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fendevan.common.R;
import com.fendevan.core.util.StatusBarUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import app.anim.ConnectivityUtils;
import app.anim.DensityUtils;

import events.ShareEvent;

public class SharePopup implements View.OnClickListener {
    /**
     * A WeakReference does not keep the activity from being collected. Once it is gone, getContext
     * returns null, and every view operation goes through it.
     */
    private final WeakReference<Activity> activityRef;
    private String imagePath;
    private String title;
    private String description;
    private String link;
    private boolean showShareIcons;
    private int placeholderRes;

    /**
     * Null until the first show, and a cleared reference after dismiss.
     */
    private WeakReference<View> popupView;

    /**
     * The no-arg Handler posts to the looper of the thread that ran create, so the timed dismissal
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissTask = () -> {
        dismiss();
    };

    private ViewGroup getDecorView() {
        return (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
    }

    private Context getContext() {
        return activityRef.get();
    }

    /**
     * Walks the whole decor tree depth-first and removes any child that is the view getPopupView
     * currently returns. show calls it before replacing the reference, so it targets the previous
     * banner.
     */
    private void removePopupViews(ViewGroup decorView) {
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View v = decorView.getChildAt(i);
            if (v == getPopupView()) {
                decorView.removeView(v);
            }
            if (v instanceof ViewGroup) {
                removePopupViews((ViewGroup) v);
            }
        }
    }

    private View getPopupView() {
        return popupView.get();
    }

    private void dismiss() {
        // Removes the banner from the decor view if it is still reachable. It then clears the
        // reference so a later call does nothing and cancels any pending timed dismissal.
        final View popupView = getPopupView();
        if (popupView != null) {
            popupView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_to_top));
            getDecorView().removeView(popupView);
            this.popupView.clear();
        }
        handler.removeCallbacks(dismissTask);
    }

    private void scheduleDismiss() {
        // Cancels any pending dismissal before posting a new one, so calling show again restarts
        // the 5000 ms countdown instead of stacking timers.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 5000);
    }

    private void shareTo(int platformType) {
        // Packs the content from setContent and the platform code into a ShareEvent, passes it to
        // c_2.c().l, then dismisses.
        c_2.c().l(new ShareEvent(title, description, link, imagePath, platformType));
        dismiss();
    }

    private SharePopup(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static SharePopup create(Activity activity) {
        return new SharePopup(activity);
    }

    /**
     * Call this before show. Without it, imagePath is null and placeholderRes is 0, so no cover is
     * set and a ShareEvent would carry null fields.
     */
    public SharePopup setContent(String imagePath, String title, String description, String link, boolean showShareIcons, int placeholderRes) {
        this.imagePath = imagePath;
        this.title = title;
        this.description = description;
        this.link = link;
        this.showShareIcons = showShareIcons;
        this.placeholderRes = placeholderRes;

        return this;
    }

    @Override
    public void onClick(View v) {
        // Maps each share button to a fixed platform code from 0 to 4. Clicks from any other view
        // fall through and do nothing.
        int id = v.getId();
        if (id == R.id.ivShareToFacebook) {
            shareTo(0);
        } else if (id == R.id.ivShareToTwitter) {
            shareTo(1);
        } else if (id == R.id.ivShareToWx) {
            shareTo(2);
        } else if (id == R.id.ivShareToWxMoment) {
            shareTo(3);
        } else if (id == R.id.ivShareToWeibo) {
            shareTo(4);
        }
    }

    public void show() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.upload_success_layout, null);

        // The height is 81 dp plus the status bar, with top padding equal to the status bar so the
        // content sits below it. For example, at density 2 with a 48 px status bar the banner is
        // 162 + 48 = 210 px tall.
        int headerHeight = StatusBarUtils.getStatusBarHeight(getContext());
        popupView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 81) + headerHeight));
        popupView.setPadding(0, headerHeight, 0, 0);

        ImageView ivCover = popupView.findViewById(R.id.ivCover);
        // A non-empty path loads that file into ivCover through the b_2 chain. Otherwise a nonzero
        // placeholder resource is used, and with neither the layout's own image stays.
        if (!TextUtils.isEmpty(imagePath)) {
            b_2.a()
                    .e(new File(imagePath))
                    .d()
                    .j(ivCover);
        } else if (placeholderRes != 0) {
            ivCover.setImageResource(placeholderRes);
        }

        ViewGroup decorView = getDecorView();
        // Removal matches against the old reference, so it must run before the assignment below.
        if (this.popupView != null) {
            removePopupViews(decorView);
        }

        this.popupView = new WeakReference<>(popupView);

        // Location decides which buttons appear: Facebook and Twitter outside China, and the other
        // three inside. All five get this class as their click listener either way.
        if (showShareIcons) {
            boolean inChina = ConnectivityUtils.isInChina(getContext());
            View ivShareToFacebook = popupView.findViewById(R.id.ivShareToFacebook);
            ivShareToFacebook.setVisibility(inChina ? View.GONE : View.VISIBLE);
            ivShareToFacebook.setOnClickListener(this);
            View ivShareToTwitter = popupView.findViewById(R.id.ivShareToTwitter);
            ivShareToTwitter.setVisibility(inChina ? View.GONE : View.VISIBLE);
            ivShareToTwitter.setOnClickListener(this);
            View ivShareToWx = popupView.findViewById(R.id.ivShareToWx);
            ivShareToWx.setVisibility(inChina ? View.VISIBLE : View.GONE);
            ivShareToWx.setOnClickListener(this);
            View ivShareToWxMoment = popupView.findViewById(R.id.ivShareToWxMoment);
            ivShareToWxMoment.setVisibility(inChina ? View.VISIBLE : View.GONE);
            ivShareToWxMoment.setOnClickListener(this);
            View ivShareToWeibo = popupView.findViewById(R.id.ivShareToWeibo);
            ivShareToWeibo.setVisibility(inChina ? View.VISIBLE : View.GONE);
            ivShareToWeibo.setOnClickListener(this);
        } else {
            // Without share icons, both the label and the whole row of buttons are hidden.
            popupView.findViewById(R.id.tvShareTo).setVisibility(View.GONE);
            popupView.findViewById(R.id.llShareItems).setVisibility(View.GONE);
        }
        decorView.addView(popupView);
        popupView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_from_top));
        // Starts the five-second countdown that removes the banner unless a share tap dismisses it
        // first.
        scheduleDismiss();
    }
}
