/*
 * Gives typed access to the colour selector layout: a title TextView and an EpoxyRecyclerView
 * under a ConstraintLayout root. The inflate overloads create the views and pass the root to bind.
 * bind finds titleText first and listView second, and throws on the first one missing. The binding
 * only holds references; filling the list and the title is left to callers.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

/**
 * Holds the views of R.layout.ai_view_color_selector: a colour setting (the colours in a row).
 */
public final class ColorSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EpoxyRecyclerView listView;

  private ColorSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull EpoxyRecyclerView listView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_view_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the id still identifies the view
    // that was not found.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listView;
      // findChildViewById is generic in its return type, so this assignment casts implicitly. A
      // view with this id of another class fails with ClassCastException rather than returning
      // null.
      EpoxyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only roots of that type.
      return new ColorSelectorBinding((ConstraintLayout) rootView, titleText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
