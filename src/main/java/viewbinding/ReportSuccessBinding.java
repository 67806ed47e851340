/*
 * Binds one dialog layout whose LinearLayout root holds a single required TextView, exposed as
 * confirmButton; inflate creates the views and bind checks that the button exists before wrapping
 * them.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * The view binding of layout material_dialog_report_success (in the shape the view-binding compiler writes).
 */
public final class ReportSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  private ReportSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind gets the new root, not the parent that
    // LayoutInflater would return if asked to attach.
    View root = inflater.inflate(R.layout.material_dialog_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ReportSuccessBinding((LinearLayout) rootView, confirmButton);
    }
    // Reached only when confirmButton is absent; the resource name of its id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
