/*
 * Binds a LinearLayout-rooted view to its single required TextView, tvAreaCategory. bind looks the
 * child up by id and either returns the holder or throws, so no partial holder is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class AreaCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaCategory;

  private AreaCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaCategory) {
    this.rootView = rootView;
    this.tvAreaCategory = tvAreaCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaCategoryBinding bind(@NonNull View rootView) {
    int id = R.id.tvAreaCategory;
    // findChildViewById searches only among rootView's descendants, and a null result means the
    // layout lacks this id.
    TextView tvAreaCategory = ViewBindings.findChildViewById(rootView, id);
    if (tvAreaCategory == null) {
      // The id is resolved to its resource name, in the form package:type/entry, so the message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the root is a LinearLayout, and any other root type throws
    // ClassCastException.
    return new AreaCategoryBinding((LinearLayout) rootView, tvAreaCategory);
  }
}
