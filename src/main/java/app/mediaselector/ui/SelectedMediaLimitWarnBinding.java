/*
 * Binds the selected-media limit warning layout: a ConstraintLayout root with a warning container,
 * warning icon, hide button and a settings link text. inflate builds it from
 * R.layout.selected_media_limit_warn and passes the root to bind, which resolves the four required
 * children in order and stops at the first missing one with a NullPointerException naming its
 * resource.
 */
package app.mediaselector.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.mediaselector.R;

public final class SelectedMediaLimitWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's children by R.id.allowPhotoWarn, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout allowPhotoWarn;

  /**
   * From R.id.ivHideWarn; warnIcon and settingsLink come from ivWarn and tvToSetting.
   */
  @NonNull
  public final ImageView hideWarnButton;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final TextView settingsLink;

  private SelectedMediaLimitWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allowPhotoWarn, @NonNull ImageView hideWarnButton,
      @NonNull ImageView warnIcon, @NonNull TextView settingsLink) {
    this.rootView = rootView;
    this.allowPhotoWarn = allowPhotoWarn;
    this.hideWarnButton = hideWarnButton;
    this.warnIcon = warnIcon;
    this.settingsLink = settingsLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMediaLimitWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.selected_media_limit_warn, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedMediaLimitWarnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search so a break identifies the missing child.
    missingId: {
      id = R.id.allowPhotoWarn;
      ConstraintLayout allowPhotoWarn = ViewBindings.findChildViewById(rootView, id);
      if (allowPhotoWarn == null) {
        break missingId;
      }

      id = R.id.ivHideWarn;
      ImageView hideWarnButton = ViewBindings.findChildViewById(rootView, id);
      if (hideWarnButton == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.tvToSetting;
      TextView settingsLink = ViewBindings.findChildViewById(rootView, id);
      if (settingsLink == null) {
        break missingId;
      }

      // The root cast happens only here, after all four children were found.
      return new SelectedMediaLimitWarnBinding((ConstraintLayout) rootView, allowPhotoWarn,
          hideWarnButton, warnIcon, settingsLink);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
