/*
 * Hosts the album picker and builds one AlbumMediaFragment per album, passing it the stored
 * minimum duration. Each public setter looks up the child fragment registered under
 * MediaSelectionFragment's simple name as its tag, and relays the value to it. When this fragment
 * is not added, or that tag holds no AlbumMediaFragment, the call is dropped without effect. Only
 * the minimum duration is also kept here, so children created later still receive it.
 */
package mediaselector.album2;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mediaselection.MediaSelectionFragment;

import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.entity.Item;
import com.fendevan.mediaselector.ui.AlbumContainerFragment;

import java.util.HashMap;

public class AlbumHostFragment extends AlbumContainerFragment {
    /**
     * -1 is passed to new child fragments until setMinDurationUs is called; the child also falls
     * back to -1 when its arguments lack the key.
     */
    private long minDurationUs = -1;

    @Nullable
    private AlbumMediaFragment findChildFragment() {
        // getChildFragmentManager throws once the fragment has no host, so the lookup is guarded
        // by isAdded.
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
            if (fragment instanceof AlbumMediaFragment) {
                return (AlbumMediaFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected MediaSelectionFragment createAlbumFragment(Album album) {
        return AlbumMediaFragment.newInstance(album, minDurationUs);
    }

    public void selectItem(Item item) {
        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.selectItem(item);
        }
    }

    public void setSelectedCount(Integer nextNumber) {
        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.setCount(nextNumber);
        }
    }

    public void setSelectionMap(HashMap<Integer, String> selectionMap) {

        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.setSelectionMapForAdapter(selectionMap);
        }
    }

    public void setMinDurationUs(long minDurationUs) {
        // Stored before the lookup so a child built afterwards by createAlbumFragment picks up the
        // new value even when no child exists yet.
        this.minDurationUs = minDurationUs;
        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.setMinDurationUsForAdapter(minDurationUs);
        }
    }

    public void setSelectable(boolean selectable) {
        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.setSelectableForAdapter(selectable);
        }
    }

    public void checkSelectAll() {
        AlbumMediaFragment mediaFragment = findChildFragment();
        if (mediaFragment != null) {
            mediaFragment.checkSelectAllItems();
        }
    }
}
