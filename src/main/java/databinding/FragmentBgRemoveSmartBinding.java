/*
 * Gives typed access to the smart background removal fragment layout: a ConstraintLayout root and
 * nineteen child views. These run from the preview frame and image layers through the undo, redo
 * and save controls to the precision row, the area list and the tool tabs. R here is the imported
 * class, so the layout and every id are read from it. Either inflate overload leads to bind, which
 * checks the views one by one in field order. It builds the binding only when all nineteen are
 * found and otherwise throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.common.R;

/**
 * Views of fragment_bg_remove_smart.xml: the preview layers, the background and undo/redo buttons, the precision and area rows and the tool tabs of the smart removal layer.
 */
public final class FragmentBgRemoveSmartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutPreview;

  /**
   * flCustomPreview is bound as an ImageView, found by R.id.flCustomPreview; code using it gets it
   * as an ImageView.
   */
  @NonNull
  public final ImageView flCustomPreview;

  @NonNull
  public final ImageView ivPreviewBg;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPreviewBgSwitch;

  @NonNull
  public final ImageView ivBackgroundColor;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivRedo;

  /**
   * layoutSaveToMaterial and ivSaveToMaterial are separate required views, a LinearLayout and an
   * ImageView, each looked up on its own.
   */
  @NonNull
  public final LinearLayout layoutSaveToMaterial;

  @NonNull
  public final ImageView ivSaveToMaterial;

  @NonNull
  public final TextView tvPrecision;

  /**
   * The precision views are looked up in the order tvPrecision, the LinearLayout layoutPrecision,
   * then tvPrecisionValue.
   */
  @NonNull
  public final LinearLayout layoutPrecision;

  @NonNull
  public final TextView tvPrecisionValue;

  @NonNull
  public final EpoxyRecyclerView rvAreaCategory;

  /**
   * The five tool tabs from tvSmartRemoval to tvRestore are plain TextViews, last in both field
   * and lookup order.
   */
  @NonNull
  public final TextView tvSmartRemoval;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvCutoutStroke;

  @NonNull
  public final TextView tvInvert;

  @NonNull
  public final TextView tvRestore;

  /**
   * Only bind calls this constructor, and only after every argument has been found, which is what
   * makes the NonNull marks hold.
   */
  private FragmentBgRemoveSmartBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutPreview, @NonNull ImageView flCustomPreview, @NonNull ImageView ivPreviewBg, @NonNull ImageView ivMask, @NonNull ImageView ivPreviewBgSwitch, @NonNull ImageView ivBackgroundColor, @NonNull ImageView ivUndo, @NonNull ImageView ivRedo, @NonNull LinearLayout layoutSaveToMaterial, @NonNull ImageView ivSaveToMaterial, @NonNull TextView tvPrecision, @NonNull LinearLayout layoutPrecision, @NonNull TextView tvPrecisionValue, @NonNull EpoxyRecyclerView rvAreaCategory, @NonNull TextView tvSmartRemoval, @NonNull TextView tvManual, @NonNull TextView tvCutoutStroke, @NonNull TextView tvInvert, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.layoutPreview = layoutPreview;
    this.flCustomPreview = flCustomPreview;
    this.ivPreviewBg = ivPreviewBg;
    this.ivMask = ivMask;
    this.ivPreviewBgSwitch = ivPreviewBgSwitch;
    this.ivBackgroundColor = ivBackgroundColor;
    this.ivUndo = ivUndo;
    this.ivRedo = ivRedo;
    this.layoutSaveToMaterial = layoutSaveToMaterial;
    this.ivSaveToMaterial = ivSaveToMaterial;
    this.tvPrecision = tvPrecision;
    this.layoutPrecision = layoutPrecision;
    this.tvPrecisionValue = tvPrecisionValue;
    this.rvAreaCategory = rvAreaCategory;
    this.tvSmartRemoval = tvSmartRemoval;
    this.tvManual = tvManual;
    this.tvCutoutStroke = tvCutoutStroke;
    this.tvInvert = tvInvert;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are dropped until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentBgRemoveSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgRemoveSmartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root and not the parent an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_bg_remove_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgRemoveSmartBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in field order, and each miss breaks out with id set to that view. For
    // example, a layout with everything up to ivRedo but no layoutSaveToMaterial reports
    // layoutSaveToMaterial, and the ten lookups after it never run.
    missingId: {
      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // The lookup's result type comes from the local variable; if the view under this id is not
      // an ImageView, the assignment throws ClassCastException instead of reporting it missing.
      id = R.id.flCustomPreview;
      ImageView flCustomPreview = ViewBindings.findChildViewById(rootView, id);
      if (flCustomPreview == null) {
        break missingId;
      }

      id = R.id.ivPreviewBg;
      ImageView ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBg == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPreviewBgSwitch;
      ImageView ivPreviewBgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBgSwitch == null) {
        break missingId;
      }

      id = R.id.ivBackgroundColor;
      ImageView ivBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundColor == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.layoutSaveToMaterial;
      LinearLayout layoutSaveToMaterial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveToMaterial == null) {
        break missingId;
      }

      id = R.id.ivSaveToMaterial;
      ImageView ivSaveToMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToMaterial == null) {
        break missingId;
      }

      id = R.id.tvPrecision;
      TextView tvPrecision = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecision == null) {
        break missingId;
      }

      id = R.id.layoutPrecision;
      LinearLayout layoutPrecision = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecision == null) {
        break missingId;
      }

      id = R.id.tvPrecisionValue;
      TextView tvPrecisionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecisionValue == null) {
        break missingId;
      }

      // rvAreaCategory is searched in every child subtree of the root, so it can sit at any depth
      // below it.
      id = R.id.rvAreaCategory;
      EpoxyRecyclerView rvAreaCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvAreaCategory == null) {
        break missingId;
      }

      id = R.id.tvSmartRemoval;
      TextView tvSmartRemoval = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartRemoval == null) {
        break missingId;
      }

      id = R.id.tvManual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tvCutoutStroke;
      TextView tvCutoutStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoutStroke == null) {
        break missingId;
      }

      id = R.id.tvInvert;
      TextView tvInvert = ViewBindings.findChildViewById(rootView, id);
      if (tvInvert == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // All nineteen views are passed in field order; the ConstraintLayout cast happens only here,
      // after every lookup has passed.
      return new FragmentBgRemoveSmartBinding((ConstraintLayout) rootView, layoutPreview, flCustomPreview, ivPreviewBg, ivMask, ivPreviewBgSwitch, ivBackgroundColor, ivUndo, ivRedo, layoutSaveToMaterial, ivSaveToMaterial, tvPrecision, layoutPrecision, tvPrecisionValue, rvAreaCategory, tvSmartRemoval, tvManual, tvCutoutStroke, tvInvert, tvRestore);
    }
    // Reached only through a break; id then names exactly one view, the first missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
