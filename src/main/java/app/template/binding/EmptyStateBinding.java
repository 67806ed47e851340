/*
 * Wraps an empty-state layout rooted in a ConstraintLayout. bind finds two TextViews and an
 * ImageView by id and stores them in final fields, and getRoot returns the root that was passed
 * in.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view that carries this id must be a TextView or one of its
   * subclasses. A view of another type makes the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final TextView btTellUs;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btTellUs,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btTellUs = btTellUs;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every child is required: the method returns only after all three lookups succeed. Otherwise it
   * throws a NullPointerException naming the first absent id, checked in the order btTellUs,
   * ivEmpty, tvEmpty.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btTellUs;
      TextView btTellUs = ViewBindings.findChildViewById(rootView, id);
      if (btTellUs == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, btTellUs, ivEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
