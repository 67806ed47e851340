/*
 * Holds direct references to the views of the activity_filter_collection layout, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up eight child views by id in a fixed order and builds the instance
 * only when all of them are found. The root must be a ConstraintLayout because bind casts it.
 * Every field is final, so the references never change once built.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.filter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFilterCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCollapsing;

  /**
   * Epoxy-backed list. Its id rvList is also used for the list field in
   * ActivityFilterSearchBinding, but each bind searches only under its own root, so the shared id
   * does not clash.
   */
  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCollectionDescription;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvTopCollectionTitle;

  private ActivityFilterCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCollapsing, @NonNull EpoxyRecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvCollectionDescription, @NonNull TextView tvCollectionTitle,
      @NonNull TextView tvTopCollectionTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.llCollapsing = llCollapsing;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCollectionDescription = tvCollectionDescription;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvTopCollectionTitle = tvTopCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root gets no layout parameters
    // from a parent and is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while the false flag keeps
    // the view detached so that attachment happens only in the next step, under the caller's
    // control.
    View root = inflater.inflate(R.layout.activity_filter_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because the
    // block can only end by returning, the code after it runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCollapsing;
      LinearLayout llCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (llCollapsing == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCollectionDescription;
      TextView tvCollectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionDescription == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitle;
      TextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tvTopCollectionTitle;
      TextView tvTopCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCollectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given a view from a different layout.
      return new ActivityFilterCollectionBinding((ConstraintLayout) rootView, appBarLayout, ivBack,
          llCollapsing, rvList, smartRefreshLayout, tvCollectionDescription, tvCollectionTitle,
          tvTopCollectionTitle);
    }
    // Turns the numeric id into its full resource name for the message; a missing ivBack, for
    // example, gives a name ending in id/ivBack. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
