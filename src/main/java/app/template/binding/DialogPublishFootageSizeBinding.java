/*
 * Wraps the footage size dialog layout, which has a crop and a full option, each with a checkbox
 * and a frame. inflate creates the tree and delegates to bind. bind checks four ids in turn and
 * throws on the first one absent.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

/**
 * Binding class for {@link R.layout#dialog_publish_template_footage_size}.
 */
public final class DialogPublishFootageSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbCrop;

  @NonNull
  public final CheckBox cbFull;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final FrameLayout flFull;

  /**
   * Called only by bind after all four views were found.
   */
  private DialogPublishFootageSizeBinding(@NonNull LinearLayout root, @NonNull CheckBox cbCrop,
      @NonNull CheckBox cbFull, @NonNull FrameLayout flCrop, @NonNull FrameLayout flFull) {
    this.root = root;
    this.cbCrop = cbCrop;
    this.cbFull = cbFull;
    this.flCrop = flCrop;
    this.flFull = flFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPublishFootageSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishFootageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_publish_template_footage_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishFootageSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox fields take shorter names than their ids checkBoxCrop and checkBoxFull, so
      // searching the layout for cbCrop finds nothing.
      id = R.id.checkBoxCrop;
      CheckBox cbCrop = ViewBindings.findChildViewById(rootView, id);
      if (cbCrop == null) {
        break missingId;
      }

      id = R.id.checkBoxFull;
      CheckBox cbFull = ViewBindings.findChildViewById(rootView, id);
      if (cbFull == null) {
        break missingId;
      }

      id = R.id.flCrop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.flFull;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws after every lookup has passed.
      return new DialogPublishFootageSizeBinding((LinearLayout) rootView, cbCrop, cbFull, flCrop,
          flFull);
    }
    // Example: with flFull absent, id still equals R.id.flFull when the block is left, so the
    // message names flFull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
