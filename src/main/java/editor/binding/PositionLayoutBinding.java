/*
 * Gives typed access to the 27 child views of a panel whose root is a PositionLayoutV1: nudge
 * containers, align images with their LinearLayout wrappers, circle, close and nudge images, text
 * labels and a divider. bind() looks each child up by id in a fixed order and passes them all,
 * with the root, to the private constructor, so every field is set once and holds a non-null view.
 * The first absent child stops the lookups and raises a NullPointerException naming it. No
 * inflate() is offered, so callers must supply an already built view tree.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.position.PositionLayoutV1;

public final class PositionLayoutBinding implements ViewBinding {
  /**
   * Root is typed as PositionLayoutV1, so getRoot() hands back that class without a cast at call
   * sites.
   */
  @NonNull
  private final PositionLayoutV1 root;

  /**
   * Every public field below is final and non-null once bind() returns, so callers can use them
   * without null checks for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout clNudge;

  @NonNull
  public final ConstraintLayout clNudgeMultiple;

  @NonNull
  public final ImageView ivAlignBottom;

  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignMiddle;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ImageView ivAlignTop;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNudgeBottom;

  @NonNull
  public final ImageView ivNudgeLeft;

  @NonNull
  public final ImageView ivNudgeMultipleShowState;

  @NonNull
  public final ImageView ivNudgeRight;

  @NonNull
  public final ImageView ivNudgeTop;

  /**
   * The LinearLayout fields are looked up independently of the align ImageViews above, so both the
   * image and the wrapper ids must exist under the root.
   */
  @NonNull
  public final LinearLayout llAlignBottom;

  @NonNull
  public final LinearLayout llAlignCenter;

  @NonNull
  public final LinearLayout llAlignLeft;

  @NonNull
  public final LinearLayout llAlignMiddle;

  @NonNull
  public final LinearLayout llAlignRight;

  @NonNull
  public final LinearLayout llAlignTop;

  @NonNull
  public final TextView tvAlign;

  @NonNull
  public final TextView tvNudge;

  @NonNull
  public final TextView tvNudgeMultiple;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivision;

  /**
   * Arguments arrive in the order bind() resolves them; many share a type, so swapping two of the
   * same type would still compile but store the wrong views.
   */
  private PositionLayoutBinding(@NonNull PositionLayoutV1 root,
      @NonNull ConstraintLayout clNudge, @NonNull ConstraintLayout clNudgeMultiple,
      @NonNull ImageView ivAlignBottom, @NonNull ImageView ivAlignCenter,
      @NonNull ImageView ivAlignLeft, @NonNull ImageView ivAlignMiddle,
      @NonNull ImageView ivAlignRight, @NonNull ImageView ivAlignTop,
      @NonNull ImageView ivCircle1, @NonNull ImageView ivCircle2, @NonNull ImageView ivClose,
      @NonNull ImageView ivNudgeBottom, @NonNull ImageView ivNudgeLeft,
      @NonNull ImageView ivNudgeMultipleShowState, @NonNull ImageView ivNudgeRight,
      @NonNull ImageView ivNudgeTop, @NonNull LinearLayout llAlignBottom,
      @NonNull LinearLayout llAlignCenter, @NonNull LinearLayout llAlignLeft,
      @NonNull LinearLayout llAlignMiddle, @NonNull LinearLayout llAlignRight,
      @NonNull LinearLayout llAlignTop, @NonNull TextView tvAlign, @NonNull TextView tvNudge,
      @NonNull TextView tvNudgeMultiple, @NonNull TextView tvTitle, @NonNull View viewDivision) {
    this.root = root;
    this.clNudge = clNudge;
    this.clNudgeMultiple = clNudgeMultiple;
    this.ivAlignBottom = ivAlignBottom;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignMiddle = ivAlignMiddle;
    this.ivAlignRight = ivAlignRight;
    this.ivAlignTop = ivAlignTop;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivClose = ivClose;
    this.ivNudgeBottom = ivNudgeBottom;
    this.ivNudgeLeft = ivNudgeLeft;
    this.ivNudgeMultipleShowState = ivNudgeMultipleShowState;
    this.ivNudgeRight = ivNudgeRight;
    this.ivNudgeTop = ivNudgeTop;
    this.llAlignBottom = llAlignBottom;
    this.llAlignCenter = llAlignCenter;
    this.llAlignLeft = llAlignLeft;
    this.llAlignMiddle = llAlignMiddle;
    this.llAlignRight = llAlignRight;
    this.llAlignTop = llAlignTop;
    this.tvAlign = tvAlign;
    this.tvNudge = tvNudge;
    this.tvNudgeMultiple = tvNudgeMultiple;
    this.tvTitle = tvTitle;
    this.viewDivision = viewDivision;
  }

  /**
   * Returns the stored root, the same object given to bind(), so callers reach PositionLayoutV1
   * methods without repeating the cast.
   */
  @Override
  @NonNull
  public PositionLayoutV1 getRoot() {
    return root;
  }

  /**
   * Each id is searched for below rootView and rootView itself is not matched, so it must be the
   * parent of all 27 views rather than one of them.
   */
  @NonNull
  public static PositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order only decides which error is reported: with ivClose and tvTitle both missing, id stops
    // at R.id.ivClose because it is checked first, and tvTitle is never searched.
    missingId: {
      id = R.id.clNudge;
      ConstraintLayout clNudge = ViewBindings.findChildViewById(rootView, id);
      if (clNudge == null) {
        break missingId;
      }

      id = R.id.clNudgeMultiple;
      ConstraintLayout clNudgeMultiple = ViewBindings.findChildViewById(rootView, id);
      if (clNudgeMultiple == null) {
        break missingId;
      }

      // The six align images resolve before any nudge image, so a layout missing both an align and
      // a nudge view reports the align one.
      id = R.id.ivAlignBottom;
      ImageView ivAlignBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignBottom == null) {
        break missingId;
      }

      id = R.id.ivAlignCenter;
      ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.ivAlignLeft;
      ImageView ivAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivAlignMiddle;
      ImageView ivAlignMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignMiddle == null) {
        break missingId;
      }

      id = R.id.ivAlignRight;
      ImageView ivAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.ivAlignTop;
      ImageView ivAlignTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignTop == null) {
        break missingId;
      }

      id = R.id.ivCircle1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.ivCircle2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNudgeBottom;
      ImageView ivNudgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivNudgeBottom == null) {
        break missingId;
      }

      id = R.id.ivNudgeLeft;
      ImageView ivNudgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNudgeLeft == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, which is why ivNudgeMultipleShowState falls
      // between ivNudgeLeft and ivNudgeRight.
      id = R.id.ivNudgeMultipleShowState;
      ImageView ivNudgeMultipleShowState = ViewBindings.findChildViewById(rootView, id);
      if (ivNudgeMultipleShowState == null) {
        break missingId;
      }

      id = R.id.ivNudgeRight;
      ImageView ivNudgeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNudgeRight == null) {
        break missingId;
      }

      id = R.id.ivNudgeTop;
      ImageView ivNudgeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNudgeTop == null) {
        break missingId;
      }

      id = R.id.llAlignBottom;
      LinearLayout llAlignBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAlignBottom == null) {
        break missingId;
      }

      id = R.id.llAlignCenter;
      LinearLayout llAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (llAlignCenter == null) {
        break missingId;
      }

      id = R.id.llAlignLeft;
      LinearLayout llAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAlignLeft == null) {
        break missingId;
      }

      id = R.id.llAlignMiddle;
      LinearLayout llAlignMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llAlignMiddle == null) {
        break missingId;
      }

      id = R.id.llAlignRight;
      LinearLayout llAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (llAlignRight == null) {
        break missingId;
      }

      id = R.id.llAlignTop;
      LinearLayout llAlignTop = ViewBindings.findChildViewById(rootView, id);
      if (llAlignTop == null) {
        break missingId;
      }

      // The four TextViews follow the LinearLayouts, so a missing label is reported only once
      // every image and wrapper above it has been found.
      id = R.id.tvAlign;
      TextView tvAlign = ViewBindings.findChildViewById(rootView, id);
      if (tvAlign == null) {
        break missingId;
      }

      id = R.id.tvNudge;
      TextView tvNudge = ViewBindings.findChildViewById(rootView, id);
      if (tvNudge == null) {
        break missingId;
      }

      id = R.id.tvNudgeMultiple;
      TextView tvNudgeMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvNudgeMultiple == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; if it fails, all 26 earlier views were found and the message names
      // viewDivision.
      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // The cast to PositionLayoutV1 comes only after all lookups succeed, so a root of the wrong
      // class with every child present throws ClassCastException, not the missing-view error.
      return new PositionLayoutBinding((PositionLayoutV1) rootView, clNudge, clNudgeMultiple,
          ivAlignBottom, ivAlignCenter, ivAlignLeft, ivAlignMiddle, ivAlignRight, ivAlignTop,
          ivCircle1, ivCircle2, ivClose, ivNudgeBottom, ivNudgeLeft, ivNudgeMultipleShowState,
          ivNudgeRight, ivNudgeTop, llAlignBottom, llAlignCenter, llAlignLeft, llAlignMiddle,
          llAlignRight, llAlignTop, tvAlign, tvNudge, tvNudgeMultiple, tvTitle, viewDivision);
    }
    // id still holds the failed lookup's resource id; getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
