/*
 * Shows a paged preview of the media in one album, opening at the item the caller picked. onCreate
 * passes the album from the intent to an AlbumHandler, which reports results through
 * onCursorLoaded. Each delivery adds the cursor's remaining rows to the pager's adapter. Only the
 * first delivery moves the pager to the requested item. onDestroy releases the handler.
 */
package app.preview;

import collection.AlbumHandler;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.mediaselector.internal.ui.BasePreviewActivity;

import app.mediaselector.adapter.ItemPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewActivity extends BasePreviewActivity implements AlbumHandler.LoaderCallbacks{
    private final AlbumHandler loader = new AlbumHandler();
    private boolean initialPositionSet;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base closes the screen before its views exist when preview is off: nothing to load.
        if (isFinishing()) {
            return;
        }
        // Registers this activity as both context and callback target before configure is called
        // with the album.
        loader.init(this, this);
        Intent intent = getIntent();
        Album album = intent.getParcelableExtra("extra_album");
        loader.configure(album, false);
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        List<MediaResource> items = new ArrayList<>();
        // Starts from the cursor's current position, so only the rows after it are read.
        while (cursor.moveToNext()) {
            items.add(Item.fromCursor(cursor));
        }
        ItemPagerAdapter adapter = (ItemPagerAdapter) pager.getAdapter();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        // The flag makes only the first load reposition the pager; later loads add items without
        // moving the page the user is on.
        if (!initialPositionSet) {
            initialPositionSet = true;
            Intent intent = getIntent();
            MediaResource requestItem = intent.getParcelableExtra("extra_item");
            // indexOf matches by equals, so the requested item is found among the rows built from
            // the cursor, even though it is not the same object.
            int pos = items.indexOf(requestItem);
            pager.setCurrentItem(pos, false);
            // Keeps the inherited lastPosition equal to the page just shown.
            lastPosition = pos;
        }
    }

    @Override
    public void onLoaderReset() {

    }
}
