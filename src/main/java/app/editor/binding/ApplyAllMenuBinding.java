/*
 * Binds an inflated apply-all menu: two buttons (apply and cancel) and three text views (content,
 * tip and title). The static bind method checks the five IDs in order and breaks to a single error
 * path at the first missing one, which throws with that ID's resource name. A successful lookup
 * ends by casting the root to ApplyAllMenuLayout and passing the views to the private constructor.
 */
package app.editor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.ApplyAllMenuLayout;
import com.fendevan.editorwidget.R;

public final class ApplyAllMenuBinding implements ViewBinding {
  @NonNull private final ApplyAllMenuLayout rootView;

  @NonNull public final Button applyButton;

  @NonNull public final Button cancelButton;

  @NonNull public final TextView contentText;

  @NonNull public final TextView tipText;

  @NonNull public final TextView titleText;

  /**
   * The three TextView parameters share a type, so swapping contentText, tipText or titleText here
   * or in the call to this constructor would still compile but wire the wrong views.
   */
  private ApplyAllMenuBinding(@NonNull ApplyAllMenuLayout rootView, @NonNull Button applyButton,
      @NonNull Button cancelButton, @NonNull TextView contentText, @NonNull TextView tipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ApplyAllMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyAllMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.btApply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The tvTitle ID is also used by AlphaMenuBinding; this is harmless because the search stays
      // below this rootView.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; the views are not checked
      // again after this point.
      return new ApplyAllMenuBinding((ApplyAllMenuLayout) rootView, btApply, btCancel, tvContent,
          tvTip, tvTitle);
    }
    // The exception is a NullPointerException carrying the resource name, for example "Missing
    // required view with ID: " followed by the name of btCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
