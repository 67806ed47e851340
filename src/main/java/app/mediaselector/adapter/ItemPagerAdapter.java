/*
 * Serves one PreviewItemFragment per MediaResource in an append-only list, for use in a ViewPager.
 * FragmentStatePagerAdapter can destroy fragments that are off screen and keep only their saved
 * state, so getItem may be called again for the same position.
 */
package app.mediaselector.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fendevan.mediaselector.internal.entity.MediaResource;

import java.util.ArrayList;
import java.util.List;

import app.preview.PreviewItemFragment;

public class ItemPagerAdapter extends FragmentStatePagerAdapter {


    private final ArrayList<MediaResource> items = new ArrayList<>();

    public ItemPagerAdapter(FragmentManager fm, PagerHost pagerHost) {
        super(fm);
    }

    /**
     * Only appends; the pager sees the new count after notifyDataSetChanged is called on this
     * adapter.
     */
    public void addItems(List<MediaResource> items) {
        this.items.addAll(items);
    }

    /**
     * Out-of-range positions return null rather than throwing; for example, with 3 items, both -1
     * and 3 give null.
     */
    @Nullable
    public MediaResource getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position yields a fragment built with a null resource instead of an
        // exception.
        if (position < items.size() && position >= 0) {
            return PreviewItemFragment.newInstance(items.get(position));
        } else {
            return PreviewItemFragment.newInstance(null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public interface PagerHost {

    }
}
