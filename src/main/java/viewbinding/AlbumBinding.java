/*
 * Gives typed access to the album screen's container, back icon, top layout and album label. Only
 * bind is offered, so it works on a view the caller has already inflated. bind resolves the four
 * children in that order and returns a binding only when every one is found; otherwise it throws
 * with the resource name of the first absent id.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class AlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAlbum;

  private AlbumBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout topLayout, @NonNull TextView tvAlbum) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.topLayout = topLayout;
    this.tvAlbum = tvAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that was not found. For example, if container and
    // ivBack resolve but topLayout does not, the exception names topLayout's resource.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another type throws ClassCastException.
      return new AlbumBinding((ConstraintLayout) rootView, container, ivBack, topLayout, tvAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
