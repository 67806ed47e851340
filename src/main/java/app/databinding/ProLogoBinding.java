/*
 * Binds the three child views of one inflated pro_logo tree to typed fields under a
 * ConstraintLayout root. inflate creates the tree and forwards it to bind. bind resolves
 * container, btnProLogo and ivProLogo in that order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the add-page tile in the editor's page grid (layout pro_logo, app.vlog.grid.ProLogoModel): the tile, its add button and the pro badge.
 */
public final class ProLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView btnProLogo;

  @NonNull
  public final ImageView ivProLogo;

  /**
   * Private; only bind calls it.
   */
  private ProLogoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ImageView btnProLogo, @NonNull ImageView ivProLogo) {
    this.rootView = rootView;
    this.container = container;
    this.btnProLogo = btnProLogo;
    this.ivProLogo = ivProLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the ConstraintLayout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.pro_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLogoBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the shared throw after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.btnProLogo;
      ImageView btnProLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnProLogo == null) {
        break missingId;
      }

      id = R.id.ivProLogo;
      ImageView ivProLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProLogo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ProLogoBinding((ConstraintLayout) rootView, container, btnProLogo, ivProLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if container exists but btnProLogo does not, the message reads "Missing required
    // view with ID: <package>:id/btnProLogo" and ivProLogo is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
