/*
 * Binds the step 1 tip dialog's layout. inflate builds it without a parent. bind looks up the
 * checkbox row, the checkbox and the button under the root, then passes them, with the root cast
 * to LinearLayout, to the private constructor.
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
 * Binding for template_dialog_tip_step1, the third-party download's step 1 tip.
 */
public final class TipStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final CheckBox checkboxShowStep1;

  @NonNull
  public final TextView btnTip;

  private TipStep1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCheckbox,
      @NonNull CheckBox checkboxShowStep1, @NonNull TextView btnTip) {
    this.rootView = rootView;
    this.llCheckbox = llCheckbox;
    this.checkboxShowStep1 = checkboxShowStep1;
    this.btnTip = btnTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.template_dialog_tip_step1, null, false));
  }

  @NonNull
  public static TipStep1Binding bind(@NonNull View rootView) {
    // None of the three lookups is checked for null before the constructor runs. llCheckbox and
    // btnTip use the same id constants as TipStep2Binding.
    LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, R.id.llCheckbox);
    CheckBox checkboxShowStep1 = ViewBindings.findChildViewById(rootView, R.id.checkboxShowStep1);
    TextView btnTip = ViewBindings.findChildViewById(rootView, R.id.btnTip);
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new TipStep1Binding((LinearLayout) rootView, llCheckbox, checkboxShowStep1, btnTip);
  }
}
