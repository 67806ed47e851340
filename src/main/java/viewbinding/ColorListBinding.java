/*
 * Binds the color list screen: an empty-state text and button, an Epoxy recycler list and an
 * add-color label on a ConstraintLayout root. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves the four children by id and throws with the resource name of the first
 * absent one.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Binding for lanrezo_fragment_color_list; the empty-state text and button, the color list and
 * the add-color label must all exist.
 */
public final class ColorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so the binding offers only TextView methods on it.
   */
  @NonNull
  public final TextView btEmpty;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvAddColor;

  @NonNull
  public final TextView tvEmpty;

  private ColorListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btEmpty,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvAddColor, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btEmpty = btEmpty;
    this.rvList = rvList;
    this.tvAddColor = tvAddColor;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted here only for layout params. When attachToParent is true it must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.lanrezo_fragment_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btEmpty, rvList, tvAddColor, tvEmpty, and id keeps the last one attempted. So a
    // layout missing both rvList and tvEmpty reports only rvList.
    missingId: {
      id = R.id.btEmpty;
      TextView btEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddColor;
      TextView tvAddColor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddColor == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ColorListBinding((ConstraintLayout) rootView, btEmpty, rvList, tvAddColor,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
