/*
 * Holds typed references to the action menu's root LinearLayout and its four action TextViews, so
 * callers use fields instead of repeated lookups. The only entry point is bind, which takes an
 * already inflated view, checks each required child in a fixed order and builds a holder whose
 * fields never change; getRoot returns the same view that was passed in.
 */
package app.giphy.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.giphy.sdk.ui.R;

public final class GphActionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to LinearLayout and passes it for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView actionMore;

  @NonNull
  public final TextView actionRemove;

  @NonNull
  public final TextView actionViewGiphy;

  @NonNull
  public final TextView copyLink;

  private GphActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView actionMore,
      @NonNull TextView actionRemove, @NonNull TextView actionViewGiphy,
      @NonNull TextView copyLink) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionMore = actionMore;
    this.actionRemove = actionRemove;
    this.actionViewGiphy = actionViewGiphy;
    this.copyLink = copyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GphActionMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first child that was not found.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child
      // lookup, not with the missing-view error.
      LinearLayout actionContainer = (LinearLayout) rootView;

      id = R.id.gphActionMore;
      TextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.gphActionRemove;
      TextView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.gphActionViewGiphy;
      TextView actionViewGiphy = ViewBindings.findChildViewById(rootView, id);
      if (actionViewGiphy == null) {
        break missingId;
      }

      id = R.id.gphCopyLink;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      return new GphActionMenuBinding((LinearLayout) rootView, actionContainer, actionMore,
          actionRemove, actionViewGiphy, copyLink);
    }
    // Reached only by a break; converts the numeric ID into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
