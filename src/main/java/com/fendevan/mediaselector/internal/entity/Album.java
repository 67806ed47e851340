package com.fendevan.mediaselector.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fendevan.mediaselector.R;

/**
 * One row of the album list: a MediaStore bucket, or the "all media" album that the album query
 * puts first. Read from the album cursor with fromCursor.
 */
public class Album implements Parcelable {

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /** Bucket id of the album that holds every medium. */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    /** Columns of the album cursor. */
    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    private final String id;
    private final Uri coverUri;
    private final String displayName;
    private long count;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    private Album(Parcel source) {
        id = source.readString();
        coverUri = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    /** Reads the album at the cursor's current row. */
    public static Album fromCursor(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndex(COLUMN_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndex(COLUMN_ID)),
                Uri.parse(uri != null ? uri : ""),
                cursor.getString(cursor.getColumnIndex(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public String getId() {
        return id;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public long getCount() {
        return count;
    }

    /** The capture cell sits in the "all" album's grid, so that album counts one more cell. */
    public void addCaptureCount() {
        count++;
    }

    public String getDisplayName(Context context) {
        if (isAll()) {
            return context.getString(R.string.album_name_all);
        }
        return displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public String toString() {
        return "Album{id=" + id + ", name=" + displayName + ", count=" + count + "}";
    }
}
