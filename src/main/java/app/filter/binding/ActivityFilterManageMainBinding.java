/*
 * Binds the activity_filter_manage_main layout: a tab layout, a back image, a title bar and a
 * NoScrollViewPager under a ConstraintLayout root. inflate produces the root, and bind resolves
 * the four children in order, failing fast with the first missing id. The fields are final and set
 * only by the private constructor, so an instance exists only when every view was found.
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

import com.fendevan.filter.R;
import com.fendevan.filter.manage.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFilterManageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up by R.id.rlTitleBar; the field name does not follow the id.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Typed as the app's NoScrollViewPager, so a view of another class under this id fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager vpFilter;

  private ActivityFilterManageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout filterTabLayout, @NonNull ImageView ivBack,
      @NonNull RelativeLayout titleBarLayout, @NonNull NoScrollViewPager vpFilter) {
    this.rootView = rootView;
    this.filterTabLayout = filterTabLayout;
    this.ivBack = ivBack;
    this.titleBarLayout = titleBarLayout;
    this.vpFilter = vpFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterManageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterManageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_manage_main, parent, false);
    // With attachToParent true, parent must not be null. The view is then added with the layout
    // parameters the inflater built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterManageMainBinding bind(@NonNull View rootView) {
    int id;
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
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.vpFilter;
      NoScrollViewPager vpFilter = ViewBindings.findChildViewById(rootView, id);
      if (vpFilter == null) {
        break missingId;
      }

      return new ActivityFilterManageMainBinding((ConstraintLayout) rootView, filterTabLayout,
          ivBack, titleBarLayout, vpFilter);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
