package channel;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Stand-in for the channel reader of a packaging tool (not served on Maven Central) that writes a
 * distribution channel into the release APK. This build has no such packaging step, so no APK
 * carries a channel and there is none to read: the answer is null, which ReleaseChannelPrefs
 * stores as the empty (Google) channel.
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    @Nullable
    public static String getChannel(Context context) {
        return null;
    }
}
