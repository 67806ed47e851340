/*
 * Binds the activity_filter_search layout: a ClearableSubtitleEditText for input, two
 * EpoxyRecyclerViews for history and results, and a cancel text view, all under a ConstraintLayout
 * root. inflate creates the root, and bind resolves the four children by id. The binding is built
 * only when every child is present; otherwise bind throws with the name of the first missing id.
 */
package app.filter.binding;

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
import com.fendevan.common.widget.ClearableSubtitleEditText;
import com.fendevan.filter.R;

public final class ActivityFilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableSubtitleEditText searchEdit;

  /**
   * Looked up by R.id.rvHistory, while list comes from R.id.rvList. Both fields have the same
   * type, so mixing up the two ids would still compile.
   */
  @NonNull
  public final EpoxyRecyclerView historyList;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final TextView cancelText;

  private ActivityFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableSubtitleEditText searchEdit, @NonNull EpoxyRecyclerView historyList,
      @NonNull EpoxyRecyclerView list, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.historyList = historyList;
    this.list = list;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(R.layout.activity_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input field is checked first, then the two lists, then cancel; this order decides
      // which id the exception names when several are missing.
      id = R.id.etSearch;
      ClearableSubtitleEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      EpoxyRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // historyList and list share a type, so their positions in this call must match the
      // constructor's parameters exactly.
      return new ActivityFilterSearchBinding((ConstraintLayout) rootView, searchEdit, historyList,
          list, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
