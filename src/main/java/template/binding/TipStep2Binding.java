/*
 * Binds the step 2 tip dialog's layout the same way as the step 1 binding, plus a description
 * text. inflate builds the view with no parent. bind looks up four children by id and hands them,
 * with the root cast to LinearLayout, to the private constructor, which only stores them.
 */
package template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

/**
 * Binding for template_dialog_tip_step2, the third-party download's step 2 tip.
 */
public final class TipStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final CheckBox checkboxShowStep2;

  @NonNull
  public final TextView btnTip;

  @NonNull
  public final TextView tvStep2Des;

  private TipStep2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCheckbox,
      @NonNull CheckBox checkboxShowStep2, @NonNull TextView btnTip, @NonNull TextView tvStep2Des) {
    this.rootView = rootView;
    this.llCheckbox = llCheckbox;
    this.checkboxShowStep2 = checkboxShowStep2;
    this.btnTip = btnTip;
    this.tvStep2Des = tvStep2Des;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.template_dialog_tip_step2, null, false));
  }

  @NonNull
  public static TipStep2Binding bind(@NonNull View rootView) {
    // Each lookup searches the whole subtree under the root, and its result goes to the
    // constructor without a null check.
    LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, R.id.llCheckbox);
    CheckBox checkboxShowStep2 = ViewBindings.findChildViewById(rootView, R.id.checkboxShowStep2);
    TextView btnTip = ViewBindings.findChildViewById(rootView, R.id.btnTip);
    // tvStep2Des is the one child this binding has beyond the step 1 layout's set.
    TextView tvStep2Des = ViewBindings.findChildViewById(rootView, R.id.tvStep2Des);
    return new TipStep2Binding((LinearLayout) rootView, llCheckbox, checkboxShowStep2, btnTip, tvStep2Des);
  }
}
