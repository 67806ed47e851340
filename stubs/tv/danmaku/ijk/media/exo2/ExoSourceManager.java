package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's media-source helper (not served on Maven Central): hands the URL to media3's
 * progressive source. It keeps no cache; only the members the project calls.
 */
public class ExoSourceManager {
    private final Context context;

    private ExoSourceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ExoSourceManager newInstance(Context context, Map<String, String> headers) {
        return new ExoSourceManager(context);
    }

    public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
                                      File cacheDir, String overrideExtension) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.fromUri(dataSource));
    }
}
