/*
 * Hosts one child fragment that lists a chosen album's media and replaces it each time showAlbum
 * is called. It shows an empty-state view instead only for an empty "all" album. The
 * imported-media path list travels from newInstance through the arguments bundle into onCreate,
 * and then into every child that createAlbumFragment builds. refreshAlbum later finds that child
 * by a shared tag and runs it if it implements Task. The views are bound in onViewCreated, so
 * visibility switching only works once the view exists.
 */
package com.fendevan.mediaselector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mediaselection.MediaSelectionFragment;

import app.callback2.Task;

import com.fendevan.mediaselector.R;
import com.fendevan.mediaselector.internal.entity.Album;

import java.util.ArrayList;

public class AlbumContainerFragment extends Fragment {

  private View emptyView;
  private ViewGroup containerView;
  /**
   * Read from the arguments in onCreate; null when there are no arguments or no such key, and
   * passed unchanged to each child fragment.
   */
  protected ArrayList<String> importedMedias;

  public static AlbumContainerFragment newInstance(ArrayList<String> importedMedias) {
    AlbumContainerFragment fragment = new AlbumContainerFragment();
    Bundle bundle = new Bundle();
    // This key must match the one read back in onCreate.
    bundle.putStringArrayList("imported_medias", importedMedias);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 更新显示的相册数据，子类可重写，以自定义显示的View
   *
   * @param album 所选相册数据
   */
  protected Fragment createAlbumFragment(Album album) {
    return MediaSelectionFragment.newInstance(album, importedMedias);
  }

  /**
   * 更新显示的相册数据
   *
   * @param album 所选相册数据
   */
  public void showAlbum(Album album) {
    // getChildFragmentManager throws while the fragment is not attached, so calls made before
    // attach or after detach are dropped.
    if (!isAdded()) {
      return;
    }
    // Both views stay null until onViewCreated runs; until then visibility is left alone, but the
    // child is still replaced.
    if (containerView != null && emptyView != null) {
      // Only an empty "all" album shows the empty view; an empty specific album keeps the
      // container visible.
      if (album.isAll() && album.isEmpty()) {
        containerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      } else {
        containerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      }
    }
    Fragment mediaSelectionFragment = createAlbumFragment(album);
    // The tag is always MediaSelectionFragment's simple name, even when a subclass returns another
    // fragment type, because refreshAlbum looks the child up by that tag; commitAllowingStateLoss
    // lets the swap go through after state has been saved.
    getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.container, mediaSelectionFragment, MediaSelectionFragment.class.getSimpleName())
        .commitAllowingStateLoss();
  }

  public void refreshAlbum(){
    // If no album has been shown yet, or the child does not implement Task, nothing happens.
    Fragment fragment = getChildFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
    if (fragment instanceof Task){
      ((Task) fragment).execute();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    importedMedias = bundle != null ? bundle.getStringArrayList("imported_medias") : null;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_matisse, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    emptyView = view.findViewById(R.id.empty_view);
    containerView = (ViewGroup) view.findViewById(R.id.container);
  }

}
