/*
 * Binds a page-count item whose root is a CardView, exposing two ConstraintLayouts, four
 * ImageViews and a TextView through final fields. bind uses the root itself as the card, then
 * finds the seven children by id in a fixed order and stops at the first one that is absent.
 * getRoot and cardView refer to the same root object, so anything done through either one affects
 * a single view.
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

public final class PageCountItemBinding implements ViewBinding {
  /**
   * The outermost view of this layout is a CardView, so getRoot is typed as CardView and not as
   * ConstraintLayout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. bind assigns it from the root without any lookup by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clPageCount;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPageCount;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvPageCount;

  private PageCountItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clPageCount, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCover, @NonNull ImageView ivPageCount, @NonNull ImageView ivPro,
      @NonNull ImageView ivType, @NonNull TextView tvPageCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clPageCount = clPageCount;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.ivPageCount = ivPageCount;
    this.ivPro = ivPro;
    this.ivType = ivType;
    this.tvPageCount = tvPageCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast, not searched for, because findChildViewById looks only below the view it
      // is given and never matches that view itself. A root that is not a CardView throws
      // ClassCastException here, before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.clPageCount;
      ConstraintLayout clPageCount = ViewBindings.findChildViewById(rootView, id);
      if (clPageCount == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPageCount;
      ImageView ivPageCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPageCount == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvPageCount;
      TextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCount == null) {
        break missingId;
      }

      // Both the rootView and cardView arguments are the same root, so the two fields of the new
      // instance hold one view.
      return new PageCountItemBinding((CardView) rootView, cardView, clPageCount, clRoot, ivCover,
          ivPageCount, ivPro, ivType, tvPageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
