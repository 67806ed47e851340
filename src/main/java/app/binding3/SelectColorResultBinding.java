/*
 * Binds the material_search_filter_select_color_result layout: a LinearLayout root holding one
 * CardView. inflate builds the tree and passes it to bind, which finds the CardView before
 * constructing the object, so cardViewColor is never null on an instance. If it is missing, bind
 * throws an exception naming its ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class SelectColorResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewColor;

  private SelectColorResultBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewColor) {
    this.rootView = rootView;
    this.cardViewColor = cardViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectColorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectColorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.material_search_filter_select_color_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectColorResultBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.cardViewColor when the error path runs.
    missingId: {
      id = R.id.cardViewColor;
      CardView cardViewColor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewColor == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing CardView is reported before a wrong root
      // type.
      return new SelectColorResultBinding((LinearLayout) rootView, cardViewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
