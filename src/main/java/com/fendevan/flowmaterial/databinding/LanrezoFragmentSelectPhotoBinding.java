/*
 * Inflates or binds the photo picker page's layout and keeps its back button, album title and
 * content frame. inflate leaves attaching to the caller's flag and then runs bind, which looks up
 * the three views in a fixed order under the root; the first one missing stops the search and its
 * id is the one reported.
 */
package com.fendevan.flowmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flowmaterial.R;

/**
 * Views of lanrezo_fragment_select_photo: the photo picker page of SelectPhotoActivity (SelectPhotoFragment). Every lookup must succeed, or bind throws.
 */
public final class LanrezoFragmentSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final FrameLayout container;

  /**
   * Private, so only bind creates instances, and then only once all three views were found.
   */
  private LanrezoFragmentSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvAlbum, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAlbum = tvAlbum;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanrezoFragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanrezoFragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout parameters from the parent, if any;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lanrezo_fragment_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanrezoFragmentSelectPhotoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing; e.g. with
    // tvAlbum and container both absent, the exception names tvAlbum.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which the layout's root must be.
      return new LanrezoFragmentSelectPhotoBinding((LinearLayout) rootView, ivBack, tvAlbum, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
