/*
 * Binds the chroma key editing panel, whose root must be a ChromaEditLayout holding a picker,
 * close and reset icons, an intensity section, two seek bars with editable value fields, several
 * labels and a divider. bind looks up the thirteen children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names its resource. Otherwise it returns
 * one instance whose fields stay fixed for its lifetime. The root appears twice: as the private
 * rootView behind getRoot and as the public editLayout field.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.chroma.ChromaEditLayout;

public final class ChromaEditBinding implements ViewBinding {

    @NonNull
    private final ChromaEditLayout rootView;

    /**
     * Bound to R.id.ivChromaPicker; several fields below have names that differ from their IDs, so
     * check the lookup in bind before renaming either.
     */
    @NonNull
    public final ImageView chromaPicker;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView resetIcon;

    @NonNull
    public final ConstraintLayout intensityLayout;

    /**
     * Not a child: bind fills it with the root view itself, so it and getRoot return the same
     * object.
     */
    @NonNull
    public final ChromaEditLayout editLayout;

    @NonNull
    public final SeekBar rangeSeekBar;

    @NonNull
    public final SeekBar spillRangeSeekBar;

    @NonNull
    public final TextView chromaTitle;

    @NonNull
    public final TextView pickerText;

    @NonNull
    public final TextView rangeText;

    /**
     * An EditText bound to R.id.tvRangeValue, and spillRangeValue likewise to
     * R.id.tvSpillRangeValue, despite the tv prefix on both IDs.
     */
    @NonNull
    public final EditText rangeValue;

    @NonNull
    public final TextView spillRangeText;

    @NonNull
    public final EditText spillRangeValue;

    @NonNull
    public final View viewDivision;

    private ChromaEditBinding(@NonNull ChromaEditLayout rootView,
            @NonNull ImageView chromaPicker, @NonNull ImageView closeIcon,
            @NonNull ImageView resetIcon, @NonNull ConstraintLayout intensityLayout,
            @NonNull ChromaEditLayout editLayout, @NonNull SeekBar rangeSeekBar,
            @NonNull SeekBar spillRangeSeekBar, @NonNull TextView chromaTitle,
            @NonNull TextView pickerText, @NonNull TextView rangeText, @NonNull EditText rangeValue,
            @NonNull TextView spillRangeText, @NonNull EditText spillRangeValue,
            @NonNull View viewDivision) {
        this.rootView = rootView;
        this.chromaPicker = chromaPicker;
        this.closeIcon = closeIcon;
        this.resetIcon = resetIcon;
        this.intensityLayout = intensityLayout;
        this.editLayout = editLayout;
        this.rangeSeekBar = rangeSeekBar;
        this.spillRangeSeekBar = spillRangeSeekBar;
        this.chromaTitle = chromaTitle;
        this.pickerText = pickerText;
        this.rangeText = rangeText;
        this.rangeValue = rangeValue;
        this.spillRangeText = spillRangeText;
        this.spillRangeValue = spillRangeValue;
        this.viewDivision = viewDivision;
    }

    @Override
    @NonNull
    public ChromaEditLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChromaEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id; a null result breaks out of this block, and the
        // throw below reports that stored ID. For example, if tvPicker is absent, the seven
        // lookups before it succeed, id is left at R.id.tvPicker, and the message ends with that
        // ID's full resource name.
        missingId: {
            id = R.id.ivChromaPicker;
            ImageView chromaPicker = ViewBindings.findChildViewById(rootView, id);
            if (chromaPicker == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ivReset;
            ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
            if (resetIcon == null) {
                break missingId;
            }

            id = R.id.llIntensity;
            ConstraintLayout intensityLayout = ViewBindings.findChildViewById(rootView, id);
            if (intensityLayout == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups and does not touch id. A root that is
            // not a ChromaEditLayout fails here with ClassCastException instead of the
            // missing-view message.
            ChromaEditLayout editLayout = (ChromaEditLayout) rootView;

            id = R.id.sbChromaRange;
            SeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekBar == null) {
                break missingId;
            }

            id = R.id.sbChromaSpillRange;
            SeekBar spillRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (spillRangeSeekBar == null) {
                break missingId;
            }

            id = R.id.tvChromaTitle;
            TextView chromaTitle = ViewBindings.findChildViewById(rootView, id);
            if (chromaTitle == null) {
                break missingId;
            }

            id = R.id.tvPicker;
            TextView pickerText = ViewBindings.findChildViewById(rootView, id);
            if (pickerText == null) {
                break missingId;
            }

            id = R.id.tvRange;
            TextView rangeText = ViewBindings.findChildViewById(rootView, id);
            if (rangeText == null) {
                break missingId;
            }

            id = R.id.tvRangeValue;
            EditText rangeValue = ViewBindings.findChildViewById(rootView, id);
            if (rangeValue == null) {
                break missingId;
            }

            id = R.id.tvSpillRange;
            TextView spillRangeText = ViewBindings.findChildViewById(rootView, id);
            if (spillRangeText == null) {
                break missingId;
            }

            id = R.id.tvSpillRangeValue;
            EditText spillRangeValue = ViewBindings.findChildViewById(rootView, id);
            if (spillRangeValue == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View viewDivision = ViewBindings.findChildViewById(rootView, id);
            if (viewDivision == null) {
                break missingId;
            }

            return new ChromaEditBinding((ChromaEditLayout) rootView, chromaPicker, closeIcon,
                    resetIcon, intensityLayout, editLayout, rangeSeekBar, spillRangeSeekBar,
                    chromaTitle, pickerText, rangeText, rangeValue, spillRangeText, spillRangeValue,
                    viewDivision);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name; it throws
        // Resources.NotFoundException instead if the ID is not among the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
