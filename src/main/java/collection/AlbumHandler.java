/*
 * Drives one CursorLoader through LoaderManager. init must run first to store the context, the
 * activity-scoped loader manager and the listener. configure packs the album and the capture flag
 * into a bundle and starts the loader, and reload restarts it with that same bundle. The static
 * helpers build the shared MediaStore filter from the configured mime types and map a row id to a
 * content Uri. Loader results and resets are forwarded to the listener until release clears it.
 */
package collection;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.fendevan.mediaselector.MimeType;
import com.fendevan.mediaselector.internal.entity.Album;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mediaselector.config.MediaSelectionConfig;

/**
 * Loads the media of one album (newest first) from MediaStore for the picker grid and the
 * preview pager. With capture on, the "all media" album starts with the capture cell, a row
 * whose id is -1.
 */
public class AlbumHandler implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Queries the combined external files table, so images and videos come from one cursor.
     */
    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    public static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    /**
     * configure, reload and release all use this one id, so they act on the same loader.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";
    private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";
    /**
     * The column order here must match the value order of the capture row built in
     * loadInBackground.
     */
    private static final String[] PROJECTION = {"_id", "mime_type", "title", "_size", "_data",
            "date_modified", "duration", "orientation"};

    /**
     * Receives the loaded cursor and the reset signal on behalf of the picker.
     */
    public interface LoaderCallbacks {
        void onCursorLoaded(Cursor cursor);

        void onLoaderReset();
    }

    private Context context;
    private LoaderManager loaderManager;
    private LoaderCallbacks callbacks;
    private Bundle args;

    public void init(FragmentActivity activity, LoaderCallbacks callbacks) {
        // Keeps the application context for the loader, while the loader manager stays tied to the
        // activity's lifecycle.
        this.context = activity.getApplicationContext();
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void configure(Album album, boolean enableCapture) {
        args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        args.putBoolean(ARGS_ENABLE_CAPTURE, enableCapture);
        // initLoader reuses an existing loader with this id and ignores the new args, so switching
        // albums after the first load needs reload, which restarts with the new bundle.
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    public void reload() {
        // Does nothing before init and configure have run.
        if (loaderManager != null && args != null) {
            loaderManager.restartLoader(LOADER_ID, args, this);
        }
    }

    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        // Clearing the listener makes onLoadFinished and onLoaderReset drop any later result.
        callbacks = null;
    }

    /** MediaStore selection of the configured types, in one bucket when bucketId is given. */
    public static String mediaSelection(@Nullable String bucketId) {
        Set<MimeType> types = MediaSelectionConfig.getSingleton().mimeTypes;
        // Only files with a positive size match. For example, three configured types and bucket
        // "7" give "_size>0 AND mime_type IN (?,?,?) AND bucket_id=?".
        StringBuilder where = new StringBuilder("_size>0 AND ");
        // With no configured types, the filter falls back to the images-and-videos media_type
        // pair, which mediaSelectionArgs fills in.
        if (types == null || types.isEmpty()) {
            where.append("media_type IN (?,?)");
        } else {
            where.append("mime_type IN (");
            for (int i = 0; i < types.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
            }
            where.append(')');
        }
        // The bucket clause comes last, matching the bucket id that mediaSelectionArgs appends
        // last.
        if (bucketId != null) {
            where.append(" AND bucket_id=?");
        }
        return where.toString();
    }

    public static String[] mediaSelectionArgs(@Nullable String bucketId) {
        // Must read the same set as mediaSelection so the number of arguments equals the number of
        // placeholders.
        Set<MimeType> types = MediaSelectionConfig.getSingleton().mimeTypes;
        List<String> args = new ArrayList<>();
        if (types == null || types.isEmpty()) {
            // These two values fill the two media_type placeholders of the fallback filter.
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            for (MimeType type : types) {
                // Each configured type contributes its toString as one mime_type placeholder
                // value.
                args.add(type.toString());
            }
        }
        if (bucketId != null) {
            args.add(bucketId);
        }
        return args.toArray(new String[0]);
    }

    public static Uri contentUri(long id, String mimeType) {
        Uri base = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mimeType != null && mimeType.startsWith("image")
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : QUERY_URI;
        return ContentUris.withAppendedId(base, id);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // args is the bundle built in configure, so it is expected non-null and to hold an album.
        Album album = args.getParcelable(ARGS_ALBUM);
        // The capture cell is added only when the listing is the all-media album and capture is
        // enabled.
        final boolean withCapture = args.getBoolean(ARGS_ENABLE_CAPTURE) && album.isAll();
        // The all-media album gets no bucket filter; any other album is limited to its own bucket
        // id.
        String bucketId = album.isAll() ? null : album.getId();
        return new CursorLoader(context, QUERY_URI, PROJECTION, mediaSelection(bucketId),
                mediaSelectionArgs(bucketId), ORDER_BY) {
            @Override
            public Cursor loadInBackground() {
                Cursor media = super.loadInBackground();
                // A null query result is passed on as is, without the capture row.
                if (!withCapture || media == null) {
                    return media;
                }
                MatrixCursor capture = new MatrixCursor(PROJECTION);
                // The values follow PROJECTION: id -1, mime type and title "Capture", and zero for
                // size, date, duration and orientation.
                capture.addRow(new Object[]{-1L, "Capture", "Capture", 0L, "", 0L, 0L, 0});
                // Putting the capture cursor first makes the capture cell position 0, ahead of the
                // media rows.
                return new MergeCursor(new Cursor[]{capture, media});
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Results that arrive after release are dropped because the listener is then null.
        if (callbacks != null) {
            callbacks.onCursorLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Lets the listener drop its reference to the old cursor when the loader resets.
        if (callbacks != null) {
            callbacks.onLoaderReset();
        }
    }
}
