/*
 * Holds typed references to the views of the collection detail layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_collection_detail,
 * may add it to a parent, and then hands the root to bind. bind looks up each required child by id
 * in a fixed order. It either returns an instance with every view filled in or throws, so a
 * returned instance never holds a null view.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding class for {@link R.layout#fragment_collection_detail}.
 */
public final class CollectionDetailBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. That view must be a CoordinatorLayout, or construction fails
   * with a ClassCastException after all children were found.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCollapsing;

  @NonNull
  public final RecyclerView rvPatterns;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCollectionDescription;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvTopCollectionTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CollectionDetailBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCollapsing, @NonNull RecyclerView rvPatterns,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvCollectionDescription, @NonNull TextView tvCollectionTitle,
      @NonNull TextView tvTopCollectionTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.llCollapsing = llCollapsing;
    this.rvPatterns = rvPatterns;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCollectionDescription = tvCollectionDescription;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvTopCollectionTitle = tvTopCollectionTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without attaching yet. The attach happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required view throws
    // here even after addView has run.
    return bind(root);
  }

  @NonNull
  public static CollectionDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id being searched,
    // so the code after the block knows which view was absent.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when
      // nothing matches.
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

      id = R.id.rvPatterns;
      RecyclerView rvPatterns = ViewBindings.findChildViewById(rootView, id);
      if (rvPatterns == null) {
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

      // Reached only when all eight lookups returned views.
      return new CollectionDetailBinding((CoordinatorLayout) rootView, appBarLayout, ivBack,
          llCollapsing, rvPatterns, smartRefreshLayout, tvCollectionDescription, tvCollectionTitle,
          tvTopCollectionTitle);
    }
    // Example: if llCollapsing is absent, the block is left with id equal to R.id.llCollapsing and
    // the lookups from rvPatterns onward never run. getResourceName then gives a name in the form
    // package:id/llCollapsing.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as an exception rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
