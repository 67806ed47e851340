/*
 * Inflates or binds the photo tab's layout, keeping its content frame and the text view used as
 * anchor. inflate adds the new root to the parent only on request and then calls bind, which
 * checks container before anchorView and builds the binding only when both exist.
 */
package com.fendevan.flowmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

/**
 * Views of material_fragment_photo_home: the photo tab's album picker container and the anchor of
 * its hint popups.
 */
public final class MaterialFragmentPhotoHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView anchorView;

  /**
   * Private: every instance comes from bind, so both fields are set and non-null.
   */
  private MaterialFragmentPhotoHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView anchorView) {
    this.rootView = rootView;
    this.container = container;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentPhotoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only for layout parameters; passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_photo_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentPhotoHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.anchorView;
      TextView anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to succeed.
      return new MaterialFragmentPhotoHomeBinding((FrameLayout) rootView, container, anchorView);
    }
    // E.g. a layout holding container but no anchorView reaches here with the anchorView id, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
