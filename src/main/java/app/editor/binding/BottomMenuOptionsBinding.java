/*
 * Binds the editor_layout_bottom_menu_options layout, whose ConstraintLayout root holds four
 * ImageViews and one TextView. inflate builds the layout and passes it to bind. bind looks up each
 * child by id in order and throws a NullPointerException naming the first id it cannot find. The
 * fields are set only once all five are present.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

public final class BottomMenuOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivEditorPlay;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TextView tvApplyToAll;

  private BottomMenuOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivEditorPlay, @NonNull ImageView ivReset,
      @NonNull TextView tvApplyToAll) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivEditorPlay = ivEditorPlay;
    this.ivReset = ivReset;
    this.tvApplyToAll = tvApplyToAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since it is then dereferenced by addView.
   */
  @NonNull
  public static BottomMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself while a
    // non-null parent still supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.editor_layout_bottom_menu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BottomMenuOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and reaches the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivEditorPlay;
      ImageView ivEditorPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorPlay == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.tvApplyToAll;
      TextView tvApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyToAll == null) {
        break missingId;
      }

      // The root is cast after the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BottomMenuOptionsBinding((ConstraintLayout) rootView, ivCancel, ivDone,
          ivEditorPlay, ivReset, tvApplyToAll);
    }
    // For a missing ivReset, for example, the message ends in ":id/ivReset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
