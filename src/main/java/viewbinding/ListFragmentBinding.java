/*
 * Binds material_fragment_list: a LinearLayout root with ivClose, tvTitle, a
 * MaterialSmartRefreshLayout and an EpoxyRecyclerView. Only a three-argument inflate exists, and
 * it inflates and then relies on bind for every lookup, so both paths require the same four ids.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;
import com.fendevan.flowmaterial.component.widget.MaterialSmartRefreshLayout;

/**
 * Views of material_fragment_list: a titled page of the material sheet with a close button over
 * its list, which pulls to refresh and loads more at its end.
 */
public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * MaterialSmartRefreshLayout is not a platform class. bind assigns the view with this id as that
   * type, so a view of another type fails with ClassCastException.
   */
  @NonNull
  public final MaterialSmartRefreshLayout refreshLayout;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private ListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull MaterialSmartRefreshLayout refreshLayout,
      @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root without attaching it. Attaching is
    // a separate addView call that throws a NullPointerException if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.material_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order: ivClose, tvTitle, refreshLayout, rvList. For example, if only
      // rvList is absent, the first three lookups succeed and the message names rvList.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MaterialSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListFragmentBinding((LinearLayout) rootView, ivClose, tvTitle, refreshLayout,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
