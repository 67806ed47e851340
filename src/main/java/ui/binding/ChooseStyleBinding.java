/*
 * Wraps the ai_fragment_choose_style layout so callers get its close icon, EpoxyRecyclerView list
 * and title as typed fields. Either inflate overload inflates the layout and hands the root to
 * bind, which looks up each required child by ID in a fixed order and throws as soon as one is
 * missing. bind can also be called directly on a view that is already inflated, as long as its
 * root is a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

public final class ChooseStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeIcon, list and title come from the views with IDs ivClose, rvList and tvTitle.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final TextView title;

  private ChooseStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull EpoxyRecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, which is why the inflater's own attach flag stays false.
    View root = inflater.inflate(R.layout.ai_fragment_choose_style, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStyleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ChooseStyleBinding((ConstraintLayout) rootView, closeIcon, list, title);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null;
    // getResourceName turns it into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
