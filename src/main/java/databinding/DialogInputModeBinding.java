/*
 * Holds typed references to the seven child views of the input mode layout and to its LinearLayout
 * root, so callers need no lookups of their own. Either inflate overload reads the layout and
 * hands the root to bind. bind looks up each id in a fixed order and builds the binding only once
 * every view is found. The first id not found stops the lookups and is reported by name in a
 * NullPointerException, so a binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flow.R;

/**
 * Views of the text input mode sheet (layout dialog_input_mode): close, the three modes and the
 * mark beside each.
 */
public final class DialogInputModeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAuto;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPanel;

  @NonNull
  public final TextView btnFiled;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivDisplayPanel;

  @NonNull
  public final ImageView ivDisplayFiled;

  private DialogInputModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuto,
      @NonNull ImageView btnClose, @NonNull TextView btnPanel, @NonNull TextView btnFiled,
      @NonNull ImageView ivAuto, @NonNull ImageView ivDisplayPanel, @NonNull ImageView ivDisplayFiled) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnClose = btnClose;
    this.btnPanel = btnPanel;
    this.btnFiled = btnFiled;
    this.ivAuto = ivAuto;
    this.ivDisplayPanel = ivDisplayPanel;
    this.ivDisplayFiled = ivDisplayFiled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes are not turned into LayoutParams
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because an attaching inflate would return parent
    // rather than the layout's root. Attaching is done by addView instead, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_input_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputModeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it sought. The
    // checks run in field order: if btnAuto and btnClose exist but btnPanel does not, the message
    // names btnPanel and the later ids are never tried.
    missingId: {
      id = R.id.btnAuto;
      TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPanel;
      TextView btnPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnPanel == null) {
        break missingId;
      }

      id = R.id.btnFiled;
      TextView btnFiled = ViewBindings.findChildViewById(rootView, id);
      if (btnFiled == null) {
        break missingId;
      }

      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivDisplayPanel;
      ImageView ivDisplayPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayPanel == null) {
        break missingId;
      }

      id = R.id.ivDisplayFiled;
      ImageView ivDisplayFiled = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayFiled == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogInputModeBinding((LinearLayout) rootView, btnAuto, btnClose, btnPanel,
          btnFiled, ivAuto, ivDisplayPanel, ivDisplayFiled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
