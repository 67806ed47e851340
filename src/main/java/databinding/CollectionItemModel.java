/*
 * Holds typed references into dialog_filter_share: a SwitchCompat plus share and cancel TextViews
 * under a LinearLayout root. inflate builds the tree and hands the root to bind, which requires
 * all three children and throws an exception naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.filter.R;

/**
 * Typed view references for dialog_filter_share. bind is the only way to construct an instance, so every
 * field is non-null.
 */
public final class CollectionItemModel implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView cancelButton;

  private CollectionItemModel(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchButton, @NonNull TextView shareButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.shareButton = shareButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemModel inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_share, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemModel bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is switchButton, shareButton, cancelButton; id is set before each lookup,
      // so the break leaves the id of the view that failed.
      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a LinearLayout.
      return new CollectionItemModel((LinearLayout) rootView, switchButton, shareButton, cancelButton);
    }
    // getResourceName yields the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
