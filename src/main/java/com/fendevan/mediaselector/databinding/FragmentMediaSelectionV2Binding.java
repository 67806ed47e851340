/*
 * Inflates or binds the album grid page's layout and keeps its grid, its bottom bar, four filter
 * radio buttons and the next-step text. inflate leaves attaching to the caller's flag and always
 * ends in bind, which looks the seven views up under the root in a fixed order and builds the
 * binding only when all were found; otherwise the exception names the first missing one.
 */
package com.fendevan.mediaselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.mediaselector.R;

/**
 * Views of fragment_media_selection_v2: a media album's grid (MediaSelectionFragmentV2). Every lookup must succeed, or bind throws.
 */
public final class FragmentMediaSelectionV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RadioButton buttonAll;

  @NonNull
  public final RadioButton buttonPhoto;

  @NonNull
  public final RadioButton buttonVideo;

  @NonNull
  public final RadioButton buttonAnimated;

  @NonNull
  public final TextView tvSelectedVideoNext;

  /**
   * Private, so every instance comes from bind and holds all seven views.
   */
  private FragmentMediaSelectionV2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout bottomBar, @NonNull RadioButton buttonAll, @NonNull RadioButton buttonPhoto, @NonNull RadioButton buttonVideo, @NonNull RadioButton buttonAnimated, @NonNull TextView tvSelectedVideoNext) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
    this.buttonAll = buttonAll;
    this.buttonPhoto = buttonPhoto;
    this.buttonVideo = buttonVideo;
    this.buttonAnimated = buttonAnimated;
    this.tvSelectedVideoNext = tvSelectedVideoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout the layout was inflated into, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentMediaSelectionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSelectionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind expects;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_media_selection_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSelectionV2Binding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so a break leaves it naming the view that was
    // missing; e.g. if button_photo and button_video are both absent, only button_photo is
    // reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Resource ids written with underscores, such as button_all, map to the camelCase fields.
      id = R.id.button_all;
      RadioButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.button_photo;
      RadioButton buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.button_video;
      RadioButton buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.button_animated;
      RadioButton buttonAnimated = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnimated == null) {
        break missingId;
      }

      id = R.id.tvSelectedVideoNext;
      TextView tvSelectedVideoNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVideoNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMediaSelectionV2Binding((LinearLayout) rootView, recyclerView, bottomBar, buttonAll, buttonPhoto, buttonVideo, buttonAnimated, tvSelectedVideoNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
