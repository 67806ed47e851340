/*
 * Binds the activity_filter_search layout to one object that holds its ConstraintLayout root and
 * ten child views, including two EpoxyRecyclerView lists, rvHistory and rvList. The inflate
 * overloads create the views and pass the root to bind. bind looks up each id in turn and builds
 * the instance only if all ten are present; otherwise it throws with the name of the first missing
 * id.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;

public final class FilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * rvHistory and rvList share a type, so swapping their ids in the layout would not fail in bind;
   * only the ids tell them apart.
   */
  @NonNull
  public final EpoxyRecyclerView rvHistory;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvHistory;

  private FilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHistory, @NonNull EditText etSearch, @NonNull FrameLayout flSearch,
      @NonNull ImageView ivClear, @NonNull EpoxyRecyclerView rvHistory,
      @NonNull EpoxyRecyclerView rvList, @NonNull View topDivider, @NonNull TextView tvCancel,
      @NonNull TextView tvClean, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.clHistory = clHistory;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivClear = ivClear;
    this.rvHistory = rvHistory;
    this.rvList = rvList;
    this.topDivider = topDivider;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is an unattached tree whose root layout params
   * are not built against a container.
   */
  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied after inflating with false, so the returned binding always wraps the
   * layout root. With attachToParent true the parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups go from clHistory first to tvHistory last. A layout missing both etSearch and
    // tvClean reports only etSearch, since the break fires on the first null.
    missingId: {
      id = R.id.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      EpoxyRecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check; a root of another class throws
      // ClassCastException rather than the missing-view error below.
      return new FilterSearchBinding((ConstraintLayout) rootView, clHistory, etSearch, flSearch,
          ivClear, rvHistory, rvList, topDivider, tvCancel, tvClean, tvHistory);
    }
    // getResourceName yields the full package:type/entry form, so the message names the id as it
    // appears in resources, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
