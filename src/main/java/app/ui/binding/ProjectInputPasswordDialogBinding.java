/*
 * Gives typed access to the project password dialog. inflate builds the layout and hands the root
 * to bind, which finds the input field, the clear, close and lock icons, and the tvConfirm and
 * tvWrongTips texts, and keeps them with the ConstraintLayout root. The same root also backs the
 * public layout field. Every view field is final and set once by the private constructor, so a
 * binding keeps pointing at the views it was built with. bind throws a NullPointerException naming
 * the first required ID that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class ProjectInputPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWrongTips;

  private ProjectInputPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull EditText etInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivLock, @NonNull TextView tvConfirm,
      @NonNull TextView tvWrongTips) {
    this.rootView = rootView;
    this.layout = layout;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.tvConfirm = tvConfirm;
    this.tvWrongTips = tvWrongTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectInputPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; set LayoutParams when
    // adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectInputPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the inflated root that bind
    // expects; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_project_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectInputPasswordDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting first makes a wrongly typed root fail with ClassCastException before any child
      // lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvWrongTips;
      TextView tvWrongTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTips == null) {
        break missingId;
      }

      return new ProjectInputPasswordDialogBinding((ConstraintLayout) rootView, layout, etInput,
          ivClear, ivClose, ivLock, tvConfirm, tvWrongTips);
    }
    // id holds the failing lookup. If etInput through ivLock were found but tvConfirm was not, it
    // is R.id.tvConfirm, and getResourceName gives package:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
