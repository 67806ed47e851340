/*
 * Gives typed access to the activity_filter_manage_main layout: its ConstraintLayout root, a
 * TabLayout, a ViewPager, a RelativeLayout and an ImageView, all found by id. inflate builds the
 * tree, and bind checks that each of the four child ids resolves before it calls the private
 * constructor.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fendevan.filter.R;
import com.google.android.material.tabs.TabLayout;

public final class FilterManageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * filterTabLayout comes from the Material components library, and vpFilter is the androidx
   * ViewPager, not ViewPager2. The layout must use these classes or subclasses for the assignments
   * in bind to succeed.
   */
  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ViewPager vpFilter;

  private FilterManageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout filterTabLayout, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitleBar, @NonNull ViewPager vpFilter) {
    this.rootView = rootView;
    this.filterTabLayout = filterTabLayout;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
    this.vpFilter = vpFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterManageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater so that bind gets the layout
   * root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FilterManageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_manage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterManageMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If rlTitleBar is missing, filterTabLayout and ivBack have already been found, id holds
    // R.id.rlTitleBar, and the throw below reports that name.
    missingId: {
      id = R.id.filterTabLayout;
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.vpFilter;
      ViewPager vpFilter = ViewBindings.findChildViewById(rootView, id);
      if (vpFilter == null) {
        break missingId;
      }

      return new FilterManageMainBinding((ConstraintLayout) rootView, filterTabLayout, ivBack,
          rlTitleBar, vpFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
