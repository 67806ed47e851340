/*
 * Wraps the ai_view_switch_and_text_field layout: a ConstraintLayout root with a title, a help
 * icon and a SwitchButton, plus an input area clInput holding etInput, a clear icon and a
 * character-limit text. Both inflate overloads end in bind, which finds all seven views in field
 * order and fails on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;
import com.fendevan.common.widget.SwitchButton;

/**
 * Holds the views of R.layout.ai_view_switch_and_text_field: a text setting that a switch turns on.
 */
public final class SwitchAndTextFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivHelp;

  /**
   * The custom SwitchButton type is kept, so callers reach its own methods without casting.
   */
  @NonNull
  public final SwitchButton switchButton;

  /**
   * Also a ConstraintLayout, like the root. The binding keeps it apart from etInput, ivClear and
   * tvCharLimit, each of which is looked up from the root directly.
   */
  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCharLimit;

  /**
   * Private. bind is its only caller and passes every view after checking it.
   */
  private SwitchAndTextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivHelp, @NonNull SwitchButton switchButton, @NonNull ConstraintLayout clInput, @NonNull EditText etInput, @NonNull ImageView ivClear, @NonNull TextView tvCharLimit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivHelp = ivHelp;
    this.switchButton = switchButton;
    this.clInput = clInput;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvCharLimit = tvCharLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAndTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAndTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root gets parent's layout params. Attaching then happens
    // through addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_view_switch_and_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAndTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing ID. With clInput missing, the
    // error names clInput, and etInput, ivClear and tvCharLimit are not searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvCharLimit;
      TextView tvCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharLimit == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new SwitchAndTextFieldBinding((ConstraintLayout) rootView, tvTitle, ivHelp, switchButton, clInput, etInput, ivClear, tvCharLimit);
    }
    // getResourceName maps the int to package:id/name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
