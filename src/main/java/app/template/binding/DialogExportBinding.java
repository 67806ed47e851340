/*
 * Gives typed access to the views of the export dialog layout. The inflate overloads create the
 * tree from R.layout.dialog_fragment_export and pass its root to bind. bind resolves seven
 * required children by id in order, stopping at the first that is absent, and then builds the
 * instance through the private constructor. All view fields are final and set once, so callers can
 * read them without null checks.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

/**
 * Binding class for {@link R.layout#dialog_fragment_export}.
 */
public final class DialogExportBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flCreateTemplate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVnLogo;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvExportVideoToVn;

  @NonNull
  public final TextView tvVn;

  @NonNull
  public final TextView tvWhatAreTemplate;

  /**
   * Reached only from bind once every child lookup has returned a view.
   */
  private DialogExportBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flCreateTemplate, @NonNull ImageView ivClose,
      @NonNull ImageView ivVnLogo, @NonNull TextView tvExport, @NonNull TextView tvExportVideoToVn,
      @NonNull TextView tvVn, @NonNull TextView tvWhatAreTemplate) {
    this.root = root;
    this.flCreateTemplate = flCreateTemplate;
    this.ivClose = ivClose;
    this.ivVnLogo = ivVnLogo;
    this.tvExport = tvExport;
    this.tvExportVideoToVn = tvExportVideoToVn;
    this.tvVn = tvVn;
    this.tvWhatAreTemplate = tvWhatAreTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then receives no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that could not be found, which the lines after the
    // block turn into a readable name.
    missingId: {
      id = R.id.flCreateTemplate;
      FrameLayout flCreateTemplate = ViewBindings.findChildViewById(rootView, id);
      if (flCreateTemplate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The field name ivVnLogo differs in case from the id ivVNLogo. Renaming the id in the
      // layout means changing this reference too.
      id = R.id.ivVNLogo;
      ImageView ivVnLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVnLogo == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvExportVideoToVn;
      TextView tvExportVideoToVn = ViewBindings.findChildViewById(rootView, id);
      if (tvExportVideoToVn == null) {
        break missingId;
      }

      // As with the logo, the field tvVn maps to the id tvVN.
      id = R.id.tvVN;
      TextView tvVn = ViewBindings.findChildViewById(rootView, id);
      if (tvVn == null) {
        break missingId;
      }

      id = R.id.tvWhatAreTemplate;
      TextView tvWhatAreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatAreTemplate == null) {
        break missingId;
      }

      return new DialogExportBinding((ConstraintLayout) rootView, flCreateTemplate, ivClose,
          ivVnLogo, tvExport, tvExportVideoToVn, tvVn, tvWhatAreTemplate);
    }
    // Example: if tvExport is absent, the block exits with id equal to R.id.tvExport, and the
    // message ends with a name of the form package:id/tvExport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
