/*
 * Builds the nudge multiplier popup, whose root is a RadioGroup containing five radio buttons
 * exposed as fields. Both inflate overloads funnel into bind, which looks up each button by id and
 * throws NullPointerException naming the first one absent. getRoot returns the group itself, typed
 * as RadioGroup.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class NudgeMultiplePopupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup root;

  @NonNull
  public final RadioButton rb10X;

  @NonNull
  public final RadioButton rb1X;

  @NonNull
  public final RadioButton rb2X;

  @NonNull
  public final RadioButton rb3X;

  @NonNull
  public final RadioButton rb5X;

  private NudgeMultiplePopupBinding(@NonNull RadioGroup root, @NonNull RadioButton rb10X,
      @NonNull RadioButton rb1X, @NonNull RadioButton rb2X, @NonNull RadioButton rb3X,
      @NonNull RadioButton rb5X) {
    this.root = root;
    this.rb10X = rb10X;
    this.rb1X = rb1X;
    this.rb2X = rb2X;
    this.rb3X = rb3X;
    this.rb5X = rb5X;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static NudgeMultiplePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned tree is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NudgeMultiplePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and attaching is done
    // by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.editor_position_nudge_multiple_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NudgeMultiplePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Buttons are checked in the order 10X, 1X, 2X, 3X, 5X, not by size. With both rb1X and rb5X
      // absent, the message names rb1X.
      id = R.id.rb10X;
      RadioButton rb10X = ViewBindings.findChildViewById(rootView, id);
      if (rb10X == null) {
        break missingId;
      }

      id = R.id.rb1X;
      RadioButton rb1X = ViewBindings.findChildViewById(rootView, id);
      if (rb1X == null) {
        break missingId;
      }

      id = R.id.rb2X;
      RadioButton rb2X = ViewBindings.findChildViewById(rootView, id);
      if (rb2X == null) {
        break missingId;
      }

      id = R.id.rb3X;
      RadioButton rb3X = ViewBindings.findChildViewById(rootView, id);
      if (rb3X == null) {
        break missingId;
      }

      id = R.id.rb5X;
      RadioButton rb5X = ViewBindings.findChildViewById(rootView, id);
      if (rb5X == null) {
        break missingId;
      }

      // The RadioGroup cast is reached only after all five buttons are found, so a root of another
      // type throws ClassCastException instead.
      return new NudgeMultiplePopupBinding((RadioGroup) rootView, rb10X, rb1X, rb2X, rb3X, rb5X);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
