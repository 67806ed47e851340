/*
 * Binds a download-state item whose ConstraintLayout root holds a MaterialDownloadStateView, a
 * SimpleDraweeView, an ImageView and a plain View. bind looks up these four children by id and
 * throws a NullPointerException naming the first one missing. It then reuses the root itself as
 * clRoot, so getRoot and clRoot return the same object.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevan.editorwidget.MaterialDownloadStateView;
import com.fendevan.editorwidget.R;

public final class DownloadStateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDownloadStateView downloadStateView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivPro;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View ivSelected;

  /**
   * The same instance as rootView; bind takes it directly instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  private DownloadStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDownloadStateView downloadStateView, @NonNull SimpleDraweeView ivCover,
      @NonNull ImageView ivPro, @NonNull View ivSelected, @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.downloadStateView = downloadStateView;
    this.ivCover = ivCover;
    this.ivPro = ivPro;
    this.ivSelected = ivSelected;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadStateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadStateView;
      MaterialDownloadStateView downloadStateView = ViewBindings.findChildViewById(rootView, id);
      if (downloadStateView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      View ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // findChildViewById checks only descendants, so the root is taken by a cast rather than
      // found by id; the cast runs after the child lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as clRoot.
      return new DownloadStateItemBinding(clRoot, downloadStateView, ivCover,
          ivPro, ivSelected, clRoot);
    }
    // A missing ivPro, for example, gives a message ending in ":id/ivPro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
