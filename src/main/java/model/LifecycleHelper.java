/*
 * Loads the picker's album list off the main thread and remembers which album is selected. After
 * attach, start asks the activity's LoaderManager for a CursorLoader over the media query. Its
 * background load folds the media rows into one row per bucket after an "All" row, and the
 * finished cursor goes to the Callbacks. The selected position survives recreation through
 * saveState and restoreState. destroy drops the loader and the callbacks, so results arriving
 * later reach no one.
 */
package model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.fendevan.mediaselector.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

import collection.AlbumHandler;

/**
 * The picker's album list: loads the MediaStore buckets that hold the configured media types
 * (with the "all media" album first) and keeps the position of the album on screen.
 */
public class LifecycleHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public interface Callbacks {
        void onAlbumLoaded(@Nullable Cursor cursor);

        void onAlbumReset();
    }

    private Context context;
    private LoaderManager loaderManager;
    private Callbacks callbacks;
    private int currentPosition;

    /**
     * Must run before start. It keeps the application context, which outlives the activity, and
     * the activity's LoaderManager, which ties the loader to that activity's lifecycle.
     */
    public void attach(FragmentActivity activity, Callbacks callbacks) {
        this.context = activity.getApplicationContext();
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentPosition);
    }

    public void start() {
        // initLoader reuses an existing loader with this id, so after a configuration change the
        // cached album cursor is delivered again instead of running a new query.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void destroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The projection fixes the column order that toAlbums reads by index: 0 is the media id, 1
        // the bucket id, 2 the bucket name and 3 the MIME type.
        return new CursorLoader(context, AlbumHandler.QUERY_URI,
                new String[]{MediaStore.Files.FileColumns._ID, Album.COLUMN_ID, Album.COLUMN_NAME,
                        MediaStore.MediaColumns.MIME_TYPE},
                AlbumHandler.mediaSelection(null), AlbumHandler.mediaSelectionArgs(null),
                AlbumHandler.ORDER_BY) {
            @Override
            public Cursor loadInBackground() {
                Cursor media = super.loadInBackground();
                // The grouping runs inside loadInBackground, so it stays off the main thread. A
                // null query result passes through as null.
                return media == null ? null : toAlbums(media);
            }
        };
    }

    /** One row per bucket (cover = its newest media), after an "all media" row. */
    static Cursor toAlbums(Cursor media) {
        // LinkedHashMap keeps buckets in the order they are first met, which follows the query's
        // ORDER_BY. Each bucket's cover is the first of its rows seen.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Uri allCover = null;
        int total = 0;
        try {
            while (media.moveToNext()) {
                Uri uri = AlbumHandler.contentUri(media.getLong(0), media.getString(3));
                String bucketId = media.getString(1);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    // Row ids start at 1 because 0 belongs to the All row; for example, the third
                    // new bucket gets id 3. The count starts at 0 and is raised just below, so a
                    // new bucket ends this pass at 1.
                    row = new Object[]{(long) buckets.size() + 1, bucketId, media.getString(2), uri.toString(), 0L};
                    buckets.put(bucketId, row);
                }
                row[4] = (Long) row[4] + 1;
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
            }
        } finally {
            media.close();
        }
        // _id is the row id the spinner's CursorAdapter needs.
        MatrixCursor albums = new MatrixCursor(new String[]{MediaStore.Files.FileColumns._ID, Album.COLUMN_ID,
                Album.COLUMN_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT});
        // The All row always comes first, even when no media matched; its cover is then null and
        // its count 0.
        albums.addRow(new Object[]{0L, Album.ALBUM_ID_ALL, "All",
                allCover == null ? null : allCover.toString(), (long) total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumReset();
        }
    }
}
