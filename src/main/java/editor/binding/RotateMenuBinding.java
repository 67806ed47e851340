/*
 * Binds an inflated rotate menu whose root is a RotateMenuLayout. It exposes a ConstraintLayout
 * container, an EditText, five FrameLayout controls, a close icon, an EditorRuleView, a title and
 * a divider. Only bind exists, so the view must already be inflated before it is passed in. bind
 * looks up eleven child ids in declared order and stops at the first missing one with a
 * NullPointerException that names it. The constructor is private and used only by bind, so every
 * public field is final and non-null.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.EditorRuleView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.rotate.RotateMenuLayout;

public final class RotateMenuBinding implements ViewBinding {
  /**
   * Typed as RotateMenuLayout, so getRoot() returns that type directly and callers need no cast to
   * reach its own methods.
   */
  @NonNull
  private final RotateMenuLayout root;

  @NonNull
  public final ConstraintLayout clRotate;

  @NonNull
  public final EditText etRotate;

  @NonNull
  public final FrameLayout flFlipHorizontal;

  @NonNull
  public final FrameLayout flFlipVertical;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final FrameLayout flRotationLeft;

  @NonNull
  public final FrameLayout flRotationRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditorRuleView rotateRuleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivision;

  /**
   * Private, so a binding exists only after bind has found all eleven views; each field is
   * assigned once here.
   */
  private RotateMenuBinding(@NonNull RotateMenuLayout root, @NonNull ConstraintLayout clRotate,
      @NonNull EditText etRotate, @NonNull FrameLayout flFlipHorizontal,
      @NonNull FrameLayout flFlipVertical, @NonNull FrameLayout flReset,
      @NonNull FrameLayout flRotationLeft, @NonNull FrameLayout flRotationRight,
      @NonNull ImageView ivClose, @NonNull EditorRuleView rotateRuleView,
      @NonNull TextView tvTitle, @NonNull View viewDivision) {
    this.root = root;
    this.clRotate = clRotate;
    this.etRotate = etRotate;
    this.flFlipHorizontal = flFlipHorizontal;
    this.flFlipVertical = flFlipVertical;
    this.flReset = flReset;
    this.flRotationLeft = flRotationLeft;
    this.flRotationRight = flRotationRight;
    this.ivClose = ivClose;
    this.rotateRuleView = rotateRuleView;
    this.tvTitle = tvTitle;
    this.viewDivision = viewDivision;
  }

  @Override
  @NonNull
  public RotateMenuLayout getRoot() {
    return root;
  }

  @NonNull
  public static RotateMenuBinding bind(@NonNull View rootView) {
    // id is set before every lookup. For example, if clRotate through flReset resolve but
    // flRotationLeft does not, id is R.id.flRotationLeft when control breaks out, and ivClose and
    // later ids are never searched.
    int id;
    missingId: {
      id = R.id.clRotate;
      ConstraintLayout clRotate = ViewBindings.findChildViewById(rootView, id);
      if (clRotate == null) {
        break missingId;
      }

      id = R.id.etRotate;
      EditText etRotate = ViewBindings.findChildViewById(rootView, id);
      if (etRotate == null) {
        break missingId;
      }

      id = R.id.flFlipHorizontal;
      FrameLayout flFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.flFlipVertical;
      FrameLayout flFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flFlipVertical == null) {
        break missingId;
      }

      id = R.id.flReset;
      FrameLayout flReset = ViewBindings.findChildViewById(rootView, id);
      if (flReset == null) {
        break missingId;
      }

      id = R.id.flRotationLeft;
      FrameLayout flRotationLeft = ViewBindings.findChildViewById(rootView, id);
      if (flRotationLeft == null) {
        break missingId;
      }

      id = R.id.flRotationRight;
      FrameLayout flRotationRight = ViewBindings.findChildViewById(rootView, id);
      if (flRotationRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rotateRuleView;
      EditorRuleView rotateRuleView = ViewBindings.findChildViewById(rootView, id);
      if (rotateRuleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View viewDivision = ViewBindings.findChildViewById(rootView, id);
      if (viewDivision == null) {
        break missingId;
      }

      // The cast to RotateMenuLayout runs only after all eleven lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new RotateMenuBinding((RotateMenuLayout) rootView, clRotate, etRotate,
          flFlipHorizontal, flFlipVertical, flReset, flRotationLeft, flRotationRight, ivClose,
          rotateRuleView, tvTitle, viewDivision);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
