/*
 * Binds a screen with back, cancel and confirm images, a preview image, an Epoxy list, a
 * select-count text and two ConstraintLayout groups. The inflate overloads create the root and
 * hand it to bind. bind resolves the eight children in a fixed order, and the first one that is
 * absent aborts construction, so any binding that exists has every field non-null.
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
 * Binds lanrezo_fragment_select_read_color. Two of its eight children, clMenu and toolbar, are
 * ConstraintLayouts under the ConstraintLayout root.
 */
public final class SelectReadColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * Typed as ConstraintLayout, so only ConstraintLayout methods are available through this field.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView selectCountText;

  private SelectReadColorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout menuLayout, @NonNull ImageView backButton,
      @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
      @NonNull ImageView previewImage, @NonNull EpoxyRecyclerView list,
      @NonNull ConstraintLayout toolbar, @NonNull TextView selectCountText) {
    this.rootLayout = rootLayout;
    this.menuLayout = menuLayout;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.previewImage = previewImage;
    this.list = list;
    this.toolbar = toolbar;
    this.selectCountText = selectCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectReadColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent, the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectReadColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself. The parent only
    // supplies layout params, and attaching is done below if requested.
    View root = inflater.inflate(R.layout.lanrezo_fragment_select_read_color, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectReadColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.clMenu;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // ivBack and rvList reuse id names that appear in other layouts, but the lookup searches
      // only within rootView, so each binding gets its own layout's views.
      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // Suppose clMenu and the four images are found but rvList is missing. The break leaves id at
      // R.id.rvList, so the message names rvList, and toolbar and tvSelectCount are not checked.
      id = R.id.rvList;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView selectCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectCountText == null) {
        break missingId;
      }

      // Only reached with all eight children found; a root that is not a ConstraintLayout then
      // throws a ClassCastException here.
      return new SelectReadColorBinding((ConstraintLayout) rootView, menuLayout, backButton,
          cancelButton, confirmButton, previewImage, list, toolbar, selectCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
