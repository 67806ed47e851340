package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_layout_kit_menu: the bottom menu of a photo kit's config page (pick a photo, open the settings, generate), the credits a generation costs, and what only some kits show (hidden otherwise): the prompt field, the image-edit kit's brush and mask buttons.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectPhoto;

  @NonNull
  public final TextView btnGenerateConfig;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final TextView tvCostCredit;

  @NonNull
  public final EditText promptEditText;

  @NonNull
  public final TextView flCustomBrush;

  @NonNull
  public final TextView flSelectMask;

  private MenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSelectPhoto, @NonNull TextView btnGenerateConfig, @NonNull TextView btnGenerate, @NonNull TextView tvCostCredit, @NonNull EditText promptEditText, @NonNull TextView flCustomBrush, @NonNull TextView flSelectMask) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnGenerateConfig = btnGenerateConfig;
    this.btnGenerate = btnGenerate;
    this.tvCostCredit = tvCostCredit;
    this.promptEditText = promptEditText;
    this.flCustomBrush = flCustomBrush;
    this.flSelectMask = flSelectMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_layout_kit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSelectPhoto;
      TextView btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btnGenerateConfig;
      TextView btnGenerateConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateConfig == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.tvCostCredit;
      TextView tvCostCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCredit == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      EditText promptEditText = ViewBindings.findChildViewById(rootView, id);
      if (promptEditText == null) {
        break missingId;
      }

      id = R.id.flCustomBrush;
      TextView flCustomBrush = ViewBindings.findChildViewById(rootView, id);
      if (flCustomBrush == null) {
        break missingId;
      }

      id = R.id.flSelectMask;
      TextView flSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (flSelectMask == null) {
        break missingId;
      }

      return new MenuBinding((ConstraintLayout) rootView, btnSelectPhoto, btnGenerateConfig, btnGenerate, tvCostCredit, promptEditText, flCustomBrush, flSelectMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
