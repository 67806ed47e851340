/*
 * Holds typed references to the views of the remove_confirm layout. inflate() inflates the layout
 * and passes its root to bind(). bind() looks up each child by id and throws if one is missing;
 * getRoot() returns the LinearLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

/**
 * Binds remove_confirm (RemoveConfirmDialog): the check row with its box, cancel and confirm.
 */
public final class RemoveConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkRow;

  @NonNull
  public final TextView confirmButton;

  private RemoveConfirmBinding(@NonNull LinearLayout root, @NonNull TextView cancelButton,
      @NonNull CheckBox checkBox, @NonNull LinearLayout checkRow, @NonNull TextView confirmButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkRow = checkRow;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This form inflates without a parent, so the root's layout params from the XML are not applied.
   */
  @NonNull
  public static RemoveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand below, so bind() receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.remove_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. A break therefore leaves id naming the first missing
    // view, which the message below reports, and later views are not looked up.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkRow;
      LinearLayout checkRow = ViewBindings.findChildViewById(rootView, id);
      if (checkRow == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's LinearLayout root; a root of another
      // type throws ClassCastException.
      return new RemoveConfirmBinding((LinearLayout) rootView, cancelButton, checkBox, checkRow,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
