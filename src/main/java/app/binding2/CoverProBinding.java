/*
 * Binds an existing card-like view with a ConstraintLayout root and exposes its cover frame, cover
 * image, pro badge image and title text. Only bind is offered, so the caller supplies the inflated
 * view, typically a list item. Each of the four children is looked up by id in order, and the
 * first one absent causes a NullPointerException naming its resource.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;

public final class CoverProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView pro;

  @NonNull
  public final TextView title;

  private CoverProBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout cover,
      @NonNull ImageView coverImage, @NonNull ImageView pro, @NonNull TextView title) {
    this.root = root;
    this.cover = cover;
    this.coverImage = coverImage;
    this.pro = pro;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoverProBinding bind(@NonNull View rootView) {
    int id;
    // The order flCover, ivCover, ivPro, tvTitle fixes which id the error reports. If only ivPro
    // and tvTitle are missing, the message names ivPro.
    missingId: {
      id = R.id.flCover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor is reached only after all four lookups succeed, so none of the public
      // fields can be null.
      return new CoverProBinding((ConstraintLayout) rootView, cover, coverImage, pro, title);
    }
    // getResourceName uses the root's Resources, so the reported name comes from the same package
    // the ids were resolved against.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
