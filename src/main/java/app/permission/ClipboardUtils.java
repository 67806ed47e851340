/*
 * Reads the first item of the primary clipboard as text and hands it, with the clip description's
 * label, to a callback. From Android 10 (API 29), when given an Activity, the read is posted to
 * the activity's decor view, and a lifecycle listener removes that post if the activity is
 * destroyed first; otherwise the clipboard is read at once. The deferred path reports an empty
 * string whenever there is no clip, item or text, while the immediate path calls back only when a
 * clip with items exists.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

public class ClipboardUtils {
    public static void readClipboard(@NonNull Context context, ClipboardCallback callback) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // A non-Activity context on Android 10 or later still reads directly.
            if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                readClipboardApi29((Activity) context, callback);
            } else {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    // A text-less first item makes getText return null, which ends in the catch
                    // below, so no callback is made.
                    String text = clipData.getItemAt(0).getText().toString();
                    CharSequence sourceApp = null;
                    if (clipData.getDescription() != null)
                        sourceApp = clipData.getDescription().getLabel();
                    callback.onResult(text, sourceApp);
                }
            }
        } catch (Exception e) {
            Timber.tag("ClipboardUtils").e(e, "Error read clipboard");
        }
    }

    /**
     * android 10
     */
    @TargetApi(value = Build.VERSION_CODES.Q)
    public static void readClipboardApi29(@NonNull final Activity activity, final ClipboardCallback callback) {
        // One-element array so the runnable, built first, can unregister the listener that is
        // assigned afterwards.
        final Application.ActivityLifecycleCallbacks[] lifecycle = new Application.ActivityLifecycleCallbacks[1];
        // Android 10 only returns clipboard data to the app that has input focus, and the post
        // defers the read to a later main-thread message.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unregisters first so the listener never outlives a completed read.
                activity.unregisterActivityLifecycleCallbacks(lifecycle[0]);
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clipData = null;
                    try {
                        clipData = clipboard.getPrimaryClip();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed read still calls back, with an empty string and no label.
                        callback.onResult("", null);
                        return;
                    }
                    CharSequence sourceApp = null;
                    if (clipData != null && clipData.getDescription() != null)
                        sourceApp = clipData.getDescription().getLabel();
                    if (clipData != null && clipData.getItemCount() >= 1) {
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item == null) {
                            callback.onResult("", sourceApp);
                            return;
                        }
                        CharSequence charSequence = item.getText();
                        if (TextUtils.isEmpty(charSequence)) {
                            callback.onResult("", sourceApp);
                            return;
                        } else {
                            callback.onResult(charSequence.toString(), sourceApp);
                        }

                    } else {
                        callback.onResult("", sourceApp);
                    }
                } else {
                    callback.onResult("", null);
                }
            }
        };

        // Only onActivityDestroyed does work: if the activity is destroyed before the post runs,
        // the pending read is dropped and no callback is made.
        activity.registerActivityLifecycleCallbacks(lifecycle[0] = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activity.getWindow().getDecorView().removeCallbacks(runnable);
                activity.unregisterActivityLifecycleCallbacks(this);
            }
        });
        activity.getWindow().getDecorView().post(runnable);
    }

    public interface ClipboardCallback {
        void onResult(String text, @Nullable CharSequence sourceApp);
    }
}
