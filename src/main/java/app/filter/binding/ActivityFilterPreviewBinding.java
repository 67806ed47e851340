/*
 * Binds the activity_filter_preview layout, which has only a back ImageView and a ViewPager2 under
 * its ConstraintLayout root. inflate creates the views and delegates to bind. bind resolves both
 * ids in turn and then either constructs the binding or throws, naming the id that was not found.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.filter.R;

public final class ActivityFilterPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the AndroidX ViewPager2, so a view of another type under this id fails the assignment
   * with a ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFilterPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no parent-derived layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterPreviewBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is resolved before viewPager; whichever lookup fails first ends the block, and its id
    // is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFilterPreviewBinding((ConstraintLayout) rootView, ivBack, viewPager);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
