/*
 * Binds a layout whose root is a CardView to typed fields. bind looks up the image view and the
 * text view under the given root by resource id, then returns an instance holding them, or throws
 * naming the first id it could not find.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvName;

  private FilterItemBinding(@NonNull CardView rootView, @NonNull ImageView ivFilter,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so the code after the block reports that exact id. ivFilter is checked before
    // tvName.
    missingId: {
      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FilterItemBinding((CardView) rootView, ivFilter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
