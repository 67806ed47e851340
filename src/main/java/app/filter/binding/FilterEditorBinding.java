/*
 * Binds the filter editor screen's layout, whose ConstraintLayout root must hold twenty-eight
 * required ids, one of them an included layout that is wrapped by HslLayoutBinding. bind walks the
 * ids in a fixed order, keeping each view it finds; the first one absent ends the walk and is
 * reported by resource name in a NullPointerException. Only after every lookup succeeds is the
 * root cast and the private constructor run, so a returned binding has all public fields set and
 * callers read them directly.
 */
package app.filter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.HorizontalScrollSelectorView;
import com.fendevan.editorwidget.PositiveNegativeRulerView;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;
import com.fendevan.filter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FilterEditorBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBar;

    @NonNull
    public final ConstraintLayout clFavoriteEmpty;

    @NonNull
    public final HorizontalScrollSelectorView filterScrollSelectorView;

    @NonNull
    public final PositiveNegativeRulerView filterValueRulerView;

    @NonNull
    public final ConstraintLayout flFilters;

    @NonNull
    public final ConstraintLayout flShareFilter;

    /**
     * Holds a nested binding rather than a view: bind resolves the hslLayout id to a View and
     * wraps it with HslLayoutBinding.bind, so the included layout's own children are reached
     * through this object.
     */
    @NonNull
    public final HslLayoutBinding hslLayout;

    @NonNull
    public final ImageView ivExamine;

    @NonNull
    public final ImageView ivShareFilter;

    @NonNull
    public final ConstraintLayout llFilterManual;

    @NonNull
    public final MagicIndicator miFilterCategory;

    @NonNull
    public final EditorBottomMenuOptionsLayout optionsLayout;

    @NonNull
    public final RecyclerView rvFilters;

    /**
     * rvFilters and rvOtherList are separate RecyclerViews found by separate ids; this class
     * attaches no adapter or layout manager to either.
     */
    @NonNull
    public final RecyclerView rvOtherList;

    @NonNull
    public final SeekBar sbIntensity;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvFilterAdjustLimit;

    @NonNull
    public final TextView tvFilterManual;

    @NonNull
    public final TextView tvIntensity;

    @NonNull
    public final TextView tvIntensityLabel;

    /**
     * unEnableBackground, vFilterIndicator, vFilterManualIndicator and viewDivision are typed as
     * plain View, so any view class under those ids satisfies bind.
     */
    @NonNull
    public final View unEnableBackground;

    @NonNull
    public final View vFilterIndicator;

    @NonNull
    public final View vFilterManualIndicator;

    @NonNull
    public final ViewFlipper vfAdjust;

    @NonNull
    public final ViewFlipper vfFilterContent;

    @NonNull
    public final View viewDivision;

    /**
     * Private and only called from bind once every lookup has succeeded; argument order must match
     * the field list exactly, since many neighbouring parameters share a type and a swap would
     * still compile.
     */
    private FilterEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBar,
                                @NonNull ConstraintLayout clFavoriteEmpty,
                                @NonNull HorizontalScrollSelectorView filterScrollSelectorView,
                                @NonNull PositiveNegativeRulerView filterValueRulerView,
                                @NonNull ConstraintLayout flFilters,
                                @NonNull ConstraintLayout flShareFilter,
                                @NonNull HslLayoutBinding hslLayout, @NonNull ImageView ivExamine,
                                @NonNull ImageView ivShareFilter,
                                @NonNull ConstraintLayout llFilterManual,
                                @NonNull MagicIndicator miFilterCategory,
                                @NonNull EditorBottomMenuOptionsLayout optionsLayout,
                                @NonNull RecyclerView rvFilters, @NonNull RecyclerView rvOtherList,
                                @NonNull SeekBar sbIntensity, @NonNull TextView tvAdd,
                                @NonNull TextView tvEmpty, @NonNull TextView tvFilter,
                                @NonNull TextView tvFilterAdjustLimit,
                                @NonNull TextView tvFilterManual, @NonNull TextView tvIntensity,
                                @NonNull TextView tvIntensityLabel,
                                @NonNull View unEnableBackground, @NonNull View vFilterIndicator,
                                @NonNull View vFilterManualIndicator, @NonNull ViewFlipper vfAdjust,
                                @NonNull ViewFlipper vfFilterContent,
                                @NonNull View viewDivision) {
        // Plain field assignments with no copying or validation; nullness rests on bind having
        // checked every argument.
        this.rootView = rootView;
        this.clBar = clBar;
        this.clFavoriteEmpty = clFavoriteEmpty;
        this.filterScrollSelectorView = filterScrollSelectorView;
        this.filterValueRulerView = filterValueRulerView;
        this.flFilters = flFilters;
        this.flShareFilter = flShareFilter;
        this.hslLayout = hslLayout;
        this.ivExamine = ivExamine;
        this.ivShareFilter = ivShareFilter;
        this.llFilterManual = llFilterManual;
        this.miFilterCategory = miFilterCategory;
        this.optionsLayout = optionsLayout;
        this.rvFilters = rvFilters;
        this.rvOtherList = rvOtherList;
        this.sbIntensity = sbIntensity;
        this.tvAdd = tvAdd;
        this.tvEmpty = tvEmpty;
        this.tvFilter = tvFilter;
        this.tvFilterAdjustLimit = tvFilterAdjustLimit;
        this.tvFilterManual = tvFilterManual;
        this.tvIntensity = tvIntensity;
        this.tvIntensityLabel = tvIntensityLabel;
        this.unEnableBackground = unEnableBackground;
        this.vFilterIndicator = vFilterIndicator;
        this.vFilterManualIndicator = vFilterManualIndicator;
        this.vfAdjust = vfAdjust;
        this.vfFilterContent = vfFilterContent;
        this.viewDivision = viewDivision;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterEditorBinding bind(@NonNull View rootView) {
        int id;
        // Each step below sets id before searching, so when a search returns null the break leaves
        // id holding the absent view's id and the later steps are skipped.
        missingId: {
            // Lookups run in this order; if both clBar and rvFilters were absent, only clBar would
            // be reported, and the rvFilters absence would surface only on a later call once clBar
            // exists.
            id = R.id.clBar;
            ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
            if (clBar == null) {
                break missingId;
            }

            id = R.id.clFavoriteEmpty;
            ConstraintLayout clFavoriteEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clFavoriteEmpty == null) {
                break missingId;
            }

            // The generic return of findChildViewById is cast to the declared type at assignment,
            // so a view of another class under this id throws ClassCastException instead of
            // reaching the missing-id path.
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
            ConstraintLayout flFilters = ViewBindings.findChildViewById(rootView, id);
            if (flFilters == null) {
                break missingId;
            }

            id = R.id.flShareFilter;
            ConstraintLayout flShareFilter = ViewBindings.findChildViewById(rootView, id);
            if (flShareFilter == null) {
                break missingId;
            }

            // hslLayout is fetched as a plain View since only its presence is checked here; its
            // type and contents are left to HslLayoutBinding.bind on the next line.
            id = R.id.hslLayout;
            View hslLayout = ViewBindings.findChildViewById(rootView, id);
            if (hslLayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception thrown by the nested bind
            // propagates out of this method ahead of an absent ivExamine or later view.
            HslLayoutBinding binding_hslLayout = HslLayoutBinding.bind(hslLayout);

            id = R.id.ivExamine;
            ImageView ivExamine = ViewBindings.findChildViewById(rootView, id);
            if (ivExamine == null) {
                break missingId;
            }

            id = R.id.ivShareFilter;
            ImageView ivShareFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivShareFilter == null) {
                break missingId;
            }

            id = R.id.llFilterManual;
            ConstraintLayout llFilterManual = ViewBindings.findChildViewById(rootView, id);
            if (llFilterManual == null) {
                break missingId;
            }

            // Every remaining lookup still scans from the root; nothing is narrowed to a found
            // container such as flFilters or llFilterManual.
            id = R.id.miFilterCategory;
            MagicIndicator miFilterCategory = ViewBindings.findChildViewById(rootView, id);
            if (miFilterCategory == null) {
                break missingId;
            }

            id = R.id.optionsLayout;
            EditorBottomMenuOptionsLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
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
            // sbIntensity is stored as a SeekBar only; its range and progress are not read or set
            // in this class.
            SeekBar sbIntensity = ViewBindings.findChildViewById(rootView, id);
            if (sbIntensity == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tvFilterAdjustLimit;
            TextView tvFilterAdjustLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterAdjustLimit == null) {
                break missingId;
            }

            id = R.id.tvFilterManual;
            TextView tvFilterManual = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterManual == null) {
                break missingId;
            }

            id = R.id.tvIntensity;
            TextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
            if (tvIntensity == null) {
                break missingId;
            }

            id = R.id.tvIntensityLabel;
            TextView tvIntensityLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIntensityLabel == null) {
                break missingId;
            }

            // A View-typed lookup fails only when the id is absent, never on a class mismatch.
            id = R.id.unEnableBackground;
            View unEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (unEnableBackground == null) {
                break missingId;
            }

            id = R.id.vFilterIndicator;
            View vFilterIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vFilterIndicator == null) {
                break missingId;
            }

            id = R.id.vFilterManualIndicator;
            View vFilterManualIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vFilterManualIndicator == null) {
                break missingId;
            }

            id = R.id.vfAdjust;
            ViewFlipper vfAdjust = ViewBindings.findChildViewById(rootView, id);
            if (vfAdjust == null) {
                break missingId;
            }

            id = R.id.vfFilterContent;
            ViewFlipper vfFilterContent = ViewBindings.findChildViewById(rootView, id);
            if (vfFilterContent == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View viewDivision = ViewBindings.findChildViewById(rootView, id);
            if (viewDivision == null) {
                break missingId;
            }

            // The root is cast here, after all twenty-eight lookups succeed; a root that is not a
            // ConstraintLayout therefore throws ClassCastException only when every child was
            // found.
            return new FilterEditorBinding((ConstraintLayout) rootView, clBar, clFavoriteEmpty,
                    filterScrollSelectorView, filterValueRulerView, flFilters, flShareFilter,
                    binding_hslLayout, ivExamine, ivShareFilter, llFilterManual, miFilterCategory,
                    optionsLayout, rvFilters, rvOtherList, sbIntensity, tvAdd, tvEmpty, tvFilter,
                    tvFilterAdjustLimit, tvFilterManual, tvIntensity, tvIntensityLabel,
                    unEnableBackground, vFilterIndicator, vFilterManualIndicator, vfAdjust,
                    vfFilterContent, viewDivision);
        }
        // Reached only through a break; e.g. when every view up to tvFilterManual is found but
        // tvIntensity is not, id equals R.id.tvIntensity and its package:type/entry name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // An absent view surfaces as NullPointerException, so callers that catch only Resources
        // exceptions will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
