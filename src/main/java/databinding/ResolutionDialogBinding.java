/*
 * Wraps the inflated dialog_resolution_format layout: a LinearLayout root with the cmButton and
 * inButton rows and their ivCm and ivIn images. Both inflate overloads finish in bind, which looks
 * up the four views in a fixed order and returns them together only when all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the resolution format sheet (layout dialog_resolution_format): the px/cm and px/in rows and the check mark of each.
 */
public final class ResolutionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cmButton;

  @NonNull
  public final LinearLayout inButton;

  @NonNull
  public final ImageView ivCm;

  @NonNull
  public final ImageView ivIn;

  /**
   * Reached only from bind after each lookup succeeded, so every field is non-null.
   */
  private ResolutionDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cmButton, @NonNull LinearLayout inButton, @NonNull ImageView ivCm, @NonNull ImageView ivIn) {
    this.rootView = rootView;
    this.cmButton = cmButton;
    this.inButton = inButton;
    this.ivCm = ivCm;
    this.ivIn = ivIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself. parent only supplies its layout params, and addView
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_resolution_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolutionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cmButton, inButton, ivCm, ivIn. If ivCm is absent, id holds R.id.ivCm at the
    // break and ivIn is never searched for.
    missingId: {
      id = R.id.cmButton;
      LinearLayout cmButton = ViewBindings.findChildViewById(rootView, id);
      if (cmButton == null) {
        break missingId;
      }

      id = R.id.inButton;
      LinearLayout inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.ivCm;
      ImageView ivCm = ViewBindings.findChildViewById(rootView, id);
      if (ivCm == null) {
        break missingId;
      }

      id = R.id.ivIn;
      ImageView ivIn = ViewBindings.findChildViewById(rootView, id);
      if (ivIn == null) {
        break missingId;
      }

      return new ResolutionDialogBinding((LinearLayout) rootView, cmButton, inButton, ivCm, ivIn);
    }
    // getResourceName turns the int ID into its package:id/name form, so the message shows a
    // readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
