/*
 * Binds the template preview screen: a ConstraintLayout root with grid and list FrameLayouts, a
 * LinearLayout toggle row, a back icon, a StatusBarSizeView and a ViewPager2. inflate creates the
 * layout and passes its root to bind, which resolves the six children by id in a fixed order. A
 * binding is returned only when all six are found; otherwise bind throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.common.widget.StatusBarSizeView;
import com.fendevan.template.R;

public final class TemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGridLayout;

  @NonNull
  public final FrameLayout flListLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llToggleLayout;

  @NonNull
  public final StatusBarSizeView statusBar;

  @NonNull
  public final ViewPager2 viewPager;

  private TemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flGridLayout, @NonNull FrameLayout flListLayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout llToggleLayout,
      @NonNull StatusBarSizeView statusBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flGridLayout = flGridLayout;
    this.flListLayout = flListLayout;
    this.ivBack = ivBack;
    this.llToggleLayout = llToggleLayout;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the return value is always the inflated
    // root. When attachToParent is true the root is added to parent afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      // Both FrameLayouts are looked up first. If flGridLayout is absent, the block breaks before
      // any other id is tried.
      id = R.id.flGridLayout;
      FrameLayout flGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (flGridLayout == null) {
        break missingId;
      }

      id = R.id.flListLayout;
      FrameLayout flListLayout = ViewBindings.findChildViewById(rootView, id);
      if (flListLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llToggleLayout;
      LinearLayout llToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llToggleLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // A view of a class other than StatusBarSizeView under R.id.statusBar makes this assignment
      // throw ClassCastException rather than the missing-view error.
      StatusBarSizeView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TemplatePreviewBinding((ConstraintLayout) rootView, flGridLayout, flListLayout,
          ivBack, llToggleLayout, statusBar, viewPager);
    }
    // getResourceName maps the saved id back to its name, so a missing viewPager gives a message
    // ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
