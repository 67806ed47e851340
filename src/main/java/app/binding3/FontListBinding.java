/*
 * Binds the font list screen: an Epoxy list of fonts, an add-font text, and an empty-state text
 * with its button. Either inflate overload produces a root view and passes it to bind. bind
 * resolves the four children and wraps them with the root cast to ConstraintLayout; it also
 * accepts a root the caller inflated elsewhere.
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

/**
 * Binds lanrezo_fragment_font_list. Fields are set once in bind and never change.
 */
public final class FontListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final EpoxyRecyclerView fontList;

  @NonNull
  public final TextView addFontText;

  @NonNull
  public final TextView emptyText;

  private FontListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView emptyButton,
      @NonNull EpoxyRecyclerView fontList, @NonNull TextView addFontText,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.emptyButton = emptyButton;
    this.fontList = fontList;
    this.addFontText = addFontText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent there are no parent layout params and no attachment, so the
    // caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the new root rather than the
    // parent; the parent, if given, supplies only layout params.
    View root = inflater.inflate(R.layout.lanrezo_fragment_font_list, parent, false);
    // If the flag is true while parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Suppose the empty button is present but rvList is absent. The break leaves id at
    // R.id.rvList, so the message names rvList even if the later text views exist.
    missingId: {
      id = R.id.btEmpty;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.tvAddFont;
      TextView addFontText = ViewBindings.findChildViewById(rootView, id);
      if (addFontText == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FontListBinding((ConstraintLayout) rootView, emptyButton, fontList, addFontText,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
