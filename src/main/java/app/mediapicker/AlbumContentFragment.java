/*
 * Shows the media grid for one album at a time by swapping a MediaSelectionFragment child into its
 * container, and switches to an empty view when the "all" album has nothing in it. The owning
 * activity calls showAlbum whenever the chosen album changes, and refreshChildren after the
 * selection changes elsewhere. refreshChildren finds the child by the same class-name tag that
 * showAlbum gives it. The imported list goes from newInstance through the arguments into onCreate,
 * and from there into each new child.
 */
package app.mediapicker;

import contract.Refreshable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;
import com.fendevan.mediaselector.internal.ui.selection.MediaSelectionFragment;

import java.util.ArrayList;
import java.util.List;

public class AlbumContentFragment extends Fragment {
    private ViewGroup listContainer;
    private View emptyView;

    private Fragment currentFragment;

    protected ArrayList<String> importedMedias;

    public static AlbumContentFragment newInstance(ArrayList<String> importedItems) {
        AlbumContentFragment fragment = new AlbumContentFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imported_medias", importedItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes Refreshable fragments both in this fragment's child manager and among the
     * activity's top-level fragments. It returns early when not attached, because requireActivity
     * would throw then.
     */
    public void refreshChildren() {
        if (!isAdded()) {
            return;
        }
        Fragment currentFragment = getChildFragmentManager()
                .findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (currentFragment instanceof Refreshable) {
            ((Refreshable) currentFragment).refresh();
        }
        // 对其他的 fragment 也刷新一次
        FragmentActivity activity = requireActivity();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Null when the fragment was created without arguments; it is passed on unchanged to each
        // child fragment.
        importedMedias = bundle != null ? bundle.getStringArrayList("imported_medias") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matisse, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.empty_view);
        listContainer = view.findViewById(R.id.container);
    }

    protected Fragment createSelectionFragment(Album album) {
        return MediaSelectionFragment.newInstance(album, importedMedias);
    }

    /**
     * The empty view is shown only when the "all" album is empty, so an empty ordinary album still
     * shows the container. The views are null until onViewCreated; in that case visibility is left
     * alone, but the child is still replaced.
     */
    public void showAlbum(Album album) {
        if (!isAdded()) {
            return;
        }

        if (listContainer != null && emptyView != null) {
            if (album.isAll() && album.isEmpty()) {
                listContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        currentFragment = createSelectionFragment(album);
        // commitAllowingStateLoss lets this run from callbacks that arrive after state was saved
        // without throwing, though this transaction may then not be restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, currentFragment,
                        MediaSelectionFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
