/*
 * A RecyclerView adapter over a media cursor that shows two kinds of cells: a capture tile for
 * rows whose Item is invalid, and a MediaGrid thumbnail for all others. Selection lives in the
 * shared AlbumQuery. Taps on a cell come back through onCheckClick and onPreviewClick; these add
 * or remove items, refresh every cell, and report to the listeners. The singleton
 * MediaSelectionConfig decides which of the three check modes applies: numbered, plain toggle, or
 * click-through. It also hands Glide a clone of the shared thumbnail request for each position so
 * items can be preloaded.
 */
package app.mediaselector.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.ui.widget.CheckView;
import com.fendevan.mediaselector.internal.ui.widget.MediaGrid;

import java.util.Collections;
import java.util.List;

import collection.AlbumQuery;
import mediaselector.config.MediaSelectionConfig;
import mediaselector.config.MessageDisplay;
import app.media2.VideoInfoUtils;

public class MediaGridAdapter extends BaseSelectionAdapter<RecyclerView.ViewHolder>
        implements MediaGrid.OnMediaGridClickListener, ListPreloader.PreloadModelProvider<Item> {

    /**
     * hintView's compound drawables are re-tinted with the theme's capture text color on each
     * bind.
     */
    protected static class CaptureViewHolder extends RecyclerView.ViewHolder {

        private final TextView hintView;

        CaptureViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.hint);
        }
    }

    /**
     * The inflated item view must itself be a MediaGrid, because the constructor casts it
     * directly.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        private final MediaGrid mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaGrid = (MediaGrid) itemView;
        }
    }

    /**
     * Used only to read the span count of its GridLayoutManager when computing the cell width.
     */
    private final RecyclerView recyclerView;
    /**
     * May be null, in which case no item is marked as imported.
     */
    private final List<String> importedPaths;
    /**
     * This field initializer runs before the constructor body, so the thumbnailScale read there
     * already comes from the singleton.
     */
    protected MediaSelectionConfig selectionSpec = MediaSelectionConfig.getSingleton();
    protected final AlbumQuery selectedItems;
    private final RequestBuilder<Drawable> thumbnailRequest;
    /**
     * 0 means the width has not been computed yet; computeItemWidth fills it on first use.
     */
    private int itemWidth;
    /**
     * Only a positive thumbnailScale replaces this default: 0.5 gives 0.5, while 0 or -1 keeps
     * 0.7.
     */
    private float thumbnailRatio = 0.7f;
    private final Drawable placeholder;

    private MediaClickListener mediaClickListener;
    private SelectionListener selectionListener;
    private CaptureListener captureListener;

    public MediaGridAdapter(Context context, AlbumQuery selectItems,
                            RecyclerView recyclerView, List<String> importedPaths, RequestManager requestManager) {
        super(null);
        this.selectedItems = selectItems;
        float thumbnailScale = selectionSpec.thumbnailScale;
        if (thumbnailScale > 0) {
            thumbnailRatio = thumbnailScale;
        }
        this.importedPaths = importedPaths;

        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();

        this.recyclerView = recyclerView;
        // A single base request is shared by every cell; preloading clones it, so adding a URI
        // never changes this shared builder.
        this.thumbnailRequest = requestManager.asDrawable();
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setMediaClickListener(MediaClickListener listener) {
        mediaClickListener = listener;
    }

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    /**
     * Every cell is rebound, not just this one, because one selection can renumber other cells or
     * disable all unselected cells once the maximum is reached.
     */
    protected void notifySelectionChanged(Item item, boolean add) {
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(item, add);
        }
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull Item item) {
        // clone keeps load from writing a model into the shared builder that bind also uses.
        return thumbnailRequest.clone().load(item.getContentUri());
    }

    @NonNull
    @Override
    public List<Item> getPreloadItems(int position) {

        // Moves the shared cursor to the requested position and builds the single item there, so
        // each adapter position maps to one preload model.
        Cursor c = getCursor();
        c.moveToPosition(position);
        return Collections.singletonList(Item.fromCursor(c));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) { // capture
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
            holder = new CaptureViewHolder(view);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener set on the adapter takes priority; failing that, the hosting
                    // context is used if it implements CaptureListener, and otherwise the tap does
                    // nothing.
                    if (captureListener != null) {
                        captureListener.onCaptureClick();
                    } else if (v.getContext() instanceof CaptureListener) {
                        ((CaptureListener) v.getContext()).onCaptureClick();
                    }
                }
            });
        } else if (viewType == 2) { // image or video thumbnail
            holder = createMediaViewHolder(parent);
        }
        return holder;
    }

    protected MediaViewHolder createMediaViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent,
                false);
        return new MediaViewHolder(view);
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        // An invalid item marks the capture tile (type 1); every other row is a media cell (type
        // 2).
        return Item.fromCursor(cursor).isInvalid() ?
                1 : 2;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof CaptureViewHolder) {
            // image capture item, set different color to drawables
            CaptureViewHolder placeholderHolder = (CaptureViewHolder) holder;

            // The array always has four entries (left, top, right, bottom); empty slots are null
            // and stay null.
            Drawable[] drawables = placeholderHolder.hintView.getCompoundDrawables();
            TypedArray ta = holder.itemView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.capture_textColor});
            // If the theme does not define the attribute, the color is 0, which is fully
            // transparent.
            int color = ta.getColor(0, 0);
            ta.recycle();
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (drawable == null) {
                    continue;
                }
                Drawable.ConstantState state = drawable.getConstantState();
                if (state == null) {
                    continue;
                }
                // mutate gives this drawable its own state, so the color filter does not spread to
                // other drawables loaded from the same resource.
                Drawable newDrawable = state.newDrawable().mutate();
                newDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // setCompoundDrawables keeps the bounds each drawable already has, so the new
                // drawable copies the old bounds; without them it would have empty bounds and draw
                // nothing.
                newDrawable.setBounds(drawable.getBounds());
                drawables[i] = newDrawable;
            }
            placeholderHolder.hintView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            Item item = Item.fromCursor(cursor);
            // The options are rebuilt on each bind, but the width comes from the cached value
            // after the first computation.
            mediaHolder.mediaGrid.setOptions(new MediaGrid.GridOptions(computeItemWidth(mediaHolder.mediaGrid.getContext()),
                    placeholder, selectionSpec.countable, selectionSpec.showOriginalOption, selectionSpec.enableGallery, holder));
            mediaHolder.mediaGrid.bind(item, thumbnailRequest);
            mediaHolder.mediaGrid.setOnMediaGridClickListener(this);
            updateItemState(item, mediaHolder.mediaGrid);
        }
    }

    /**
     * In countable mode a selected item shows its number. An unselected item is disabled once the
     * maximum is reached, and otherwise stays enabled with no number, since checkedNumStr is null
     * in that branch.
     */
    protected void updateItemState(Item item, MediaGrid mediaGrid) {
        if (selectionSpec.countable) {
            String checkedNumStr = selectedItems.checkedNumOf(item);
            if (checkedNumStr != null) { // item is selected
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setCheckedNum(checkedNumStr);
            } else {
                if (selectedItems.maxSelectableReached()) {
                    mediaGrid.setCheckEnabled(false);
                    mediaGrid.setCheckedNum(null);
                } else {
                    mediaGrid.setCheckEnabled(true);
                    mediaGrid.setCheckedNum(checkedNumStr);
                }
            }
        } else {
            updateSelectionState(item, mediaGrid);
        }
        // The imported marker is applied in both selection modes.
        updateImportedState(item, mediaGrid);
    }

    protected void updateSelectionState(Item item, MediaGrid mediaGrid) {
        if (selectedItems.isSelected(item)) {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(true);
        } else if (selectedItems.maxSelectableReached()) {
            mediaGrid.setCheckEnabled(false);
            mediaGrid.setChecked(false);
        } else {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(false);
        }
    }

    protected void updateImportedState(Item item, MediaGrid mediaGrid) {
        // Matching uses exact string equality of the item's path with the entries in the list.
        boolean isImported = importedPaths != null && importedPaths.contains(item.getPath());
        mediaGrid.setImported(isImported);
    }

    @Override
    public void onPreviewClick(ImageView view, Item item, RecyclerView.ViewHolder holder) {
        if (mediaClickListener != null) {
            // The album is passed as null. The adapter position can be RecyclerView.NO_POSITION
            // (-1) if the holder is no longer bound.
            mediaClickListener.onThumbnailClick(null, item, holder.getAdapterPosition());
        }
    }

    @Override
    public void onCheckClick(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        if (selectionSpec.countable) {
            String checkedNumStr = selectedItems.checkedNumOf(item);
            // Non-video items always pass this check; a video passes only when
            // VideoInfoUtils.isVideoFile accepts its path, and a rejected video is reported as
            // onSelectionLimitReached instead of being selected.
            boolean isFitSize = item.isVideo() ? VideoInfoUtils.isVideoFile(item.path) : true;
            if (isFitSize) {
                // A null number means the item is not selected, so the tap tries to add it;
                // otherwise the tap removes it.
                if (checkedNumStr == null) {
                    if (isSelectable(holder.itemView.getContext(), item)) {
                        selectedItems.add(item);
                        notifySelectionChanged(item, true);
                    }
                } else {
                    selectedItems.remove(item);
                    notifySelectionChanged(item, false);
                }
            } else {
                if (selectionListener != null)
                    selectionListener.onSelectionLimitReached();
            }
        } else if (selectionSpec.showOriginalOption) {
            if (selectedItems.isSelected(item)) {
                selectedItems.remove(item);
                notifySelectionChanged(item, false);
            } else {
                if (isSelectable(holder.itemView.getContext(), item)) {
                    selectedItems.add(item);
                    notifySelectionChanged(item, true);
                }
            }
        } else {
            // With neither mode on, a tap on the check acts as a tap on the item.
            if (mediaClickListener != null) {
                mediaClickListener.onMediaItemClick(item, holder.getAdapterPosition());
            }
        }
    }

    /**
     * Returns true only when isAcceptable gives no message; the result of isAcceptable is passed
     * to showMessage before it is returned.
     */
    protected boolean isSelectable(Context context, Item item) {
        MessageDisplay message = selectedItems.isAcceptable(item);
        MessageDisplay.showMessage(context, message);
        return message == null;
    }

    /**
     * The width is computed once from screen width and then cached. For example, 1080 px width,
     * span 4 and 4 px spacing give (1080 - 12) / 4 = 267, and 267 × 0.7 = 186.9, truncated to 186.
     * The layout manager must be a GridLayoutManager, or the cast throws.
     */
    private int computeItemWidth(Context context) {
        if (itemWidth == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int span = ((GridLayoutManager) layoutManager).getSpanCount();
            int space = context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
            int size = (context.getResources().getDisplayMetrics().widthPixels - space * (span - 1)) / span;
            size = (int) (size * thumbnailRatio);
            itemWidth = size;
            return size;
        }
        return itemWidth;
    }

    /**
     * onSelectionChanged fires after every add or remove; onSelectionLimitReached fires when a
     * video fails the check in numbered mode.
     */
    public interface SelectionListener {
        void onSelectionChanged(Item item, boolean add);

        void onSelectionLimitReached();
    }

    public interface CaptureListener {

        void onCaptureClick();
    }

    /**
     * onThumbnailClick comes from preview taps, with a null album; onMediaItemClick comes from
     * check taps when neither selection mode is on.
     */
    public interface MediaClickListener {

        void onThumbnailClick(Album album, Item item, int adapterPosition);

        void onMediaItemClick(Item item, int adapterPosition);
    }

}
