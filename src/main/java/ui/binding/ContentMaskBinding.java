/*
 * Binds a view tree rooted at a ConstraintLayout and exposes three required descendants found by
 * id. bind tries clContent, ivMask and tvContent in that order and stops at the first one that is
 * absent. It reports that id by its resource name in a NullPointerException; otherwise it returns
 * a binding holding the root and all three views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class ContentMaskBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvContent;

  private ContentMaskBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivMask,
      @NonNull TextView tvContent
  ) {
    this.root = rootView;
    this.clContent = clContent;
    this.ivMask = ivMask;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentMaskBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when the block is left early it still holds the id
    // that failed.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ContentMaskBinding((ConstraintLayout) rootView, clContent, ivMask, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
