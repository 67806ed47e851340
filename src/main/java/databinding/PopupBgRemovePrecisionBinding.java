/*
 * Wraps the inflated popup_bg_remove_precision layout: a RadioGroup root with the two buttons
 * rbAccurate and rbFast. Both inflate overloads go through bind, which either returns a binding
 * holding every button or throws for the first one it can't find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.common.R;

/**
 * Views of popup_bg_remove_precision.xml: the two precision choices.
 */
public final class PopupBgRemovePrecisionBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbAccurate;

  @NonNull
  public final RadioButton rbFast;

  private PopupBgRemovePrecisionBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbAccurate, @NonNull RadioButton rbFast) {
    this.rootView = rootView;
    this.rbAccurate = rbAccurate;
    this.rbFast = rbFast;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBgRemovePrecisionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBgRemovePrecisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent without adding it. addView
    // below then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_bg_remove_precision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBgRemovePrecisionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed, so the exception names the first missing button,
    // checked in the order rbAccurate then rbFast.
    missingId: {
      id = R.id.rbAccurate;
      RadioButton rbAccurate = ViewBindings.findChildViewById(rootView, id);
      if (rbAccurate == null) {
        break missingId;
      }

      id = R.id.rbFast;
      RadioButton rbFast = ViewBindings.findChildViewById(rootView, id);
      if (rbFast == null) {
        break missingId;
      }

      return new PopupBgRemovePrecisionBinding((RadioGroup) rootView, rbAccurate, rbFast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
