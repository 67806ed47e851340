/*
 * Binds the create-palettes screen: a close image, an Epoxy list of colors, and six text views,
 * among them the warning, count, create and title labels. Callers either use one of the two
 * inflate methods, which hand the new root to bind, or call bind on a view they already hold. bind
 * resolves the eight children in declaration order and wraps them around the root cast to
 * ConstraintLayout.
 */
package app.binding3;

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
import com.fendevan.flowmaterial.R;

/**
 * Holds the views of lanrezo_fragment_create_palettes. Every field is set once in bind and never
 * reassigned.
 */
public final class CreatePalettesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EpoxyRecyclerView colorList;

  @NonNull
  public final TextView addColorWarn;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final TextView colorAddCount;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView readImageText;

  @NonNull
  public final TextView titleText;

  private CreatePalettesBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull EpoxyRecyclerView colorList, @NonNull TextView addColorWarn,
      @NonNull TextView colorLabel, @NonNull TextView colorAddCount, @NonNull TextView createButton,
      @NonNull TextView readImageText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.colorList = colorList;
    this.addColorWarn = addColorWarn;
    this.colorLabel = colorLabel;
    this.colorAddCount = colorAddCount;
    this.createButton = createButton;
    this.readImageText = readImageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreatePalettesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePalettesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // layout's attributes. With attachToRoot false, the call returns the inflated view itself
    // rather than the parent, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.lanrezo_fragment_create_palettes, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePalettesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rvAddColorList;
      EpoxyRecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.tvAddColorWarn;
      TextView addColorWarn = ViewBindings.findChildViewById(rootView, id);
      if (addColorWarn == null) {
        break missingId;
      }

      // tvColor is also the id name used in the color item layout, but the lookup searches only
      // within rootView, so only this layout's view is returned.
      id = R.id.tvColor;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.tvColorAddCount;
      TextView colorAddCount = ViewBindings.findChildViewById(rootView, id);
      if (colorAddCount == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.tvReadImage;
      TextView readImageText = ViewBindings.findChildViewById(rootView, id);
      if (readImageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast happens last, so a wrong root
      // type is reported as a ClassCastException, not by id.
      return new CreatePalettesBinding((ConstraintLayout) rootView, closeButton, colorList,
          addColorWarn, colorLabel, colorAddCount, createButton, readImageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
