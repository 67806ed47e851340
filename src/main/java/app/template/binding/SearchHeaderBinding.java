/*
 * Wraps a layout whose root is a single TextView and has no child views to look up.
 */
package app.template.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private SearchHeaderBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming the parameter; the cast below
    // then fails for any root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchHeaderBinding((TextView) rootView);
  }
}
