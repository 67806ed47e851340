package app.template.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class SeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeeMore;

  private SeeMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSeeMore) {
    this.rootView = rootView;
    this.ivSeeMore = ivSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root with an ivSeeMore child. A missing child throws
   * NullPointerException with its resource name; a different root type throws ClassCastException.
   */
  @NonNull
  public static SeeMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivSeeMore;
      ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeMore == null) {
        break missingId;
      }

      return new SeeMoreBinding((ConstraintLayout) rootView, ivSeeMore);
    }
    // Only reached when ivSeeMore is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
