/*
 * Holds the child views of the slice_trim layout under a SliceTrimConstraintLayout root: slice
 * navigation and title, the trim time, a frames list with a decor view, a cursor and its time, a
 * duration input with its total, the tvTrim texts and a bottom menu. Unlike the inflating
 * bindings, it offers only bind, so the caller must already have the inflated root. bind looks up
 * all nineteen views in field order and either builds the binding or throws for the first one it
 * can't find.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.SelectionChangedEditView;
import com.fendevan.editorwidget.editableitem.SliceTrimDecorView;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;
import com.fendevan.editorwidget.trim.SliceTrimConstraintLayout;
import com.fendevan.editorwidget.trim.SliceTrimFramesRecyclerView;

/**
 * View binding of layout slice_trim (the trim panel, a SliceTrimConstraintLayout root): the views that the panel looks up.
 */
public final class SliceTrimBinding implements ViewBinding {
    /**
     * Typed as SliceTrimConstraintLayout, so getRoot gives callers that class's own methods
     * without a cast.
     */
    @NonNull
    private final SliceTrimConstraintLayout rootView;
    /**
     * A TextView despite its iv prefix. bind looks it up as a TextView, as it does ivNextSlice.
     */
    @NonNull
    public final TextView ivPreSlice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView ivNextSlice;
    @NonNull
    public final TextView tvTrimTime;
    /**
     * Declared as the custom SliceTrimFramesRecyclerView, so the lookup hands back that subclass
     * directly.
     */
    @NonNull
    public final SliceTrimFramesRecyclerView rvFrames;
    @NonNull
    public final SliceTrimDecorView vDalnoRelItemEditDecorView;
    /**
     * Kept as a plain View, because the binding asks nothing of its type beyond being a view.
     */
    @NonNull
    public final View vCursor;
    @NonNull
    public final TextView tvCursorTime;
    @NonNull
    public final TextView tvDurationInputTitle;
    /**
     * Of type SelectionChangedEditView, and the binding exposes that custom type as found.
     */
    @NonNull
    public final SelectionChangedEditView etDuration;
    @NonNull
    public final TextView tvTotalDuration;
    /**
     * Held apart from the tvTrim texts. bind looks each of those up from the root directly, not
     * through this layout.
     */
    @NonNull
    public final LinearLayout llPresetDurations;
    @NonNull
    public final TextView tvTrim01s;
    @NonNull
    public final TextView tvTrim03s;
    @NonNull
    public final TextView tvTrim1s;
    @NonNull
    public final TextView tvTrim25s;
    @NonNull
    public final TextView tvTrimRecentUse;
    @NonNull
    public final TextView tvTrimOriginal;
    /**
     * Last in the lookup order, so it is searched for only when the eighteen views before it were
     * all found.
     */
    @NonNull
    public final EditorBottomMenuOptionsLayout vBottomMenuOptions;

    /**
     * Private and fed only by bind, which passes the cast root and the nineteen looked-up views in
     * the same order as the fields.
     */
    private SliceTrimBinding(@NonNull SliceTrimConstraintLayout rootView, @NonNull TextView ivPreSlice, @NonNull TextView tvTitle, @NonNull TextView ivNextSlice, @NonNull TextView tvTrimTime, @NonNull SliceTrimFramesRecyclerView rvFrames, @NonNull SliceTrimDecorView vDalnoRelItemEditDecorView, @NonNull View vCursor, @NonNull TextView tvCursorTime, @NonNull TextView tvDurationInputTitle, @NonNull SelectionChangedEditView etDuration, @NonNull TextView tvTotalDuration, @NonNull LinearLayout llPresetDurations, @NonNull TextView tvTrim01s, @NonNull TextView tvTrim03s, @NonNull TextView tvTrim1s, @NonNull TextView tvTrim25s, @NonNull TextView tvTrimRecentUse, @NonNull TextView tvTrimOriginal, @NonNull EditorBottomMenuOptionsLayout vBottomMenuOptions) {
        this.rootView = rootView;
        this.ivPreSlice = ivPreSlice;
        this.tvTitle = tvTitle;
        this.ivNextSlice = ivNextSlice;
        this.tvTrimTime = tvTrimTime;
        this.rvFrames = rvFrames;
        this.vDalnoRelItemEditDecorView = vDalnoRelItemEditDecorView;
        this.vCursor = vCursor;
        this.tvCursorTime = tvCursorTime;
        this.tvDurationInputTitle = tvDurationInputTitle;
        this.etDuration = etDuration;
        this.tvTotalDuration = tvTotalDuration;
        this.llPresetDurations = llPresetDurations;
        this.tvTrim01s = tvTrim01s;
        this.tvTrim03s = tvTrim03s;
        this.tvTrim1s = tvTrim1s;
        this.tvTrim25s = tvTrim25s;
        this.tvTrimRecentUse = tvTrimRecentUse;
        this.tvTrimOriginal = tvTrimOriginal;
        this.vBottomMenuOptions = vBottomMenuOptions;
    }

