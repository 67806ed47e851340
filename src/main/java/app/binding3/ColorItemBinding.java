/*
 * Gives typed access to the five children of a color item card: two images, an add-color layout, a
 * text and a plain background view. bind looks them up in a fixed order and stops at the first one
 * that is absent. Only when all five are present does it build the binding around the root cast to
 * CardView. The caller must supply an already inflated view, since bind is the only factory.
 */
package app.binding3;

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
  private final CardView rootCard;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final RelativeLayout addColorLayout;

  @NonNull
  public final TextView colorText;

  /**
   * Typed only as View, so any view class with id tvColorBG satisfies the lookup, and no subclass
   * methods are reachable through this field.
   */
  @NonNull
  public final View colorBackground;

  private ColorItemBinding(@NonNull CardView rootCard, @NonNull ImageView colorImage,
      @NonNull ImageView removeButton, @NonNull RelativeLayout addColorLayout,
      @NonNull TextView colorText, @NonNull View colorBackground) {
    this.rootCard = rootCard;
    this.colorImage = colorImage;
    this.removeButton = removeButton;
    this.addColorLayout = addColorLayout;
    this.colorText = colorText;
    this.colorBackground = colorBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Suppose ivColor and ivRemove resolve but llAddColorPick does not. The break leaves id equal
    // to R.id.llAddColorPick, so the message names that view even if tvColor and tvColorBG are
    // absent too.
    missingId: {
      id = R.id.ivColor;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.llAddColorPick;
      RelativeLayout addColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addColorLayout == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.tvColorBG;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a CardView gives a
      // ClassCastException rather than the missing-view message.
      return new ColorItemBinding((CardView) rootView, colorImage, removeButton, addColorLayout,
          colorText, colorBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
