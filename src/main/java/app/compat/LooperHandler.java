/*
 * A Handler subclass whose only constructors take an explicit Looper, with or without a Callback.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class LooperHandler extends Handler {

    public LooperHandler(@NonNull Looper looper) {
        super(looper);
    }

    public LooperHandler(@NonNull final Looper looper, final Callback callback) {
        super(looper, callback);
    }
}
