/*
 * Binds the style-list layout to a typed holder. inflate builds the view tree and hands its root
 * to bind, which finds the recycler view by ID among the root's descendants. If the view isn't
 * there, bind throws NullPointerException naming the ID's resource. The root must be a
 * FrameLayout, because bind casts it without a check.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * Views of material_fragment_style_list: the grid of styles of one style type.
 */
public final class StyleListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private StyleListFragmentBinding(@NonNull FrameLayout rootView, @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.material_fragment_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleListFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.rvList;
    EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new StyleListFragmentBinding((FrameLayout) rootView, rvList);
  }
}
