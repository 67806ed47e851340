/*
 * Exposes the views of a favorites list layout: a manage image inside a frame, the list itself,
 * and the root ConstraintLayout under a second name. inflate creates the tree and delegates to
 * bind. bind checks flManager, ivManage and rvList in that order and throws with the first missing
 * id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.component.widget.MaterialEpoxyRecyclerView;

public final class FavoriteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flManager;

  @NonNull
  public final ImageView ivManage;

  /**
   * Same object as the root returned by getRoot; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MaterialEpoxyRecyclerView rvList;

  private FavoriteListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flManager,
      @NonNull ImageView ivManage, @NonNull ConstraintLayout contentRoot,
      @NonNull MaterialEpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.flManager = flManager;
    this.ivManage = ivManage;
    this.contentRoot = contentRoot;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, the inflater gives the root parent's layout params
    // without adding it. addView then attaches it only when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.material_fragment_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flManager;
      FrameLayout flManager = ViewBindings.findChildViewById(rootView, id);
      if (flManager == null) {
        break missingId;
      }

      id = R.id.ivManage;
      ImageView ivManage = ViewBindings.findChildViewById(rootView, id);
      if (ivManage == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so it can never be missing and does not
      // change id; a later miss still reports rvList's id.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.rvList;
      MaterialEpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FavoriteListBinding((ConstraintLayout) rootView, flManager, ivManage,
          contentRoot, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
