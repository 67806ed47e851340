/*
 * Wraps the YoYo animation library so that a view animation and a change of the view's visibility
 * happen together. The hide helpers skip views that are already INVISIBLE or GONE. For the rest,
 * they play the animation and set INVISIBLE or GONE in the end listener. The show helper sets
 * VISIBLE first and then plays. fadeOutView and fadeInView pass fixed durations to those helpers.
 * playOutThenInvisible also runs a callback, either right away when the view is not visible or
 * after the animation ends.
 */
package app.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * description:控件的相关操作
 */
public class AnimationUtils2 {

    /**
     * 播放动画，同时将View的不可见状态改为INVISIBLE<br>
     * View已经是INVISIBLE或GONE时不做处理
     *
     * @param view          对象
     * @param techniques    动画
     * @param duration long
     */
    public static void playAnimationThenInvisible(View view, Techniques techniques, long duration) {
        // Returning early keeps a view that is already hidden from being shown and then hidden
        // again.
        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        YoYo.with(techniques)
                .duration(duration)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Visibility changes only in the end callback, so the view stays on screen
                        // while it animates. INVISIBLE still keeps its layout space.
                        view.setVisibility(View.INVISIBLE);
                    }
                }).playOn(view);
    }

    /**
     * 淡出当前View
     *
     * @param view 对象
     */
    public static void fadeOutView(View view) {
        // Fades out over 100 ms and then sets GONE, so the view stops taking layout space.
        AnimationUtils2.playAnimationThenGone(view, Techniques.FadeOut, 100L);
    }

    /**
     * 淡入当前View
     *
     * @param view 对象
     */
    public static void fadeInView(View view) {
        // Fades in over 60 ms, and only if the view is not already VISIBLE.
        AnimationUtils2.playAnimationShow(view, Techniques.FadeIn, 60);
    }

    /**
     * 播放动画，同时将View的不可见状态改为GONE<br>
     * View已经是INVISIBLE或GONE时不做处理
     *
     * @param view          对象
     * @param techniques    动画
     * @param durationShort 时长
     */
    public static void playAnimationThenGone(View view, Techniques techniques, long durationShort) {
        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        YoYo.with(techniques)
                .duration(durationShort)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE, unlike in playAnimationThenInvisible, takes the view out of layout
                        // once the animation ends.
                        view.setVisibility(View.GONE);
                    }
                }).playOn(view);
    }

    /**
     * 播放动画，同时将View的不可见状态改为VISIBLE
     *
     * @param view      view
     * @param techniques    t
     * @param durationMid 时长
     */
    public static void playAnimationShow(View view, Techniques techniques, long durationMid) {
        // A view that is already visible is left alone and the animation is not replayed.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Visibility is set before playOn so the animation can be seen from its first frame.
        view.setVisibility(View.VISIBLE);
        YoYo.with(techniques)
                .duration(durationMid)
                .playOn(view);
    }


    /**
     * 播放out动画，结束后变成invisible
     *
     * @param view       控件
     * @param techniques 动画
     * @param duration   时长
     * @param onEnd      结束时的回调
     */
    public static void playOutThenInvisible(View view, Techniques techniques, long duration, Runnable onEnd) {
        // When the view is INVISIBLE or GONE, there is nothing to animate, so onEnd runs at once.
        // Callers get the callback in both paths.
        if (view.getVisibility() != View.VISIBLE) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        YoYo.with(techniques)
                .duration(duration)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is hidden before onEnd runs, so the callback already sees it
                        // INVISIBLE.
                        view.setVisibility(View.INVISIBLE);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }).playOn(view);
    }
}
