/*
 * Wraps the kit menu layout: sixteen child views under a ConstraintLayout root, from text buttons
 * and a prompt EditText to plain Views and a ComposeView. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each child by id in a fixed order and stops at the
 * first missing one, throwing a NullPointerException with that id's resource name. When every
 * lookup succeeds, it passes all sixteen views to the private constructor, so any binding that
 * exists holds them all as non-null final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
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

  /**
   * The field name differs from its resource id: this view is found under R.id.etPrompt, not under
   * an id matching the field.
   */
  @NonNull
  public final EditText promptEditText;

  @NonNull
  public final TextView flCustomBrush;

  @NonNull
  public final TextView flSelectMask;

  /**
   * clPrompt, llMenuButton, clColorPalette, btnExtra and ivClear are typed only as View, so
   * callers get just the generic View API on them without a cast.
   */
  @NonNull
  public final View clPrompt;

  @NonNull
  public final TextView tvShareKeyUseLimit;

  @NonNull
  public final TextView tvCharLimit;

  @NonNull
  public final TextView tvLanguageLimit;

  @NonNull
  public final View llMenuButton;

  @NonNull
  public final View clColorPalette;

  @NonNull
  public final View btnExtra;

  @NonNull
  public final View ivClear;

  /**
   * A ComposeView, so Compose content can be set into this part of the menu.
   */
  @NonNull
  public final ComposeView llExtraComposeView;

  /**
   * The seventeen parameters are the root plus the sixteen views in bind's lookup order. Adding a
   * view means extending the field list, this signature, the assignments and the call in bind
   * together.
   */
  private MenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSelectPhoto, @NonNull TextView btnGenerateConfig, @NonNull TextView btnGenerate, @NonNull TextView tvCostCredit, @NonNull EditText promptEditText, @NonNull TextView flCustomBrush, @NonNull TextView flSelectMask, @NonNull View clPrompt, @NonNull TextView tvShareKeyUseLimit, @NonNull TextView tvCharLimit, @NonNull TextView tvLanguageLimit, @NonNull View llMenuButton, @NonNull View clColorPalette, @NonNull View btnExtra, @NonNull View ivClear, @NonNull ComposeView llExtraComposeView) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnGenerateConfig = btnGenerateConfig;
    this.btnGenerate = btnGenerate;
    this.tvCostCredit = tvCostCredit;
    this.promptEditText = promptEditText;
    this.flCustomBrush = flCustomBrush;
    this.flSelectMask = flSelectMask;
    this.clPrompt = clPrompt;
    this.tvShareKeyUseLimit = tvShareKeyUseLimit;
    this.tvCharLimit = tvCharLimit;
    this.tvLanguageLimit = tvLanguageLimit;
    this.llMenuButton = llMenuButton;
    this.clColorPalette = clColorPalette;
    this.btnExtra = btnExtra;
    this.ivClear = ivClear;
    this.llExtraComposeView = llExtraComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params declared in its own layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_layout_kit_menu, parent, false);
    // When attachToParent is true, parent must be non-null. This is the only place the root is
    // attached, since the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each of the sixteen lookups. A break therefore carries the
    // exact failing id out of the block, and views after it are never looked up.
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

      // Looked up by R.id.etPrompt, so a missing prompt field is reported under the name etPrompt
      // rather than promptEditText.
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

      id = R.id.clPrompt;
      View clPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrompt == null) {
        break missingId;
      }

      id = R.id.tvShareKeyUseLimit;
      TextView tvShareKeyUseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyUseLimit == null) {
        break missingId;
      }

      id = R.id.tvCharLimit;
      TextView tvCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharLimit == null) {
        break missingId;
      }

      id = R.id.tvLanguageLimit;
      TextView tvLanguageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLimit == null) {
        break missingId;
      }

      id = R.id.llMenuButton;
      View llMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (llMenuButton == null) {
        break missingId;
      }

      id = R.id.clColorPalette;
      View clColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (clColorPalette == null) {
        break missingId;
      }

      id = R.id.btnExtra;
      View btnExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra == null) {
        break missingId;
      }

      id = R.id.ivClear;
      View ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llExtraComposeView;
      // The generic lookup casts to ComposeView on assignment, so a view of another class under
      // this id throws ClassCastException instead of being reported as missing.
      ComposeView llExtraComposeView = ViewBindings.findChildViewById(rootView, id);
      if (llExtraComposeView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the root to be
      // a ConstraintLayout.
      return new MenuBinding((ConstraintLayout) rootView, btnSelectPhoto, btnGenerateConfig, btnGenerate, tvCostCredit, promptEditText, flCustomBrush, flSelectMask, clPrompt, tvShareKeyUseLimit, tvCharLimit, tvLanguageLimit, llMenuButton, clColorPalette, btnExtra, ivClear, llExtraComposeView);
    }
    // getResourceName turns the integer id left by the failed lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
