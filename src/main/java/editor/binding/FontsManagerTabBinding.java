/*
 * Holds typed references to the back icon, tab strip, toolbar container and ViewPager2 of the
 * fonts manager tab layout. inflate() builds the view tree from the layout resource and hands it
 * to bind(). bind() finds each child by id and fails fast on the first one absent. The
 * ConstraintLayout root comes back from getRoot().
 */
package editor.binding;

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
    // Passing false lets parent supply layout params without attaching, so the inflater returns
    // the layout's own root rather than parent; the addView below does any attaching, and bind()
    // always receives the inflated view.
    View root = inflater.inflate(R.layout.editor_fragment_fonts_manager_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsManagerTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first missing
    // view; with ivBack present and tabLayout absent, the message names tabLayout and the later
    // ids are never checked.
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
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FontsManagerTabBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          toolBarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
