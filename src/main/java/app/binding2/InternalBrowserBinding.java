/*
 * Binds the activity_internal_brower layout, whose root is a ConstraintLayout, into final fields
 * for the close icon, progress bar, toolbar, title text and web view. container is not looked up:
 * bind stores the root itself, so container and getRoot return the same object. bind checks
 * ivClose, progress, toolbar, tvWebTitle and webView in that order and throws on the first one
 * absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.common.R;
import com.ui.uid.webview.UniFiWebView;

public final class InternalBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the same view as rootView, exposed publicly while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final UniFiWebView webView;

  private InternalBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout container,
      @NonNull Toolbar toolbar, @NonNull TextView tvWebTitle, @NonNull UniFiWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progress = progress;
    this.container = container;
    this.toolbar = toolbar;
    this.tvWebTitle = tvWebTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternalBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternalBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; parent only supplies the type
    // of the layout params.
    View root = inflater.inflate(R.layout.activity_internal_brower, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternalBrowserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no lookup here, so container can never be the missing view. The cast runs after
      // ivClose and progress are checked. For example, a root that is not a ConstraintLayout but
      // also lacks ivClose reports the missing ivClose rather than a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      UniFiWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and container end up
      // as one object.
      return new InternalBrowserBinding((ConstraintLayout) rootView, ivClose, progress, container,
          toolbar, tvWebTitle, webView);
    }
    // id is the last one assigned before the break, so the message names the first absent view of
    // the five looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
