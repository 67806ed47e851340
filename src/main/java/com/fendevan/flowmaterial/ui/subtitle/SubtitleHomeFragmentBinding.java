/*
 * Inflates or binds the text tab's layout: bind finds flContent, then the root of the included
 * header by the include's id, wraps that root in a SearchHeaderBinding, and only then builds the
 * binding over the ConstraintLayout root. inflate adds the root to the parent only when asked.
 */
package com.fendevan.flowmaterial.ui.subtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.flowmaterial.R;

import viewbinding.SearchHeaderBinding;

/**
 * Binding for material_fragment_subtitle_home (the text tab): the search header, included as
 * layoutHeader and held as its own binding, over the aggregation page in flContent.
 */
public final class SubtitleHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SearchHeaderBinding layoutHeader;

  private SubtitleHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull SearchHeaderBinding layoutHeader) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below, so the parent here only supplies layout parameters; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.material_fragment_subtitle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Looked up as a plain View by the include's id; the nested SearchHeaderBinding.bind then
      // works on that view.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      SearchHeaderBinding binding_layoutHeader = SearchHeaderBinding.bind(layoutHeader);

      // The root must be a ConstraintLayout for this cast; the header binding is kept whole, so
      // its views are reached through layoutHeader.
      return new SubtitleHomeFragmentBinding((ConstraintLayout) rootView, flContent,
          binding_layoutHeader);
    }
    // Reached with the id of the first lookup that failed, flContent being checked before
    // layoutHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