    @Override
    @NonNull
    public SliceTrimConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Does not inflate anything: rootView must already hold the slice_trim views. The cast at the
     * end throws ClassCastException unless rootView is a SliceTrimConstraintLayout.
     */
    @NonNull
    public static SliceTrimBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before looking it up, so any break leaves id naming the view
        // that failed. For example, a missing tvTrim1s is reported as tvTrim1s even if later views
        // are also missing.
        missingId: {
            id = R.id.ivPreSlice;
            TextView ivPreSlice = ViewBindings.findChildViewById(rootView, id);
            if (ivPreSlice == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivNextSlice;
            TextView ivNextSlice = ViewBindings.findChildViewById(rootView, id);
            if (ivNextSlice == null) {
                break missingId;
            }
            id = R.id.tvTrimTime;
            TextView tvTrimTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTrimTime == null) {
                break missingId;
            }
            // Lookup results are typed by the local variable. If the view with this ID is some
            // other class, the assignment fails with ClassCastException rather than breaking out.
            id = R.id.rvFrames;
            SliceTrimFramesRecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
            if (rvFrames == null) {
                break missingId;
            }
            id = R.id.vDalnoRelItemEditDecorView;
            SliceTrimDecorView vDalnoRelItemEditDecorView = ViewBindings.findChildViewById(rootView, id);
            if (vDalnoRelItemEditDecorView == null) {
                break missingId;
            }
            id = R.id.vCursor;
            View vCursor = ViewBindings.findChildViewById(rootView, id);
            if (vCursor == null) {
                break missingId;
            }
            id = R.id.tvCursorTime;
            TextView tvCursorTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCursorTime == null) {
                break missingId;
            }
            id = R.id.tvDurationInputTitle;
            TextView tvDurationInputTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationInputTitle == null) {
                break missingId;
            }
            id = R.id.etDuration;
            SelectionChangedEditView etDuration = ViewBindings.findChildViewById(rootView, id);
            if (etDuration == null) {
                break missingId;
            }
            id = R.id.tvTotalDuration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }
            id = R.id.llPresetDurations;
            LinearLayout llPresetDurations = ViewBindings.findChildViewById(rootView, id);
            if (llPresetDurations == null) {
                break missingId;
            }
            id = R.id.tvTrim01s;
            TextView tvTrim01s = ViewBindings.findChildViewById(rootView, id);
            if (tvTrim01s == null) {
                break missingId;
            }
            id = R.id.tvTrim03s;
            TextView tvTrim03s = ViewBindings.findChildViewById(rootView, id);
            if (tvTrim03s == null) {
                break missingId;
            }
            id = R.id.tvTrim1s;
            TextView tvTrim1s = ViewBindings.findChildViewById(rootView, id);
            if (tvTrim1s == null) {
                break missingId;
            }
            id = R.id.tvTrim25s;
            TextView tvTrim25s = ViewBindings.findChildViewById(rootView, id);
            if (tvTrim25s == null) {
                break missingId;
            }
            id = R.id.tvTrimRecentUse;
            TextView tvTrimRecentUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTrimRecentUse == null) {
                break missingId;
            }
            id = R.id.tvTrimOriginal;
            TextView tvTrimOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvTrimOriginal == null) {
                break missingId;
            }
            id = R.id.vBottomMenuOptions;
            EditorBottomMenuOptionsLayout vBottomMenuOptions = ViewBindings.findChildViewById(rootView, id);
            if (vBottomMenuOptions == null) {
                break missingId;
            }
            // Only reached once every lookup returned non-null, which is what lets all fields
            // carry @NonNull.
            return new SliceTrimBinding((SliceTrimConstraintLayout) rootView, ivPreSlice, tvTitle, ivNextSlice, tvTrimTime, rvFrames, vDalnoRelItemEditDecorView, vCursor, tvCursorTime, tvDurationInputTitle, etDuration, tvTotalDuration, llPresetDurations, tvTrim01s, tvTrim03s, tvTrim1s, tvTrim25s, tvTrimRecentUse, tvTrimOriginal, vBottomMenuOptions);
        }
        // The block is left only through a break, so reaching here always means a view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
