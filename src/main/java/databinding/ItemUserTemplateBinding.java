/*
 * Holds the views of one item_user_template grid cell. bind casts the given view to LinearLayout,
 * and the constructor resolves eight children by ID with ViewBindings.findChildViewById. There is
 * no inflate method, so callers must supply an already inflated root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

/** The views of item_user_template (a user's template in the grid list) that UserTemplateModel binds. */
public final class ItemUserTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPageCount;

  /**
   * clPageCount, flDuration and clFootage are typed as plain View, so this binding does not depend
   * on their concrete layout classes. The text views inside them are held as separate fields.
   */
  @NonNull
  public final View clPageCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View flDuration;

  @NonNull
  public final TextView tvFootageCount;

  @NonNull
  public final View clFootage;

  @NonNull
  public final TextView tvLabel;

  /**
   * Lookups run straight through in field order with no early exit. findChildViewById searches the
   * root's descendants, not the root itself.
   */
  private ItemUserTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
    this.tvPageCount = ViewBindings.findChildViewById(rootView, R.id.tvPageCount);
    this.clPageCount = ViewBindings.findChildViewById(rootView, R.id.clPageCount);
    this.tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
    this.flDuration = ViewBindings.findChildViewById(rootView, R.id.flDuration);
    this.tvFootageCount = ViewBindings.findChildViewById(rootView, R.id.tvFootageCount);
    this.clFootage = ViewBindings.findChildViewById(rootView, R.id.clFootage);
    this.tvLabel = ViewBindings.findChildViewById(rootView, R.id.tvLabel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTemplateBinding bind(@NonNull View rootView) {
    return new ItemUserTemplateBinding((LinearLayout) rootView);
  }
}
