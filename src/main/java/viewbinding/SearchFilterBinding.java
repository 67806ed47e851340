/*
 * Wraps the views of a filter sheet: a color picker section with a toggle row, arrow, preview
 * swatch and color list, an orientation radio group, and apply, clear and confirm buttons. inflate
 * creates the tree and passes it to bind, which looks up ten children in a fixed order and either
 * returns a fully populated binding or throws naming the first id it could not find. Several
 * public field names differ from their layout ids, so the mapping in bind is the place to check
 * when ids change.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.flowmaterial.R;

/**
 * The views of the material search filter sheet (SearchFilterDialog, layout material_search_filter).
 */
public final class SearchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView colorLabel;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View colorPreview;

  @NonNull
  public final LinearLayout colorToggleButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * A ConstraintLayout Group, which sets the visibility of all the views it references at once.
   */
  @NonNull
  public final Group groupOrientation;

  @NonNull
  public final RadioGroup orientationGroup;

  @NonNull
  public final EpoxyRecyclerView rvColorList;

  @NonNull
  public final ImageView toggleArrow;

  private SearchFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyButton,
      @NonNull TextView clearButton, @NonNull TextView colorLabel, @NonNull View colorPreview,
      @NonNull LinearLayout colorToggleButton, @NonNull TextView confirmButton,
      @NonNull Group groupOrientation, @NonNull RadioGroup orientationGroup,
      @NonNull EpoxyRecyclerView rvColorList, @NonNull ImageView toggleArrow) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.colorLabel = colorLabel;
    this.colorPreview = colorPreview;
    this.colorToggleButton = colorToggleButton;
    this.confirmButton = confirmButton;
    this.groupOrientation = groupOrientation;
    this.orientationGroup = orientationGroup;
    this.rvColorList = rvColorList;
    this.toggleArrow = toggleArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always gets the layout root rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.material_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it still holds the missing view's id for
    // the message below.
    int id;
    missingId: {
      // Field names do not follow the ids here: btApply feeds applyButton, tvClearAll clearButton,
      // tvSelectColor colorLabel, vColor colorPreview, llColor colorToggleButton, btConfirm
      // confirmButton, rgOrientation orientationGroup and ivSelectColorArrow toggleArrow.
      id = R.id.btApply;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.tvClearAll;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.tvSelectColor;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }
      id = R.id.vColor;
      View colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }
      id = R.id.llColor;
      LinearLayout colorToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (colorToggleButton == null) {
        break missingId;
      }
      id = R.id.btConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.groupOrientation;
      Group groupOrientation = ViewBindings.findChildViewById(rootView, id);
      if (groupOrientation == null) {
        break missingId;
      }
      id = R.id.rgOrientation;
      RadioGroup orientationGroup = ViewBindings.findChildViewById(rootView, id);
      if (orientationGroup == null) {
        break missingId;
      }
      id = R.id.rvColorList;
      EpoxyRecyclerView rvColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }
      id = R.id.ivSelectColorArrow;
      ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }
      // Only reached when all ten views exist; the root must also be a ConstraintLayout or the
      // cast throws.
      return new SearchFilterBinding((ConstraintLayout) rootView, applyButton, clearButton,
          colorLabel, colorPreview, colorToggleButton, confirmButton, groupOrientation,
          orientationGroup, rvColorList, toggleArrow);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
