/*
 * Feeds album rows from a Cursor into a list. newView inflates a row layout, and bindView reads
 * the cursor's current row as an Album, fills in its name and media count, and loads its cover
 * with Glide. A theme placeholder shows while the image loads.
 */
package app.mediaselector.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;

public class AlbumAdapter extends CursorAdapter {

    private final Drawable placeholder;

    public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // The placeholder is read from the theme once and shared by every row; recycle releases
        // the TypedArray once the drawable has been taken from it.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.album_thumbnail_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter moves the cursor to the row being bound before calling bindView, so
        // fromCursor reads that row.
        Album album = Album.fromCursor(cursor);
        TextView name = (TextView) view.findViewById(R.id.album_name);
        name.setText(album.getDisplayName(context));
        TextView count = (TextView) view.findViewById(R.id.album_media_count);
        count.setText(String.valueOf(album.getCount()));

        // centerCrop fills the cover view. skipMemoryCache makes each bind bypass Glide's memory
        // cache, so a cover is loaded again every time its row is rebound.
        RequestBuilder thumbnailRequest = (RequestBuilder) Glide.with(context)
                .load(album.getCoverUri()).centerCrop();
        RequestBuilder glide = (RequestBuilder) thumbnailRequest.placeholder(placeholder)
                .skipMemoryCache(true);
        glide.into((ImageView) view.findViewById(R.id.album_cover));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates without attaching; the parent is used only for layout params. Recycled rows
        // skip this step and go straight to bindView.
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
    }
}
