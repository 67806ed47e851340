/*
 * Binds a LinearLayout popup with five menu entries, each a LinearLayout, to typed fields. inflate
 * builds the popup layout and hands its root to bind. bind resolves every entry by id in a fixed
 * order and constructs the binding only when all five are present. Callers reach the views through
 * the public fields or getRoot().
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.template.R;

public final class FillEditPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMenuFilter;

  @NonNull
  public final LinearLayout llMenuReplace;

  @NonNull
  public final LinearLayout llMenuReset;

  @NonNull
  public final LinearLayout llMenuSound;

  @NonNull
  public final LinearLayout llMenuTrimAndCrop;

  private FillEditPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMenuFilter,
      @NonNull LinearLayout llMenuReplace, @NonNull LinearLayout llMenuReset,
      @NonNull LinearLayout llMenuSound, @NonNull LinearLayout llMenuTrimAndCrop) {
    this.rootView = rootView;
    this.llMenuFilter = llMenuFilter;
    this.llMenuReplace = llMenuReplace;
    this.llMenuReset = llMenuReset;
    this.llMenuSound = llMenuSound;
    this.llMenuTrimAndCrop = llMenuTrimAndCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but the parent is still used to
    // create layout params. Attachment happens below through addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_fill_edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillEditPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.llMenuFilter;
      LinearLayout llMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (llMenuFilter == null) {
        break missingId;
      }

      id = R.id.llMenuReplace;
      LinearLayout llMenuReplace = ViewBindings.findChildViewById(rootView, id);
      if (llMenuReplace == null) {
        break missingId;
      }

      id = R.id.llMenuReset;
      LinearLayout llMenuReset = ViewBindings.findChildViewById(rootView, id);
      if (llMenuReset == null) {
        break missingId;
      }

      id = R.id.llMenuSound;
      LinearLayout llMenuSound = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSound == null) {
        break missingId;
      }

      id = R.id.llMenuTrimAndCrop;
      LinearLayout llMenuTrimAndCrop = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTrimAndCrop == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FillEditPopupBinding((LinearLayout) rootView, llMenuFilter, llMenuReplace,
          llMenuReset, llMenuSound, llMenuTrimAndCrop);
    }
    // getResourceName turns the saved id into its full resource name for the message. For example,
    // if the first three entries are found but llMenuSound is absent, id is R.id.llMenuSound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
