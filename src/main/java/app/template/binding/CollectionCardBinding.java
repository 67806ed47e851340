/*
 * Holds typed references to four child views of a card layout whose root is a ConstraintLayout, so
 * callers read fields instead of repeating lookups. A caller passes an already inflated root to
 * bind. bind finds each child by id and stops at the first one it cannot find, reporting that
 * view's resource name. Otherwise it returns an instance whose getRoot hands back the same root.
 * The fields are final and never change after bind returns.
 */
package app.template.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class CollectionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final TextView tvCollection;

  /**
   * Private, so bind is the only way to make an instance, and every field is non-null once it
   * exists.
   */
  private CollectionCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivCollection, @NonNull ImageView ivShadow,
      @NonNull TextView tvCollection) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCollection = ivCollection;
    this.ivShadow = ivShadow;
    this.tvCollection = tvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches by id in the order cardView, ivCollection, ivShadow, tvCollection. The root must be a
   * ConstraintLayout; if it is not, the cast at the end throws ClassCastException instead of the
   * missing-view error, even after all four lookups succeed.
   */
  @NonNull
  public static CollectionCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      return new CollectionCardBinding((ConstraintLayout) rootView, cardView, ivCollection,
          ivShadow, tvCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
