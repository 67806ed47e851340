/*
 * View binding that finds the help icon, switch button and title inside an already inflated
 * FrvAISwitch root and exposes them as fields. Only bind is offered, and it fails as soon as any
 * of the three children is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;
import com.fendevan.ai.ui.widget.FrvAISwitch;
import com.fendevan.common.widget.SwitchButton;

public final class AiSwitchBinding implements ViewBinding {
  @NonNull
  private final FrvAISwitch rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvTitle;

  private AiSwitchBinding(@NonNull FrvAISwitch rootView, @NonNull ImageView ivHelp,
      @NonNull SwitchButton switchButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrvAISwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the block leaves it holding the first view
    // that was not found.
    missingId: {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be an FrvAISwitch; any other view type throws ClassCastException
      // here.
      return new AiSwitchBinding((FrvAISwitch) rootView, ivHelp, switchButton, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
