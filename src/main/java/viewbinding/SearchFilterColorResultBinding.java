/*
 * Binds a small layout with a LinearLayout root and one CardView child. The inflate overloads
 * build it from R.layout.material_search_filter_select_color_result and call bind. bind finds the
 * CardView at R.id.cardViewColor or throws a NullPointerException naming that resource.
 */
package viewbinding;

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

public final class SearchFilterColorResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewColor;

  private SearchFilterColorResultBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewColor) {
    this.rootView = rootView;
    this.cardViewColor = cardViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterColorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterColorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root for bind. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.material_search_filter_select_color_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterColorResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewColor;
      CardView cardViewColor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewColor == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails with ClassCastException
      // even though the CardView was found.
      return new SearchFilterColorResultBinding((LinearLayout) rootView, cardViewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
