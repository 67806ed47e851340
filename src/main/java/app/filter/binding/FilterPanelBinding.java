/*
 * Holds direct references to the views of an inflated filter panel whose root is a FrameLayout, so
 * callers reach each child without repeated lookups. The static bind method looks up every
 * required child by resource ID in a fixed order, wraps the hslLayout child in its own
 * FilterHslBinding, and only then calls the private constructor, so a returned instance never has
 * a null field. If a lookup fails, bind throws instead of returning, naming the first ID that was
 * absent. getRoot hands back the same root view that was passed to bind.
 */
package app.filter.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.HorizontalScrollSelectorView;
import com.fendevan.editorwidget.PositiveNegativeRulerView;
import com.fendevan.filter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind because the constructor is private; every field is final and set
 * once, so a binding stays tied to the views found when bind ran.
 */
public final class FilterPanelBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot, already narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFavoriteEmpty;

  @NonNull
  public final Space dividerApplyToAll;

  @NonNull
  public final Space dividerRestore;

  @NonNull
  public final HorizontalScrollSelectorView filterScrollSelectorView;

  @NonNull
  public final PositiveNegativeRulerView filterValueRulerView;

  /**
   * Found under R.id.flFilters, not an ID matching the field name; several fields below differ
   * from their IDs the same way, so look up the ID used in bind before searching the layout.
   */
  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * Not a raw view: a nested binding built from the hslLayout child, so that layout's own children
   * are reached through this object rather than through fields here.
   */
  @NonNull
  public final FilterHslBinding hslLayout;

  @NonNull
  public final ImageView ivAdjustArrayRestore;

  /**
   * Bound from R.id.ivExamine.
   */
  @NonNull
  public final ImageView examineButton;

  /**
   * Bound from R.id.ivFilterCancel; the next field comes from R.id.ivFilterDone.
   */
  @NonNull
  public final ImageView filterCancelButton;

  @NonNull
  public final ImageView filterDoneButton;

  /**
   * Bound from R.id.llFilterManual, yet typed as ConstraintLayout; the assignment in bind casts
   * the found view, so a view of another class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout manualFilterLayout;

  /**
   * Bound from R.id.miFilterCategory.
   */
  @NonNull
  public final MagicIndicator filterCategoryIndicator;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvOtherList;

  /**
   * Bound from R.id.sbIntensity.
   */
  @NonNull
  public final SeekBar intensitySeekBar;

  @NonNull
  public final TextView tvAdd;

  /**
   * Bound from R.id.tvEmpty; the next field comes from R.id.tvFilter.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView tvFilterAdjustLimit;

  @NonNull
  public final TextView tvFilterApplyToAll;

  @NonNull
  public final TextView filterManualText;

  @NonNull
  public final TextView intensityText;

  @NonNull
  public final TextView intensityLabelText;

  /**
   * Typed as plain View, so any view class under R.id.vFilterIndicator is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View filterIndicatorView;

  @NonNull
  public final View filterManualIndicatorView;

  /**
   * Bound from R.id.vfAdjust; the next field comes from R.id.vfFilterContent.
   */
  @NonNull
  public final ViewFlipper adjustFlipper;

  @NonNull
  public final ViewFlipper filterContentFlipper;

  /**
   * Bound from R.id.viewDivision; the next field comes from R.id.viewGuide.
   */
  @NonNull
  public final View divisionView;

  @NonNull
  public final View guideView;

  /**
   * Stores each argument unchanged. The parameter order must match the argument order in bind,
   * because many parameters share a type and a swap would still compile but wire the wrong views.
   */
  private FilterPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFavoriteEmpty, @NonNull Space dividerApplyToAll,
      @NonNull Space dividerRestore, @NonNull HorizontalScrollSelectorView filterScrollSelectorView,
      @NonNull PositiveNegativeRulerView filterValueRulerView,
      @NonNull ConstraintLayout filterLayout, @NonNull FilterHslBinding hslLayout,
      @NonNull ImageView ivAdjustArrayRestore, @NonNull ImageView examineButton,
      @NonNull ImageView filterCancelButton, @NonNull ImageView filterDoneButton,
      @NonNull ConstraintLayout manualFilterLayout, @NonNull MagicIndicator filterCategoryIndicator,
      @NonNull RecyclerView rvFilters, @NonNull RecyclerView rvOtherList,
      @NonNull SeekBar intensitySeekBar, @NonNull TextView tvAdd, @NonNull TextView emptyText,
      @NonNull TextView filterText, @NonNull TextView tvFilterAdjustLimit,
      @NonNull TextView tvFilterApplyToAll, @NonNull TextView filterManualText,
      @NonNull TextView intensityText, @NonNull TextView intensityLabelText,
      @NonNull View filterIndicatorView, @NonNull View filterManualIndicatorView,
      @NonNull ViewFlipper adjustFlipper, @NonNull ViewFlipper filterContentFlipper,
      @NonNull View divisionView, @NonNull View guideView) {
    this.rootView = rootView;
    this.clFavoriteEmpty = clFavoriteEmpty;
    this.dividerApplyToAll = dividerApplyToAll;
    this.dividerRestore = dividerRestore;
    this.filterScrollSelectorView = filterScrollSelectorView;
    this.filterValueRulerView = filterValueRulerView;
    this.filterLayout = filterLayout;
    this.hslLayout = hslLayout;
    this.ivAdjustArrayRestore = ivAdjustArrayRestore;
    this.examineButton = examineButton;
    this.filterCancelButton = filterCancelButton;
    this.filterDoneButton = filterDoneButton;
    this.manualFilterLayout = manualFilterLayout;
    this.filterCategoryIndicator = filterCategoryIndicator;
    this.rvFilters = rvFilters;
    this.rvOtherList = rvOtherList;
    this.intensitySeekBar = intensitySeekBar;
    this.tvAdd = tvAdd;
    this.emptyText = emptyText;
    this.filterText = filterText;
    this.tvFilterAdjustLimit = tvFilterAdjustLimit;
    this.tvFilterApplyToAll = tvFilterApplyToAll;
    this.filterManualText = filterManualText;
    this.intensityText = intensityText;
    this.intensityLabelText = intensityLabelText;
    this.filterIndicatorView = filterIndicatorView;
    this.filterManualIndicatorView = filterManualIndicatorView;
    this.adjustFlipper = adjustFlipper;
    this.filterContentFlipper = filterContentFlipper;
    this.divisionView = divisionView;
    this.guideView = guideView;
  }

  /**
   * Returns the FrameLayout given to bind, narrowing the plain View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of rootView in declaration order and builds the binding only
   * after every lookup has succeeded. The shared id variable is set before each lookup, so when
   * one returns null and control breaks out of the labeled block, id still holds the ID that was
   * missing. For example, if R.id.tvAdd is absent, the lookups stop there, the exception names
   * that ID, and views after it are never searched.
   */
  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single failure exit: every break skips the return and lands at the
    // exception below it.
    missingId: {
      id = R.id.clFavoriteEmpty;
      ConstraintLayout clFavoriteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clFavoriteEmpty == null) {
        break missingId;
      }

      id = R.id.dividerApplyToAll;
      Space dividerApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (dividerApplyToAll == null) {
        break missingId;
      }

      id = R.id.dividerRestore;
      Space dividerRestore = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestore == null) {
        break missingId;
      }

      id = R.id.filterScrollSelectorView;
      HorizontalScrollSelectorView filterScrollSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollSelectorView == null) {
        break missingId;
      }

      id = R.id.filterValueRulerView;
      PositiveNegativeRulerView filterValueRulerView = ViewBindings.findChildViewById(rootView, id);
      if (filterValueRulerView == null) {
        break missingId;
      }

      id = R.id.flFilters;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.hslLayout;
      // Looked up as a plain View because it is only handed to FilterHslBinding.bind, which maps
      // that layout's own children.
      View hslLayout = ViewBindings.findChildViewById(rootView, id);
      if (hslLayout == null) {
        break missingId;
      }
      // Any exception thrown by FilterHslBinding.bind is not caught here, so it propagates out of
      // this method unchanged.
      FilterHslBinding binding_hslLayout = FilterHslBinding.bind(hslLayout);

      id = R.id.ivAdjustArrayRestore;
      ImageView ivAdjustArrayRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustArrayRestore == null) {
        break missingId;
      }

      id = R.id.ivExamine;
      ImageView examineButton = ViewBindings.findChildViewById(rootView, id);
      if (examineButton == null) {
        break missingId;
      }

      id = R.id.ivFilterCancel;
      ImageView filterCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelButton == null) {
        break missingId;
      }

      id = R.id.ivFilterDone;
      ImageView filterDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (filterDoneButton == null) {
        break missingId;
      }

      id = R.id.llFilterManual;
      ConstraintLayout manualFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualFilterLayout == null) {
        break missingId;
      }

      id = R.id.miFilterCategory;
      MagicIndicator filterCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryIndicator == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rvOtherList;
      RecyclerView rvOtherList = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherList == null) {
        break missingId;
      }

      id = R.id.sbIntensity;
      SeekBar intensitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (intensitySeekBar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tvFilterAdjustLimit;
      TextView tvFilterAdjustLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAdjustLimit == null) {
        break missingId;
      }

      id = R.id.tvFilterApplyToAll;
      TextView tvFilterApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterApplyToAll == null) {
        break missingId;
      }

      id = R.id.tvFilterManual;
      TextView filterManualText = ViewBindings.findChildViewById(rootView, id);
      if (filterManualText == null) {
        break missingId;
      }

      id = R.id.tvIntensity;
      TextView intensityText = ViewBindings.findChildViewById(rootView, id);
      if (intensityText == null) {
        break missingId;
      }

      id = R.id.tvIntensityLabel;
      TextView intensityLabelText = ViewBindings.findChildViewById(rootView, id);
      if (intensityLabelText == null) {
        break missingId;
      }

      id = R.id.vFilterIndicator;
      View filterIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicatorView == null) {
        break missingId;
      }

      id = R.id.vFilterManualIndicator;
      View filterManualIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (filterManualIndicatorView == null) {
        break missingId;
      }

      id = R.id.vfAdjust;
      ViewFlipper adjustFlipper = ViewBindings.findChildViewById(rootView, id);
      if (adjustFlipper == null) {
        break missingId;
      }

      id = R.id.vfFilterContent;
      ViewFlipper filterContentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (filterContentFlipper == null) {
        break missingId;
      }

      id = R.id.viewDivision;
      View divisionView = ViewBindings.findChildViewById(rootView, id);
      if (divisionView == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new FilterPanelBinding((FrameLayout) rootView, clFavoriteEmpty, dividerApplyToAll,
          dividerRestore, filterScrollSelectorView, filterValueRulerView, filterLayout,
          binding_hslLayout, ivAdjustArrayRestore, examineButton, filterCancelButton,
          filterDoneButton, manualFilterLayout, filterCategoryIndicator, rvFilters,
          rvOtherList, intensitySeekBar, tvAdd, emptyText, filterText,
          tvFilterAdjustLimit, tvFilterApplyToAll, filterManualText, intensityText,
          intensityLabelText, filterIndicatorView, filterManualIndicatorView, adjustFlipper,
          filterContentFlipper, divisionView, guideView);
    }
    // Converts the numeric ID into its full resource name, such as package:id/name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
