/*
 * Binds the style list screen: an Epoxy list of styles, an add-style text, and an empty-state text
 * with its button. It has the same shape and lookup order as the font list binding: btEmpty,
 * rvList, the add text, then tvEmpty. The inflate overloads create the root from
 * lanrezo_fragment_style_list and hand it to bind.
 */
package app.binding3;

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
import com.fendevan.flowmaterial.R;

public final class StyleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final EpoxyRecyclerView styleList;

  @NonNull
  public final TextView addStyleText;

  @NonNull
  public final TextView emptyText;

  private StyleListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView emptyButton,
      @NonNull EpoxyRecyclerView styleList, @NonNull TextView addStyleText,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.emptyButton = emptyButton;
    this.styleList = styleList;
    this.addStyleText = addStyleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StyleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the new root. Attaching, when requested, happens
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.lanrezo_fragment_style_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btEmpty;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.tvAddStyle;
      TextView addStyleText = ViewBindings.findChildViewById(rootView, id);
      if (addStyleText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all four children exist. A
      // break here leaves id at R.id.tvEmpty for the message.
      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new StyleListBinding((ConstraintLayout) rootView, emptyButton, styleList, addStyleText,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
