/*
 * Inflates or binds the subtitle style screen: a more icon, a status view, a tab layout and a
 * ViewPager2, all under a ConstraintLayout root. The inflate method always inflates without
 * attaching, adds the root to the parent itself when asked, and then hands the result to bind. The
 * bind method finds the four children by ID in order and throws with the resource name of the
 * first one that is missing.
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

import com.classic.common.MultipleStatusView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.R;
import com.google.android.material.tabs.TabLayout;

public final class EditorSubtitleStyleBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ImageView moreIcon;

  @NonNull public final MultipleStatusView statusView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager2 viewPager;

  private EditorSubtitleStyleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView moreIcon, @NonNull MultipleStatusView statusView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.moreIcon = moreIcon;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * The layout is inflated with attachToParent false, so inflate returns the layout's own root
   * rather than the parent; bind needs that root to cast to ConstraintLayout. The parent only
   * supplies layout parameters at this step.
   */
  @NonNull
  public static EditorSubtitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_subtitle_style, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorSubtitleStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block; id keeps the failing value for the error
    // message.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusView == null) {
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

      // Succeeds only if the bound root is a ConstraintLayout, which holds for views produced by
      // inflate from editor_subtitle_style.
      return new EditorSubtitleStyleBinding((ConstraintLayout) rootView, ivMore, multipleStatusView,
          tabLayout, viewPager);
    }
    // Reached only when a lookup breaks out of the block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
