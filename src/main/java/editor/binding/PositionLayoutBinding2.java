/*
 * Wraps an inflated PositionLayout and resolves its close icon, tab strip and pager by id. bind is
 * the only entry. It either returns a binding with all three set, or throws NullPointerException
 * naming the first missing id in the order ivClose, tabLayout, viewPager.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.position.PositionLayout;
import com.google.android.material.tabs.TabLayout;

public final class PositionLayoutBinding2 implements ViewBinding {
  @NonNull
  private final PositionLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PositionLayoutBinding2(@NonNull PositionLayout root, @NonNull ImageView ivClose,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root already typed as PositionLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public PositionLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionLayoutBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The root must be a PositionLayout. This cast runs only after all three lookups succeed, so
      // a wrong root type fails with ClassCastException instead of the missing-id message.
      return new PositionLayoutBinding2((PositionLayout) rootView, ivClose, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
