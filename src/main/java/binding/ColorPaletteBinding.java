/*
 * Wraps the color_palette layout. inflate builds it and optionally adds it to a parent, then bind
 * fetches the close text view and the Epoxy list by id. A missing view ends in a
 * NullPointerException that names the first id not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.ai.R;

/**
 * Views of the AI colour-palette sheet (layout color_palette): its close button and the palette grid.
 */
public final class ColorPaletteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final EpoxyRecyclerView listView;

  private ColorPaletteBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull EpoxyRecyclerView listView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the palette root itself; the parent only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.color_palette, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPaletteBinding bind(@NonNull View rootView) {
    int id;
    // closeButton is looked up before listView, so when both are absent the error message reports
    // closeButton.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.listView;
      EpoxyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ColorPaletteBinding((LinearLayout) rootView, closeButton, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
