/*
 * Wraps a LinearLayout holding two text views, btTellUs and tvTitle, exposing both as typed
 * fields. bind resolves btTellUs and then tvTitle beneath the root and builds the holder only when
 * both exist. Otherwise it throws a NullPointerException with the first missing id's resource
 * name.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

public final class TellUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tellUsButton;

  @NonNull
  public final TextView title;

  private TellUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tellUsButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tellUsButton = tellUsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btTellUs;
      TextView tellUsButton = ViewBindings.findChildViewById(rootView, id);
      if (tellUsButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a missing child is reported
      // before a root type mismatch.
      return new TellUsBinding((LinearLayout) rootView, tellUsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
