/*
 * Binds the nudge menu layout: two EditText coordinate fields, four directional nudge images, two
 * circle images and a divider under a ConstraintLayout root. inflate() creates the tree from its
 * layout resource and optionally attaches it. bind() then resolves each child in alphabetical id
 * order and raises a NullPointerException naming the first one missing. Fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class PositionNudgeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  /**
   * The coordinate fields are typed EditText, so the views under those ids must be EditText or a
   * subclass; a plain TextView there fails at the assignment in bind() with ClassCastException.
   */
  @NonNull
  public final EditText etXCoordinate;

  @NonNull
  public final EditText etYCoordinate;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivNudgeBottom;

  @NonNull
  public final ImageView ivNudgeLeft;

  @NonNull
  public final ImageView ivNudgeRight;

  @NonNull
  public final ImageView ivNudgeTop;

  private PositionNudgeMenuBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull EditText etXCoordinate, @NonNull EditText etYCoordinate,
      @NonNull ImageView ivCircle1, @NonNull ImageView ivCircle2, @NonNull ImageView ivNudgeBottom,
      @NonNull ImageView ivNudgeLeft, @NonNull ImageView ivNudgeRight,
      @NonNull ImageView ivNudgeTop) {
    this.root = root;
    this.divider = divider;
    this.etXCoordinate = etXCoordinate;
    this.etYCoordinate = etYCoordinate;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivNudgeBottom = ivNudgeBottom;
    this.ivNudgeLeft = ivNudgeLeft;
    this.ivNudgeRight = ivNudgeRight;
    this.ivNudgeTop = ivNudgeTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionNudgeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the layout's own root
    // rather than parent; addView attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.editor_position_nudge_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees are checked by the same bind() that outside callers use, so both paths share
    // one set of required ids.
    return bind(root);
  }

  @NonNull
  public static PositionNudgeMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the divider and etYCoordinate are both missing, the break happens at the first lookup and
    // the message names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etXCoordinate;
      EditText etXCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (etXCoordinate == null) {
        break missingId;
      }

      id = R.id.etYCoordinate;
      EditText etYCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (etYCoordinate == null) {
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

      // Reached only when all nine children resolved; the root must be a ConstraintLayout or this
      // cast throws.
      return new PositionNudgeMenuBinding((ConstraintLayout) rootView, divider, etXCoordinate,
          etYCoordinate, ivCircle1, ivCircle2, ivNudgeBottom, ivNudgeLeft, ivNudgeRight, ivNudgeTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
