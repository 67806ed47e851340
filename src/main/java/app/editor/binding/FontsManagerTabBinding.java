/*
 * Holds the back button, tab strip, toolbar container and ViewPager2 of a tabbed fonts screen
 * rooted in a ConstraintLayout. inflate builds that layout from its resource and passes the root
 * to bind. bind finds the four children by id in order and throws an exception naming the first
 * absent one.
 */
package app.editor.binding;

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

import com.fendevan.editorwidget.R;
import com.google.android.material.tabs.TabLayout;

public final class FontsManagerTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FontsManagerTabBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout toolBarLayout,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.toolBarLayout = toolBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FontsManagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachment is
    // left false here and done separately below.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_manager_tab_layout, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after the root was already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FontsManagerTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      // A nested ConstraintLayout found by id, distinct from the root even though both have the
      // same class.
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FontsManagerTabBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          toolBarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
