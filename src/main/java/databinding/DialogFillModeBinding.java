/*
 * Holds typed references into dialog_fill_mode: a close ImageView, three mode TextViews (auto,
 * fill and preview) and an ImageView for each, under a LinearLayout root. inflate builds the tree
 * and hands it to bind, which resolves all seven children by id and throws an exception naming the
 * first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flow.R;

/**
 * Views of the image fill mode sheet (layout dialog_fill_mode): close, the three modes and the
 * mark beside each.
 */
public final class DialogFillModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAuto;

  /**
   * Unlike the other btn fields, this one is an ImageView, so TextView setters are not available
   * on it.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnFill;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Private; bind supplies every argument, in the same order as the fields.
   */
  private DialogFillModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuto,
      @NonNull ImageView btnClose, @NonNull TextView btnFill, @NonNull TextView btnPreview,
      @NonNull ImageView ivAuto, @NonNull ImageView ivFill, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnClose = btnClose;
    this.btnFill = btnFill;
    this.btnPreview = btnPreview;
    this.ivAuto = ivAuto;
    this.ivFill = ivFill;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; attachment is false, so the inflater returns the
    // root.
    View root = inflater.inflate(R.layout.dialog_fill_mode, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is btnAuto, btnClose, btnFill, btnPreview, ivAuto, ivFill, ivPreview; id is
      // updated before each lookup, so the break leaves the id of the one that failed.
      id = R.id.btnAuto;
      TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFill;
      TextView btnFill = ViewBindings.findChildViewById(rootView, id);
      if (btnFill == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivFill;
      ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
      if (ivFill == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new DialogFillModeBinding((LinearLayout) rootView, btnAuto, btnClose, btnFill,
          btnPreview, ivAuto, ivFill, ivPreview);
    }
    // getResourceName converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
