/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. bind looks up
 * a FrameLayout, a TextView and a nested ConstraintLayout by id under the given root, and only
 * when all three are found does it build an instance through the private constructor. A missing
 * view ends the lookup with a NullPointerException that names the resource. There is no inflate
 * method, so callers inflate the layout themselves and pass in its root.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class AlbumBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView album;

  @NonNull
  public final ConstraintLayout topLayout;

  private AlbumBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView album, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.album = album;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labeled block can name whichever
    // view was absent.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new AlbumBinding2((ConstraintLayout) rootView, container, album, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
