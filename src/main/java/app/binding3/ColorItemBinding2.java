/*
 * Wraps a CardView color entry holding a selection check box, a color image and a label, exposing
 * each as a typed field. bind resolves cbSelect, ivColor and tvColor beneath the root in that
 * order and constructs the holder only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class ColorItemBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final TextView colorText;

  private ColorItemBinding2(@NonNull CardView rootView, @NonNull CheckBox selectBox,
      @NonNull ImageView colorIcon, @NonNull TextView colorText) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.colorIcon = colorIcon;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups succeed, so missing children are reported
      // before a root type mismatch.
      return new ColorItemBinding2((CardView) rootView, selectBox, colorIcon, colorText);
    }
    // If ivColor is absent, id still holds that id on leaving the block, and getResourceName turns
    // it into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
