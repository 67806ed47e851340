/*
 * Shows short toasts at the bottom centre of the screen, lifted by a 28 dp offset, and can be
 * called from any thread. Each request is posted to the main looper, where the previous toast is
 * cancelled before the new one is shown, so only the latest message stays on screen; the toast
 * field is touched only on the main thread.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.fendevan.vlog.base.BaseApplication;

public class ToastHelper {

    private final Context context;
    private final Handler handler;

    public ToastHelper(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        //DeviceUtils.dpToPx 返回toast距离底部距离
        bottomOffset = DeviceUtils.dpToPx(context, 28);
    }

    //从Application中获取toast组件
    public static ToastHelper from(Context context) {
        // The application context must be a BaseApplication, which holds the shared instance; any
        // other type throws ClassCastException.
        return ((BaseApplication) context.getApplicationContext()).getAppToast();
    }

    private final int bottomOffset;
    private Toast toast;

    public void showToast(final int messageRes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }

                toast = Toast.makeText(context, messageRes, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
                toast.show();
            }
        });
    }

    public void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }

                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
                toast.show();
            }
        });
    }

}
