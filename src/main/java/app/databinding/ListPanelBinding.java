/*
 * Binds a list panel layout made of a header, a divider, an icon, two EpoxyRecyclerView lists and
 * a selection count label. inflate produces the root, and bind resolves the six children in order,
 * failing on the first one that is missing. The resolved views are held in an immutable holder
 * whose root is returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flow.R;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EpoxyRecyclerView listView;

  @NonNull
  public final EpoxyRecyclerView secondaryListView;

  @NonNull
  public final TextView tvSelectCount;

  private ListPanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull View divider, @NonNull ImageView iconView,
      @NonNull EpoxyRecyclerView listView, @NonNull EpoxyRecyclerView secondaryListView,
      @NonNull TextView tvSelectCount) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.iconView = iconView;
    this.listView = listView;
    this.secondaryListView = secondaryListView;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is this layout's own ConstraintLayout even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.fragment_draft_page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so the exception always names
    // the earliest missing view.
    missingId: {
      id = 2131362128;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This id is looked up by name (R.id.divider) rather than a literal, so the layout must
      // use that same resource id for the lookup to match.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362773;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363447;
      EpoxyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363669;
      EpoxyRecyclerView secondaryListView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryListView == null) {
        break missingId;
      }

      id = 2131364417;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type once all lookups have passed.
      return new ListPanelBinding((ConstraintLayout) rootView, headerLayout, divider, iconView,
          listView, secondaryListView, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
