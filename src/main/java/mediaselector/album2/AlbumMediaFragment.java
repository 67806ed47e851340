/*
 * Shows the media grid for one album and lets the hosting fragment push selection state into its
 * adapter. newInstance packs the album and the minimum duration into the arguments, and onCreate
 * restores the duration from them. createMediaAdapter hands the duration to the
 * TemplateMediaAdapter it builds and keeps. Each adapter setter updates that adapter and redraws
 * the whole grid with notifyDataSetChanged, and does nothing while the adapter is still null.
 */
package mediaselector.album2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.mediaselection.MediaSelectionFragment;
import app.mediaselector.adapter.MediaGridAdapter;
import collection.AlbumQuery;

import com.bumptech.glide.RequestManager;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;

import java.util.HashMap;

public class AlbumMediaFragment extends MediaSelectionFragment {


    /**
     * Assigned in createMediaAdapter and null before that, so each adapter setter checks it first.
     */
    private TemplateMediaAdapter adapter;
    private long minDurationUs;

    public static AlbumMediaFragment newInstance(Album album, long minDurationUs) {
        AlbumMediaFragment fragment = new AlbumMediaFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_album", album);
        args.putLong(MIN_REQUIRED_DURATION_US, minDurationUs);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected MediaGridAdapter createMediaAdapter(AlbumQuery albumQuery, RecyclerView recyclerView, RequestManager requestManager) {
        adapter = new TemplateMediaAdapter(requireContext(), albumQuery, recyclerView, requestManager);
        // Takes the value onCreate restored, so a fragment made with newInstance(album, 5000000)
        // gets 5000000 and one without arguments gets -1.
        adapter.setDurationLimitMs(minDurationUs);
        return adapter;
    }

    public void selectItem(Item item) {
        // The controller is updated before the redraws so both the grid and the selected-items
        // list render the new selection.
        selectionController.setSelectedItem(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedAdapter.notifyDataSetChanged();
    }

    public void setCount(Integer count) {
        if (adapter != null) {
            adapter.setNextNumber(count);
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectionMapForAdapter(HashMap<Integer, String> selectionMap) {

        if (adapter != null) {

            adapter.setCheckNumbers(selectionMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMinDurationUsForAdapter(long minDurationUs) {
        if (adapter != null) {
            adapter.setDurationLimitMs(minDurationUs);
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectableForAdapter(boolean selectable) {
        if (adapter != null) {
            adapter.setCheckEnabled(selectable);
            adapter.notifyDataSetChanged();
        }
    }

    public void checkSelectAllItems() {
        photoFilterBox.setChecked(true);
    }

    private static final String MIN_REQUIRED_DURATION_US = "min_required_duration_us";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            // A missing key also yields -1, the same default the host uses.
            minDurationUs = argument.getLong(MIN_REQUIRED_DURATION_US, -1);
        } else {
            minDurationUs = -1;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super has built the view, so the inherited selected-items layout already
        // exists and can be hidden for this grid.
        selectedLayout.setVisibility(View.GONE);
    }
}
