/*
 * Holds typed references to nine views of a display item whose root is a ConstraintLayout: a
 * CardView, two ImageViews, a SimpleDraweeView, an AppCompatTextView, a nested ConstraintLayout, a
 * further sort ImageView and two plain View references. bind works on an already inflated item. It
 * looks up each id beneath the root in a fixed order and throws a NullPointerException with the
 * resource name of the first id it cannot find. An instance is built only when all nine are found,
 * so no field is null.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevan.editorwidget.R;

public final class DisplayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvDisplay;

  /**
   * Typed as plain View, like multiSelectModeBg, so any view class under this id is accepted.
   */
  @NonNull
  public final View hideContentView;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivSliceType;

  @NonNull
  public final ImageView ivSort;

  /**
   * bind requires a SimpleDraweeView under this id; a plain ImageView there fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final SimpleDraweeView ivTextTemplateDisplay;

  @NonNull
  public final View multiSelectModeBg;

  @NonNull
  public final AppCompatTextView tvDisplay;

  /**
   * Private; instances come only from bind, after every reference has been checked.
   */
  private DisplayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvDisplay,
      @NonNull View hideContentView, @NonNull ImageView ivDisplay, @NonNull ImageView ivSliceType,
      @NonNull ImageView ivSort, @NonNull SimpleDraweeView ivTextTemplateDisplay,
      @NonNull View multiSelectModeBg, @NonNull AppCompatTextView tvDisplay) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvDisplay = cvDisplay;
    this.hideContentView = hideContentView;
    this.ivDisplay = ivDisplay;
    this.ivSliceType = ivSliceType;
    this.ivSort = ivSort;
    this.ivTextTemplateDisplay = ivTextTemplateDisplay;
    this.multiSelectModeBg = multiSelectModeBg;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the error after the block can name it.
    int id;
    // Every break below jumps past the return straight to the throw.
    missingId: {
      id = R.id.clContent;
      // findChildViewById looks only among the root's descendants and returns null on no match; a
      // match of the wrong class throws ClassCastException on assignment.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cvDisplay;
      CardView cvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cvDisplay == null) {
        break missingId;
      }

      id = R.id.hideContentView;
      View hideContentView = ViewBindings.findChildViewById(rootView, id);
      if (hideContentView == null) {
        break missingId;
      }

      id = R.id.ivDisplay;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.ivSliceType;
      ImageView ivSliceType = ViewBindings.findChildViewById(rootView, id);
      if (ivSliceType == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivTextTemplateDisplay;
      SimpleDraweeView ivTextTemplateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTemplateDisplay == null) {
        break missingId;
      }

      id = R.id.multiSelectModeBg;
      View multiSelectModeBg = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectModeBg == null) {
        break missingId;
      }

      id = R.id.tvDisplay;
      AppCompatTextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      // The root is cast last, so missing children are reported before a wrong root type.
      return new DisplayItemBinding((ConstraintLayout) rootView, clContent, cvDisplay,
          hideContentView, ivDisplay, ivSliceType, ivSort, ivTextTemplateDisplay, multiSelectModeBg,
          tvDisplay);
    }
    // If tvDisplay is absent, id still holds R.id.tvDisplay and the message ends in
    // ":id/tvDisplay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
