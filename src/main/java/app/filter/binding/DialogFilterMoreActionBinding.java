/*
 * Typed references to the LinearLayout root and three TextViews of dialog_filter_more_action.
 * inflate creates the view tree and passes its root to bind. bind resolves the three ids in order
 * and throws on the first one absent, so a returned binding never holds a null view.
 */
package app.filter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.filter.R;

/**
 * Binding of the filter sheet's "more" menu (layout dialog_filter_more_action, FilterMoreActionDialog):
 * create a custom filter, copy the filter, paste a copied one.
 */
public final class DialogFilterMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstAction;

  @NonNull
  public final TextView tvSecondAction;

  @NonNull
  public final TextView tvPaste;

  private DialogFilterMoreActionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstAction,
      @NonNull TextView tvSecondAction, @NonNull TextView tvPaste) {
    this.rootView = rootView;
    this.tvFirstAction = tvFirstAction;
    this.tvSecondAction = tvSecondAction;
    this.tvPaste = tvPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_* attributes are not
    // applied through a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. With attach false the inflater returns the
    // layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.dialog_filter_more_action, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterMoreActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id naming
    // the first TextView not found.
    missingId: {
      id = R.id.tvFirstAction;
      TextView tvFirstAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAction == null) {
        break missingId;
      }

      id = R.id.tvSecondAction;
      TextView tvSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondAction == null) {
        break missingId;
      }

      // Checked last. The constructor is reached only after all three TextViews have been found.
      id = R.id.tvPaste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new DialogFilterMoreActionBinding((LinearLayout) rootView, tvFirstAction, tvSecondAction, tvPaste);
    }
    // getResourceName supplies the package:type/entry name of the missing id for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
