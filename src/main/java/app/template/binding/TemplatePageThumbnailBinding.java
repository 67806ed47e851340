/*
 * Binds a thumbnail layout whose root is a ConstraintLayout holding a CardView, an ImageView and a
 * TextView. The bind method takes an already inflated view, looks up the three children by id in a
 * fixed order, and stores them in public final fields. It throws a NullPointerException naming the
 * first id that is not found, so a built instance never has a null field.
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

public final class TemplatePageThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTemplatePageIndex;

  private TemplatePageThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvThumbnail, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvTemplatePageIndex) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.tvTemplatePageIndex = tvTemplatePageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePageThumbnailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Lookups run as cvThumbnail, then ivThumbnail, then tvTemplatePageIndex. For example, if only
    // ivThumbnail is absent, cvThumbnail is found, the block is left with id set to ivThumbnail,
    // and tvTemplatePageIndex is never searched.
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTemplatePageIndex;
      TextView tvTemplatePageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePageIndex == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view exception.
      return new TemplatePageThumbnailBinding((ConstraintLayout) rootView, cvThumbnail, ivThumbnail,
          tvTemplatePageIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
