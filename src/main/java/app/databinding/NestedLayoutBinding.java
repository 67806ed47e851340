/*
 * Gives typed access to the fourteen views of one inflated nested_layout tree, rooted at a
 * LinearLayout. inflate builds the tree from the layout resource and forwards it to bind. bind
 * resolves each child by ID in a fixed order and either constructs the binding or throws on the
 * first absent view. Fields are final and set once in the private constructor, so a binding never
 * points at views from another tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

/**
 * Views of the editor's settings sheet (layout nested_layout): the draft name, canvas size, resize and share rows, margin and print-bleed lines, and the multi-page view mode.
 */
public final class NestedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDraftName;

  /**
   * Typed as plain View. bind requires it like every other field, so the layout must give a view
   * this ID.
   */
  @NonNull
  public final View viewNameClickArea;

  @NonNull
  public final TextView tvCanvasSize;

  @NonNull
  public final LinearLayout layoutResize;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShowMargin;

  @NonNull
  public final ImageView ivShowMarginCheck;

  @NonNull
  public final LinearLayout layoutShowPrintBleed;

  @NonNull
  public final ImageView ivShowPrintBleedCheck;

  @NonNull
  public final LinearLayout layoutScrollingView;

  @NonNull
  public final ImageView ivScrollingViewCheck;

  @NonNull
  public final LinearLayout layoutThumbnailView;

  @NonNull
  public final ImageView ivThumbnailViewCheck;

  /**
   * Unlike the scrolling and thumbnail rows, layoutGridView has no matching check ImageView field
   * in this binding.
   */
  @NonNull
  public final LinearLayout layoutGridView;

  /**
   * Private, so bind is the only path that creates instances, and only after every lookup has
   * succeeded.
   */
  private NestedLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etDraftName, @NonNull View viewNameClickArea, @NonNull TextView tvCanvasSize, @NonNull LinearLayout layoutResize, @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutShowMargin, @NonNull ImageView ivShowMarginCheck, @NonNull LinearLayout layoutShowPrintBleed, @NonNull ImageView ivShowPrintBleedCheck, @NonNull LinearLayout layoutScrollingView, @NonNull ImageView ivScrollingViewCheck, @NonNull LinearLayout layoutThumbnailView, @NonNull ImageView ivThumbnailViewCheck, @NonNull LinearLayout layoutGridView) {
    this.rootView = rootView;
    this.etDraftName = etDraftName;
    this.viewNameClickArea = viewNameClickArea;
    this.tvCanvasSize = tvCanvasSize;
    this.layoutResize = layoutResize;
    this.layoutShare = layoutShare;
    this.layoutShowMargin = layoutShowMargin;
    this.ivShowMarginCheck = ivShowMarginCheck;
    this.layoutShowPrintBleed = layoutShowPrintBleed;
    this.ivShowPrintBleedCheck = ivShowPrintBleedCheck;
    this.layoutScrollingView = layoutScrollingView;
    this.ivScrollingViewCheck = ivScrollingViewCheck;
    this.layoutThumbnailView = layoutThumbnailView;
    this.ivThumbnailViewCheck = ivThumbnailViewCheck;
    this.layoutGridView = layoutGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent instead of the layout root, which bind
    // needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.nested_layout, parent, false);
    if (attachToParent) {
      // Adds the root by hand when asked. With a null parent and a true flag, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedLayoutBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      // Lookups run in constructor-argument order. If several views are absent, only the first is
      // reported, e.g. etDraftName before tvCanvasSize.
      id = R.id.etDraftName;
      EditText etDraftName = ViewBindings.findChildViewById(rootView, id);
      if (etDraftName == null) {
        break missingId;
      }

      id = R.id.viewNameClickArea;
      View viewNameClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewNameClickArea == null) {
        break missingId;
      }

      id = R.id.tvCanvasSize;
      TextView tvCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCanvasSize == null) {
        break missingId;
      }

      id = R.id.layoutResize;
      LinearLayout layoutResize = ViewBindings.findChildViewById(rootView, id);
      if (layoutResize == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutShowMargin;
      LinearLayout layoutShowMargin = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowMargin == null) {
        break missingId;
      }

      id = R.id.ivShowMarginCheck;
      ImageView ivShowMarginCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMarginCheck == null) {
        break missingId;
      }

      id = R.id.layoutShowPrintBleed;
      LinearLayout layoutShowPrintBleed = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowPrintBleed == null) {
        break missingId;
      }

      id = R.id.ivShowPrintBleedCheck;
      ImageView ivShowPrintBleedCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPrintBleedCheck == null) {
        break missingId;
      }

      id = R.id.layoutScrollingView;
      LinearLayout layoutScrollingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollingView == null) {
        break missingId;
      }

      id = R.id.ivScrollingViewCheck;
      ImageView ivScrollingViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollingViewCheck == null) {
        break missingId;
      }

      id = R.id.layoutThumbnailView;
      LinearLayout layoutThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnailView == null) {
        break missingId;
      }

      id = R.id.ivThumbnailViewCheck;
      ImageView ivThumbnailViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailViewCheck == null) {
        break missingId;
      }

      id = R.id.layoutGridView;
      LinearLayout layoutGridView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NestedLayoutBinding((LinearLayout) rootView, etDraftName, viewNameClickArea, tvCanvasSize, layoutResize, layoutShare, layoutShowMargin, ivShowMarginCheck, layoutShowPrintBleed, ivShowPrintBleedCheck, layoutScrollingView, ivScrollingViewCheck, layoutThumbnailView, ivThumbnailViewCheck, layoutGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds a message such as "Missing required view with ID:
    // <package>:id/layoutGridView", naming the full resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
