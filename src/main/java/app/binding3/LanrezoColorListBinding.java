/*
 * Inflates or binds the color-list fragment layout, exposing its ConstraintLayout root, an Epoxy
 * list and three TextViews. bind looks up btEmpty, rvList, tvAddColor and tvEmpty in that order.
 * It stops at the first one that is absent and reports its resource name in a
 * NullPointerException.
 */
package app.binding3;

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
 * Binds R.layout.lanrezo_fragment_color_list: an Epoxy color list, an add-color text and two
 * empty-state texts, all required.
 */
public final class LanrezoColorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addColor;

  /**
   * Bound from R.id.btEmpty and typed TextView; emptyLabel holds the view at R.id.tvEmpty.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final EpoxyRecyclerView list;

  private LanrezoColorListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addColor,
      @NonNull TextView empty, @NonNull TextView emptyLabel, @NonNull EpoxyRecyclerView list) {
    this.rootView = rootView;
    this.addColor = addColor;
    this.empty = empty;
    this.emptyLabel = emptyLabel;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanrezoColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanrezoColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.lanrezo_fragment_color_list, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanrezoColorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btEmpty;
      // A view of another type at btEmpty throws ClassCastException here, since the result is cast
      // to TextView.
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvAddColor;
      TextView addColor = ViewBindings.findChildViewById(rootView, id);
      if (addColor == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // Parameter order is addColor, empty, emptyLabel, list; three of these are TextViews, so a
      // swap would still compile.
      return new LanrezoColorListBinding((ConstraintLayout) rootView, addColor, empty, emptyLabel,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
