/*
 * Binds a color selection layout with back, cancel, confirm and preview image views, a selection
 * counter, a list and a toolbar container, all required. Callers either inflate, with or without a
 * parent, or bind an existing tree. Both paths end in bind, which finds the seven children in a
 * fixed order and returns only when every one was found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a layout change that drops or renames a
 * view shows up at bind time rather than as a later null dereference.
 */
package viewbinding;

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
 * Views of lanrezo_fragment_select_read_color. toolbar is a nested ConstraintLayout, distinct
 * from the root.
 */
public final class SelectReadColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Typed as EpoxyRecyclerView; a view with the rvList id but of another class fails at the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvSelectCount;

  private SelectReadColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivPreview,
      @NonNull EpoxyRecyclerView rvList, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivPreview = ivPreview;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectReadColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent: it inflates detached, so the caller is responsible
    // for adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectReadColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lanrezo_fragment_select_read_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectReadColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rvList;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Looked up like any other child, so the view with this id must be a descendant of the root;
      // the root alone cannot satisfy the lookup.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new SelectReadColorBinding((ConstraintLayout) rootView, ivBack, ivCancel, ivConfirm,
          ivPreview, rvList, toolbar, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
