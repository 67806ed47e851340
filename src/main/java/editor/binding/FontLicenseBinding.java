/*
 * Ties the font licence layout's views to typed fields. inflate builds the tree from
 * R.layout.editor_activity_font_license and passes its root to bind. bind looks up each of the
 * seven child views by id and returns a binding that holds them. If any single lookup comes back
 * empty, bind throws instead of returning, so a binding never carries a null view. The root must
 * be a ConstraintLayout, and getRoot hands it back to the screen that shows it.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;

/**
 * Binds the font licence screen (FontLicenseActivity): back button, font name and preview, the
 * designer and the licence text.
 */
public final class FontLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFontImage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDesignerDescription;

  @NonNull
  public final TextView tvDesignerName;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final TextView tvLicenseDescription;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private FontLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFontImage, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvDesignerDescription, @NonNull TextView tvDesignerName,
      @NonNull TextView tvFontName, @NonNull TextView tvLicenseDescription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFontImage = ivFontImage;
    this.layoutContent = layoutContent;
    this.tvDesignerDescription = tvDesignerDescription;
    this.tvDesignerName = tvDesignerName;
    this.tvFontName = tvFontName;
    this.tvLicenseDescription = tvLicenseDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static FontLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies layout params
    // for the root, and the root is added by hand just below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.editor_activity_font_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontLicenseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labelled block therefore
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.ivBack;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFontImage;
      ImageView ivFontImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFontImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvDesignerDescription;
      TextView tvDesignerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerDescription == null) {
        break missingId;
      }

      id = R.id.tvDesignerName;
      TextView tvDesignerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignerName == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = R.id.tvLicenseDescription;
      TextView tvLicenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseDescription == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FontLicenseBinding((ConstraintLayout) rootView, ivBack, ivFontImage,
          layoutContent, tvDesignerDescription, tvDesignerName, tvFontName, tvLicenseDescription);
    }
    // Reached only through a break. For example, if tvDesignerName is missing, the lookups stop
    // there and the message names that resource, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
