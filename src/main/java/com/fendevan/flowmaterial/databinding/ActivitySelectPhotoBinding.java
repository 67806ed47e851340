/*
 * Inflates or binds the select photo screen's layout and holds its root and container frames.
 * inflate never lets the inflater attach the view, adding it to the parent itself only when asked,
 * then bind finds the container under the root and returns the binding.
 */
package com.fendevan.flowmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Views of lanrezo_activity_select_photo: the photo colour reader screen (SelectPhotoActivity): the container of its two pages. Every lookup must succeed, or bind throws.
 */
public final class ActivitySelectPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivitySelectPhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.lanrezo_activity_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new ActivitySelectPhotoBinding((FrameLayout) rootView, container);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
