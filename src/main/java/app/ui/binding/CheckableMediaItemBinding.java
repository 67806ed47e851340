/*
 * Binds a ConstraintLayout-rooted media cell to a CheckView, an icon and a duration text. bind
 * resolves each child id in turn inside a labeled block. The first missing child breaks out with
 * id still holding its id, and the shared tail turns that id into an exception. The holder is
 * built only when all three are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.fendevan.mediaselector.internal.ui.widget.CheckView;

public final class CheckableMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  private CheckableMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull ConstraintLayout container, @NonNull ImageView ivIcon,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // The label sends every failed lookup to one error path, and because id is assigned before
    // each lookup it names the missing view.
    missingId: {
      id = R.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root itself, so container and getRoot() return
      // the same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new CheckableMediaItemBinding((ConstraintLayout) rootView, checkView, container,
          ivIcon, tvDuration);
    }
    // This is reached only through a break. For example, if ivIcon is absent, id equals
    // R.id.ivIcon here, the message names ivIcon, and the already found checkView is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
