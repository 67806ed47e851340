/*
 * A cache key that combines the app version signature with the night-mode bits of the current
 * configuration. The digest is fed the delegate's data first and then the four bytes of those
 * bits.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/** A signature for caching user interface mode. */
public final class UiModeKey implements Key {
    private final Key delegate;
    private final int uiMode;

    private UiModeKey(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        Key versionSignature = AppVersionSignature.get(context);
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Only the night bits are kept, so other uiMode bits do not change the key.
        int nightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(nightMode, versionSignature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian by default, giving a fixed 4-byte encoding of the value.
        messageDigest.update(
                ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) obj;
            // Both the night bits and the version key must match.
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }
}
