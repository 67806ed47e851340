/*
 * Models one MediaStore row, built from a query Cursor or restored from a Parcel, and exposes it
 * through the MediaResource accessors. Both constructors end by deriving contentUri from the
 * item's type checks and mediaId, so the id string, URI and thumbnail URI all share that value.
 * toVideoSlice converts the item into a VideoSlice, probing videos through PreviewVideoManager and
 * reading image dimensions from the file.
 */
package com.fendevan.mediaselector.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.core.util.BitmapUtils;
import app.media2.PreviewVideoManager;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.Map;

import app.core.MediaApplication;

/**
 * Represents a selected Media(image or video)。
 */
public class Item extends MediaResource {

    /**
     * Rebuilds items through the private Parcel constructor, which must read fields in the exact
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * MediaStore.MediaColumns._ID
     */
    public final long mediaId;

    /**
     * MediaStore.MediaColumns.MIME_TYPE
     */
    public final String mimeType;

    /**
     * MediaStore.MediaColumns.TITLE
     */
    public final String displayName;

    /**
     * MediaStore.MediaColumns.SIZE
     */
    public final long size;

    /**
     * MediaStore.MediaColumns.DURATION
     */
    public final long durationMs;

    /**
     * MediaStore.MediaColumns.DATA
     */
    public String path;
    /**
     * MediaStore.MediaColumns.DATE_MODIFIED
     */
    public final long dateModified;

    /**
     * MediaStore.MediaColumns.ORIENTATION
     */
    public final int orientation;

    /**
     * Never read from the source: each constructor computes it last, after the other fields are
     * set, because buildContentUri depends on the type checks and mediaId.
     */
    public final Uri contentUri;

    /**
     * Parameter order differs from field declaration order, with path before dateModified and
     * durationMs; fromCursor passes its columns in exactly this order.
     */
    private Item(long mediaId, String mimeType, String displayName, long size, String path,
                 long dateModified, long durationMs, int orientation) {
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.size = size;
        this.durationMs = durationMs;
        this.path = path;
        this.dateModified = dateModified;
        this.orientation = orientation;
        this.contentUri = buildContentUri();
    }

    /**
     * Reads mediaId, mimeType, displayName, size, durationMs, path, orientation, dateModified;
     * changing this order without changing writeToParcel shifts every later field.
     */
    private Item(Parcel source) {
        mediaId = source.readLong();
        mimeType = source.readString();
        displayName = source.readString();
        size = source.readLong();
        durationMs = source.readLong();
        path = source.readString();
        orientation = source.readInt();
        dateModified = source.readLong();
        contentUri = buildContentUri();
    }

    private Uri buildContentUri() {
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, mediaId);
    }

    /**
     * The cursor must sit on a row and contain all eight named columns; the title column fills
     * displayName.
     */
    public static Item fromCursor(Cursor cursor) {
        return new Item(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("mime_type")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getLong(cursor.getColumnIndex("_size")),
                cursor.getString(cursor.getColumnIndex("_data")),
                cursor.getLong(cursor.getColumnIndex("date_modified")),
                cursor.getLong(cursor.getColumnIndex("duration")),
                cursor.getInt(cursor.getColumnIndex("orientation")));
    }

    /**
     * A mediaId of -1 marks an item with no real MediaStore row.
     */
    public boolean isInvalid() {
        return mediaId == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return mediaId == other.mediaId
                && ((mimeType != null && mimeType.equals(other.mimeType)) || (this.mimeType == null
                && other.mimeType == null))
                && ((displayName != null && displayName.equals(other.displayName))
                || (this.displayName == null && other.displayName == null))
                && ((contentUri != null && contentUri.equals(other.contentUri)) || (this.contentUri == null
                && other.contentUri == null))
                && size == other.size && durationMs == other.durationMs;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    @NonNull
    @Override
    public String getId() {
        return contentUri.toString();
    }

    @NonNull
    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Map<Integer, Object> getExtraMap() {
        return null;
    }

    @Nullable
    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getDurationMs() {
        return durationMs;
    }

    @NonNull
    @Override
    public Uri getUri() {
        return contentUri;
    }

    @NonNull
    @Override
    public Uri getThumbnailUri() {
        return contentUri;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Long.valueOf(mediaId).hashCode();

        if (this.mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }

        result = 31 * result + contentUri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(durationMs).hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "'id':" + mediaId +
                ", 'name':" + displayName +
                ", 'path':" + path +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(mimeType);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeLong(durationMs);
        dest.writeString(path);
        dest.writeInt(orientation);
        dest.writeLong(dateModified);
    }

    @Nullable
    @Override
    public VideoSlice toVideoSlice(@NonNull PreviewVideoManager prober) {
        VideoSlice videoSlice = null;
        if (isImage() || isGif()) {
            videoSlice = new VideoSlice(0, 2, prober.getCurrentVideo());
            videoSlice.setImagePath(path);
            // Still images run from 0 to the cache manager's default photo duration; width and
            // height are set only when the file's size can be read.
            videoSlice.setRange(0L, MediaApplication.getInstance2().getCacheManager().getDefaultPhotosDuration());

            final Size size = BitmapUtils.getImageSize(path, null);
            if (size != null) {
                videoSlice.setImageWidth(size.getWidth());
                videoSlice.setImageHeight(size.getHeight());
            }
        } else if (isVideo()) {
            final VideoInfo videoInfo = prober.findOrLoadVideo(path);
            if (videoInfo == null) return null;
            videoSlice = new VideoSlice(0, 0, videoInfo);
            // The range end is the probed duration times 1000, so a 2500 ms video gives 2,500,000.
            videoSlice.setRange(0L, videoInfo.getDurationMs() * 1000L);
        }
        if (videoSlice != null) {
            // Tags the slice with getId(), the content URI string of this item.
            videoSlice.setItemId(getId());
        }
        return videoSlice;
    }
}
