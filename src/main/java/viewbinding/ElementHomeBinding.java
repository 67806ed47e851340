/*
 * Connects a home layout to code: a header row holding a nested search header, a divider, a
 * spacer, a tab strip and a pager, all under a ConstraintLayout root. inflate builds the view tree
 * and hands it to bind. bind finds each child by id, wraps the search header in its own binding,
 * and fails fast with the first missing id. Callers keep the returned object and reach views
 * through its final fields, while getRoot gives the top view to place on screen.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.flowmaterial.R;
import com.google.android.material.tabs.TabLayout;

public final class ElementHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clHeader;

  @NonNull
  public final View division;

  /**
   * Sub-binding over the included search header view rather than the raw view, so that header's
   * own children are reachable as fields.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final View space;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ElementHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clHeader,
      @NonNull View division, @NonNull SearchHeaderBinding searchHeader, @NonNull View space,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.division = division;
    this.searchHeader = searchHeader;
    this.space = space;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root gets layout params
   * generated by parent while staying detached. It is then added by hand only when attachToParent
   * is true, which requires parent to be non-null.
   */
  @NonNull
  public static ElementHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_fragment_element_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clHeader;
      LinearLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.searchHeader;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // The search header is found as a plain View and then bound through SearchHeaderBinding; any
      // exception that call throws leaves this method directly, skipping the missing-id message
      // below.
      SearchHeaderBinding binding_searchHeader;
      binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ElementHomeBinding((ConstraintLayout) rootView, clHeader, division,
          binding_searchHeader, space, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
