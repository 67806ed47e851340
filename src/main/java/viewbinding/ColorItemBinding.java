/*
 * Binds the children of a color entry whose root is a CardView: two image views, a RelativeLayout
 * and a text view, all required. bind finds them by id in declaration order, and the private
 * constructor only stores what bind found, so every public field is non-null once an instance
 * exists.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RelativeLayout llAddColorPick;

  @NonNull
  public final TextView tvColor;

  private ColorItemBinding(@NonNull CardView rootView, @NonNull ImageView ivColor,
      @NonNull ImageView ivRemove, @NonNull RelativeLayout llAddColorPick,
      @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivRemove = ivRemove;
    this.llAddColorPick = llAddColorPick;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id just before its search, so when a lookup returns null the labeled break
   * leaves id holding exactly that view's id, which the code after the block turns into a resource
   * name.
   */
  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivColor;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.llAddColorPick;
      RelativeLayout llAddColorPick = ViewBindings.findChildViewById(rootView, id);
      if (llAddColorPick == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      return new ColorItemBinding((CardView) rootView, ivColor, ivRemove, llAddColorPick, tvColor);
    }
    // getResourceName returns the full package:type/entry form, so the exception message carries a
    // readable name for the missing view rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
