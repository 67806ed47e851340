package collection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.internal.entity.MediaResource;

import java.util.ArrayList;
import java.util.List;

import app.media.source.MediaSourceFactory;
import app.media2.PreviewVideoManager;
import app.mediagroup.MediaGroupCounts;
import app.mediagroup.MediaGroupKt;
import app.mediagroup.Notice;
import app.mediagroup.SelectionConfig;
import mediaselector.config.MediaSelectionConfig;
import mediaselector.config.MessageDisplay;

/**
 * The picked media of one picker session: the items in pick order and the slice each one became.
 * The picker grid, its preview screen and the host activity hand it on to each other as a bundle
 * (getDefaultBundle / restoreState / the preview's result bundle).
 */
public class AlbumQuery {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_SELECTION_VIDEO_SLICE = "state_selection_video_slice";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";

    /** Collection types: nothing picked, only images, only videos, both. */
    public static final int COLLECTION_UNDEFINED = 0;
    public static final int COLLECTION_IMAGE = 1;
    public static final int COLLECTION_VIDEO = 2;
    public static final int COLLECTION_MIXED = 3;

    private final Context context;
    private final ArrayList<Item> items = new ArrayList<>();
    /** Live list: the selected strip's adapter shows it as it changes. */
    private final ArrayList<VideoSlice> slices = new ArrayList<>();
    private int collectionType = COLLECTION_UNDEFINED;
    private PreviewVideoManager prober;

    public AlbumQuery(Context context) {
        this.context = context;
    }

    public void restoreState(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ArrayList<Item> savedItems = bundle.getParcelableArrayList(STATE_SELECTION);
        ArrayList<VideoSlice> savedSlices = bundle.getParcelableArrayList(STATE_SELECTION_VIDEO_SLICE);
        dispatchSelection(savedItems, savedSlices, bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED));
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        outState.putParcelableArrayList(STATE_SELECTION_VIDEO_SLICE, new ArrayList<>(slices));
        outState.putInt(STATE_COLLECTION_TYPE, collectionType);
    }

    public Bundle getDefaultBundle() {
        Bundle bundle = new Bundle();
        saveState(bundle);
        return bundle;
    }

    public Bundle getResultBundle() {
        return getDefaultBundle();
    }

    public Bundle getSelectedBundle() {
        return getDefaultBundle();
    }

    /** Replaces the selection with the one a preview screen returned. */
    public void dispatchSelection(@Nullable List<Item> newItems, @Nullable List<VideoSlice> newSlices, int type) {
        items.clear();
        slices.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (newSlices != null) {
            slices.addAll(newSlices);
        }
        collectionType = items.isEmpty() ? COLLECTION_UNDEFINED : type;
    }

    public void finishEmpty() {
        clearSelection();
    }

    public void clearSelection() {
        dispatchSelection(null, null, COLLECTION_UNDEFINED);
    }

    /** Adds the item and the slice it makes; a resource already picked is not added twice. */
    public boolean add(MediaResource resource) {
        if (!(resource instanceof Item) || items.contains(resource)) {
            return false;
        }
        Item item = (Item) resource;
        if (prober == null) {
            // Still images take the project's current video frame, as every slice maker sets it up.
            prober = new PreviewVideoManager(context);
            prober.selectCurrentVideo();
        }
        VideoSlice slice = item.toVideoSlice(prober);
        items.add(item);
        if (slice != null) {
            slices.add(slice);
        }
        refreshCollectionType();
        return true;
    }

    public boolean addItem(Item item) {
        return add(item);
    }

    public boolean remove(MediaResource resource) {
        int index = items.indexOf(resource);
        if (index < 0) {
            return false;
        }
        Item item = items.remove(index);
        for (int i = 0; i < slices.size(); i++) {
            if (TextUtils.equals(item.getId(), slices.get(i).getItemId())) {
                slices.remove(i);
                break;
            }
        }
        refreshCollectionType();
        return true;
    }

    /** Toggles the item: the strip's delete and tap hand a picked item back here. */
    public void setSelectedItem(@Nullable Item item) {
        if (item == null) {
            return;
        }
        if (!remove(item)) {
            add(item);
        }
    }

    @Nullable
    public Item findItemByPath(@Nullable String path) {
        for (Item item : items) {
            if (TextUtils.equals(item.getPath(), path)) {
                return item;
            }
        }
        return null;
    }

    public ArrayList<Item> getSelectedUris() {
        return new ArrayList<>(items);
    }

    public ArrayList<VideoSlice> getSelectedItems() {
        return slices;
    }

    public boolean isSelected(MediaResource resource) {
        return items.contains(resource);
    }

    /** The item's 1-based place in the pick order, or null when it is not picked. */
    @Nullable
    public String checkedNumOf(MediaResource resource) {
        int index = items.indexOf(resource);
        return index < 0 ? null : String.valueOf(index + 1);
    }

    @Nullable
    public String getCheckedNum(MediaResource resource) {
        return checkedNumOf(resource);
    }

    /** The picker's limit; no positive maxSelectable means no limit. */
    public int getSelectionLimit() {
        int max = MediaSelectionConfig.getSingleton().maxSelectable;
        return max > 0 ? max : Integer.MAX_VALUE;
    }

    public boolean maxSelectableReached() {
        return items.size() >= getSelectionLimit();
    }

    public boolean isFull() {
        return maxSelectableReached();
    }

    /** Null when the item may be added, else the message that tells why not. */
    @Nullable
    public MessageDisplay isAcceptable(Item item) {
        String reason = refusal();
        return reason == null ? null : new MessageDisplay(reason);
    }

    /** Null when the resource may be added, else the notice of the limit or of a filter. */
    @Nullable
    public Notice checkLimit(MediaResource resource) {
        String reason = refusal();
        if (reason != null) {
            return new Notice(reason);
        }
        List<MediaSourceFactory> filters = SelectionConfig.getInstance().filters;
        if (filters != null) {
            for (MediaSourceFactory filter : filters) {
                Notice notice = filter.createSource(context, resource);
                if (notice != null) {
                    return notice;
                }
            }
        }
        return null;
    }

    @Nullable
    private String refusal() {
        if (maxSelectableReached()) {
            return context.getString(R.string.error_over_count, getSelectionLimit());
        }
        return null;
    }

    private void refreshCollectionType() {
        MediaGroupCounts counts = MediaGroupKt.countMedia(new ArrayList<MediaResource>(items));
        if (counts.getAllCount() == 0) {
            collectionType = COLLECTION_UNDEFINED;
        } else if (counts.getHasOtherTypes()) {
            collectionType = COLLECTION_MIXED;
        } else if (counts.getHasVideo()) {
            collectionType = COLLECTION_VIDEO;
        } else {
            collectionType = COLLECTION_IMAGE;
        }
    }
}
