/*
 * Binds one row of the generating tab: a card with its inner layout, a title, a progress bar, an
 * icon, a status text, and two text buttons for details and retry. Both inflate overloads end in
 * bind. bind looks up the eight children in a fixed order inside a labeled block and builds the
 * binding only when every lookup succeeds. Otherwise it throws, naming the first id it could not
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.ai.R;

public final class AiGeneratingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailsButton;

  @NonNull
  public final TextView retryButton;

  private AiGeneratingItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ConstraintLayout layout, @NonNull TextView title, @NonNull ProgressBar progressBar, @NonNull ImageView icon, @NonNull TextView statusText, @NonNull TextView detailsButton, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.card = card;
    this.layout = layout;
    this.title = title;
    this.progressBar = progressBar;
    this.icon = icon;
    this.statusText = statusText;
    this.detailsButton = detailsButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGeneratingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGeneratingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the row's layout_ attributes become
    // LayoutParams for that parent without adding the row to it yet.
    View root = inflater.inflate(R.layout.ai_layout_tab_generating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGeneratingItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent.
    int id;
    missingId: {
      // Lookups search the whole subtree, so card and layout may be nested anywhere under the
      // root, not only as its direct children.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The field named layout is a ConstraintLayout child distinct from the root, which is also a
      // ConstraintLayout.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      TextView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The root cast throws
      // ClassCastException if the row's root is not a ConstraintLayout.
      return new AiGeneratingItemBinding((ConstraintLayout) rootView, card, layout, title, progressBar, icon, statusText, detailsButton, retryButton);
    }
    // For example, a layout without retryButton passes seven lookups and fails here, with a
    // message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
