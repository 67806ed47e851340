/*
 * Binds an album screen layout made of a top bar with a back image and an album title, a
 * FrameLayout container, and a SelectMediaLimitWarnView. bind checks the five children in order.
 * It builds the binding, with the root cast to ConstraintLayout, only when all five are found.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;
import com.fendevan.mediaselector.ui.widget.SelectMediaLimitWarnView;

public final class MediaAlbumWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SelectMediaLimitWarnView allowPhotoWarn;

  /**
   * Held as a plain FrameLayout. The binding puts nothing into it, so whatever fills it is added
   * by the code that uses this binding.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backButton;

  /**
   * A ConstraintLayout child distinct from the root. Both are typed ConstraintLayout, so getRoot
   * and topLayout must not be confused.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView albumText;

  private MediaAlbumWarnBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SelectMediaLimitWarnView allowPhotoWarn, @NonNull FrameLayout container,
      @NonNull ImageView backButton, @NonNull ConstraintLayout topLayout,
      @NonNull TextView albumText) {
    this.rootLayout = rootLayout;
    this.allowPhotoWarn = allowPhotoWarn;
    this.container = container;
    this.backButton = backButton;
    this.topLayout = topLayout;
    this.albumText = albumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MediaAlbumWarnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Suppose clAllowPhotoWarn resolves but container does not. id still holds R.id.container at
    // the break, so the message names container, and ivBack, topLayout and tvAlbum are never
    // looked up.
    missingId: {
      id = R.id.clAllowPhotoWarn;
      SelectMediaLimitWarnView allowPhotoWarn = ViewBindings.findChildViewById(rootView, id);
      if (allowPhotoWarn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      return new MediaAlbumWarnBinding((ConstraintLayout) rootView, allowPhotoWarn, container,
          backButton, topLayout, albumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
