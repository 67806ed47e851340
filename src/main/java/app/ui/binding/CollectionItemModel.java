/*
 * Turns the feedback-sent sheet's layout into typed fields: inflate builds dialog_contact_us,
 * optionally adds it to the parent, then bind finds the close icon and the three link views under
 * the root. A missing view fails at once with a NullPointerException naming its id, so renaming or
 * removing one in the layout breaks binding rather than a later click handler.
 */
package app.ui.binding;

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
import com.fendevan.common.R;

/**
 * Views of the sheet shown after feedback is sent (layout dialog_contact_us): the community links and close.
 */
public final class CollectionItemModel implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView discordView;

  @NonNull
  public final TextView facebookView;

  @NonNull
  public final TextView instagramView;

  private CollectionItemModel(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull TextView discordView, @NonNull TextView facebookView, @NonNull TextView instagramView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.discordView = discordView;
    this.facebookView = facebookView;
    this.instagramView = instagramView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemModel inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always receives the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemModel bind(@NonNull View rootView) {
    int id;
    // Views are checked in order; on the first null, id still holds that view's id, and the
    // message below names it.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.discordView;
      TextView discordView = ViewBindings.findChildViewById(rootView, id);
      if (discordView == null) {
        break missingId;
      }

      id = R.id.facebookView;
      TextView facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.instagramView;
      TextView instagramView = ViewBindings.findChildViewById(rootView, id);
      if (instagramView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new CollectionItemModel((LinearLayout) rootView, closeView, discordView, facebookView, instagramView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
