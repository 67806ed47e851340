/*
 * Binds a ConstraintLayout item root to four required children: a download state view, a cover
 * image, an image view and a plain view. bind looks them up in order, throws naming the first one
 * absent, and otherwise builds the binding.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendevan.editorwidget.MaterialDownloadStateView;
import com.fendevan.editorwidget.R;

public final class MaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDownloadStateView downloadStateView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final View ivSelected;

  /**
   * Holds the same object as rootView; bind casts the root once more rather than looking it up, so
   * root and getRoot always agree.
   */
  @NonNull
  public final ConstraintLayout root;

  private MaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDownloadStateView downloadStateView, @NonNull SimpleDraweeView ivCover,
      @NonNull ImageView ivPro, @NonNull View ivSelected, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.downloadStateView = downloadStateView;
    this.ivCover = ivCover;
    this.ivPro = ivPro;
    this.ivSelected = ivSelected;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialItemBinding bind(@NonNull View rootView) {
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

      // No lookup for root: the given view is reused, so it can never trigger the missing-id path.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new MaterialItemBinding((ConstraintLayout) rootView, downloadStateView, ivCover,
          ivPro, ivSelected, root);
    }
    // id holds the lookup that failed, e.g. R.id.ivPro when downloadStateView and ivCover were
    // found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
