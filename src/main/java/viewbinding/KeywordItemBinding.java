/*
 * Binds a keyword entry whose root LinearLayout holds a single required text view; the root is
 * also exposed as contentLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class KeywordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvKeyword;

  private KeywordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // contentLayout is the root itself, obtained by cast, so there is no lookup to fail; a root
      // of another type throws ClassCastException here before tvKeyword is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvKeyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // Root and contentLayout are the same object, passed twice so both the ViewBinding root and
      // the named field refer to it.
      return new KeywordItemBinding((LinearLayout) rootView, contentLayout, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
