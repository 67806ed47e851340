/*
 * Holds typed references to the views of the screen shown while an image-text export is generated.
 * This includes a single progress bar and a multi-page progress bar, both of the app's own view
 * classes. inflate creates the tree from its layout and passes the root to bind. bind finds seven
 * required children in order and throws on the first absent one. Fields are final and assigned
 * once by the private constructor.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;
import com.fendevan.template.ui.export.FakeProgressBar;
import com.fendevan.template.ui.export.MultiplePageProgressBar;

/**
 * Binding class for {@link R.layout#template_fragment_image_text_export_generating}.
 */
public final class ImageTextExportGeneratingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as the app's FakeProgressBar. The generic lookup below casts to this type, so a view of
   * another class under pbGenerate fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final FakeProgressBar pbGenerate;

  @NonNull
  public final MultiplePageProgressBar pbMultiplePageGenerate;

  @NonNull
  public final TextView tvExportTip;

  @NonNull
  public final TextView tvGenerate;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private ImageTextExportGeneratingBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull FakeProgressBar pbGenerate,
      @NonNull MultiplePageProgressBar pbMultiplePageGenerate, @NonNull TextView tvExportTip,
      @NonNull TextView tvGenerate) {
    this.root = root;
    this.flProgress = flProgress;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.pbGenerate = pbGenerate;
    this.pbMultiplePageGenerate = pbMultiplePageGenerate;
    this.tvExportTip = tvExportTip;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextExportGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.template_fragment_image_text_export_generating, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextExportGeneratingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pbGenerate;
      FakeProgressBar pbGenerate = ViewBindings.findChildViewById(rootView, id);
      if (pbGenerate == null) {
        break missingId;
      }

      id = R.id.pbMultiplePageGenerate;
      // Same rule as for pbGenerate: the view found must be a MultiplePageProgressBar or the
      // assignment throws.
      MultiplePageProgressBar pbMultiplePageGenerate = ViewBindings.findChildViewById(rootView, id);
      if (pbMultiplePageGenerate == null) {
        break missingId;
      }

      id = R.id.tvExportTip;
      TextView tvExportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTip == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ImageTextExportGeneratingBinding((ConstraintLayout) rootView, flProgress, ivClose,
          ivCover, pbGenerate, pbMultiplePageGenerate, tvExportTip, tvGenerate);
    }
    // Example: if tvExportTip is absent, the block exits with id equal to R.id.tvExportTip, so
    // tvGenerate is never looked up and the message names tvExportTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
