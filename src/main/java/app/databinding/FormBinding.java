/*
 * Gives typed access to the views of a form layout: inflate creates the layout and passes its root
 * to bind. bind finds each of the seventeen required views by id and builds the binding only if
 * all of them are present. The button, check box, two constraint layouts, three ErrorEditText
 * inputs, icon, relative layout and eight text views are kept in final public fields. The root is
 * kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.widget.ErrorEditText;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ErrorEditText nameInput;

  @NonNull
  public final ErrorEditText emailInput;

  @NonNull
  public final ErrorEditText passwordInput;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so bind is the only way to get an instance. It copies the references without checking
   * them, relying on bind having rejected any missing view.
   */
  private FormBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull ErrorEditText nameInput,
      @NonNull ErrorEditText emailInput, @NonNull ErrorEditText passwordInput,
      @NonNull ImageView iconView, @NonNull RelativeLayout contentRelativeLayout,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull TextView summaryText, @NonNull TextView detailText,
      @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.iconView = iconView;
    this.contentRelativeLayout = contentRelativeLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container before it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the form's own root. parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(2131558761, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early with id set to the missing view's id. The return at
    // the end of the block runs only when all seventeen views exist.
    missingId: {
      id = 2131361961;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362029;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362138;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362150;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362336;
      ErrorEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362355;
      ErrorEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362375;
      ErrorEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131362755;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363626;
      RelativeLayout contentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRelativeLayout == null) {
        break missingId;
      }

      id = 2131364395;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364396;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364397;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364398;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131364437;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131364438;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364439;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364501;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The arguments
      // must follow the constructor's order, because runs of TextView and ErrorEditText neighbours
      // would compile silently if swapped.
      return new FormBinding((ConstraintLayout) rootView, button, checkBox, firstLayout,
          secondLayout, nameInput, emailInput, passwordInput, iconView, contentRelativeLayout,
          labelText, valueText, hintText, errorText, summaryText, detailText, captionText,
          footerText);
    }
    // Example: with button and checkBox found but firstLayout missing, id holds the value assigned
    // before the firstLayout lookup, and the message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
