/*
 * Collects the sixteen views of a TextSpacingView panel. These are five RelativeLayout rows and
 * five ImageViews for three anchor choices (top, middle, bottom) and two text-box choices
 * (default, customize). They also include a letter-spacing and a line-spacing control, each made
 * of a BidirectionalSeekBar, an EditText and a TextView label. bind checks all sixteen ids in a
 * fixed order: icons, then row layouts, seek bars and text fields. It throws on the first missing
 * one with that id's resource name. Only when all are found is the root cast to TextSpacingView
 * and the binding built.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.subtitle.textspacing.BidirectionalSeekBar;
import com.fendevan.editorwidget.subtitle.textspacing.TextSpacingView;

public final class TextSpacingBinding implements ViewBinding {
    @NonNull
    private final TextSpacingView rootView;

    /**
     * bind looks up all five icons before any of the RelativeLayout rows.
     */
    @NonNull
    public final ImageView anchorBottomIcon;

    @NonNull
    public final ImageView anchorMiddleIcon;

    @NonNull
    public final ImageView anchorTopIcon;

    @NonNull
    public final ImageView textBoxCustomizeIcon;

    @NonNull
    public final ImageView textBoxDefaultIcon;

    @NonNull
    public final RelativeLayout anchorBottomLayout;

    @NonNull
    public final RelativeLayout anchorMiddleLayout;

    @NonNull
    public final RelativeLayout anchorTopLayout;

    @NonNull
    public final RelativeLayout textBoxCustomizeLayout;

    @NonNull
    public final RelativeLayout textBoxDefaultLayout;

    @NonNull
    public final BidirectionalSeekBar letterSpacingSeekBar;

    @NonNull
    public final BidirectionalSeekBar lineSpacingSeekBar;

    /**
     * Under tvLetterSpacing but typed EditText. The lookup's generic result is cast on assignment,
     * so a view of another type there throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final EditText letterSpacingEdit;

    @NonNull
    public final TextView letterSpacingLabel;

    /**
     * Same rule as letterSpacingEdit: the view under tvLineSpacing must be an EditText or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText lineSpacingEdit;

    @NonNull
    public final TextView lineSpacingLabel;

    /**
     * Many parameters share a type, so a swapped argument would still compile and bind the wrong
     * view. The order must match the call in bind.
     */
    private TextSpacingBinding(@NonNull TextSpacingView rootView, @NonNull ImageView anchorBottomIcon,
                               @NonNull ImageView anchorMiddleIcon, @NonNull ImageView anchorTopIcon,
                               @NonNull ImageView textBoxCustomizeIcon, @NonNull ImageView textBoxDefaultIcon,
                               @NonNull RelativeLayout anchorBottomLayout,
                               @NonNull RelativeLayout anchorMiddleLayout,
                               @NonNull RelativeLayout anchorTopLayout,
                               @NonNull RelativeLayout textBoxCustomizeLayout,
                               @NonNull RelativeLayout textBoxDefaultLayout,
                               @NonNull BidirectionalSeekBar letterSpacingSeekBar,
                               @NonNull BidirectionalSeekBar lineSpacingSeekBar,
                               @NonNull EditText letterSpacingEdit, @NonNull TextView letterSpacingLabel,
                               @NonNull EditText lineSpacingEdit, @NonNull TextView lineSpacingLabel) {
        this.rootView = rootView;
        this.anchorBottomIcon = anchorBottomIcon;
        this.anchorMiddleIcon = anchorMiddleIcon;
        this.anchorTopIcon = anchorTopIcon;
        this.textBoxCustomizeIcon = textBoxCustomizeIcon;
        this.textBoxDefaultIcon = textBoxDefaultIcon;
        this.anchorBottomLayout = anchorBottomLayout;
        this.anchorMiddleLayout = anchorMiddleLayout;
        this.anchorTopLayout = anchorTopLayout;
        this.textBoxCustomizeLayout = textBoxCustomizeLayout;
        this.textBoxDefaultLayout = textBoxDefaultLayout;
        this.letterSpacingSeekBar = letterSpacingSeekBar;
        this.lineSpacingSeekBar = lineSpacingSeekBar;
        this.letterSpacingEdit = letterSpacingEdit;
        this.letterSpacingLabel = letterSpacingLabel;
        this.lineSpacingEdit = lineSpacingEdit;
        this.lineSpacingLabel = lineSpacingLabel;
    }

    @Override
    @NonNull
    public TextSpacingView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextSpacingBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that, after a break out of missingId, the throw
        // names the view that was not found.
        int id;
        missingId: {
            id = R.id.ivAnchorBottom;
            ImageView anchorBottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (anchorBottomIcon == null) {
                break missingId;
            }

            id = R.id.ivAnchorMiddle;
            ImageView anchorMiddleIcon = ViewBindings.findChildViewById(rootView, id);
            if (anchorMiddleIcon == null) {
                break missingId;
            }

            id = R.id.ivAnchorTop;
            ImageView anchorTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (anchorTopIcon == null) {
                break missingId;
            }

            id = R.id.ivTextBoxCustomize;
            ImageView textBoxCustomizeIcon = ViewBindings.findChildViewById(rootView, id);
            if (textBoxCustomizeIcon == null) {
                break missingId;
            }

            id = R.id.ivTextBoxDefault;
            ImageView textBoxDefaultIcon = ViewBindings.findChildViewById(rootView, id);
            if (textBoxDefaultIcon == null) {
                break missingId;
            }

            // Row layouts are checked only after all five icons are found, so a layout is reported
            // missing only if every icon exists.
            id = R.id.rlAnchorBottom;
            RelativeLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (anchorBottomLayout == null) {
                break missingId;
            }

            id = R.id.rlAnchorMiddle;
            RelativeLayout anchorMiddleLayout = ViewBindings.findChildViewById(rootView, id);
            if (anchorMiddleLayout == null) {
                break missingId;
            }

            id = R.id.rlAnchorTop;
            RelativeLayout anchorTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (anchorTopLayout == null) {
                break missingId;
            }

            id = R.id.rlTextBoxCustomize;
            RelativeLayout textBoxCustomizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (textBoxCustomizeLayout == null) {
                break missingId;
            }

            id = R.id.rlTextBoxDefault;
            RelativeLayout textBoxDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (textBoxDefaultLayout == null) {
                break missingId;
            }

            // The view must be a BidirectionalSeekBar; a plain SeekBar under this id would fail
            // the typed assignment with ClassCastException.
            id = R.id.sbLetterSpacing;
            BidirectionalSeekBar letterSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (letterSpacingSeekBar == null) {
                break missingId;
            }

            id = R.id.sbLineSpacing;
            BidirectionalSeekBar lineSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lineSpacingSeekBar == null) {
                break missingId;
            }

            // The text fields come last: both EditTexts and both labels are checked only after
            // both seek bars are present.
            id = R.id.tvLetterSpacing;
            EditText letterSpacingEdit = ViewBindings.findChildViewById(rootView, id);
            if (letterSpacingEdit == null) {
                break missingId;
            }

            id = R.id.tvLetterSpacingLabel;
            TextView letterSpacingLabel = ViewBindings.findChildViewById(rootView, id);
            if (letterSpacingLabel == null) {
                break missingId;
            }

            id = R.id.tvLineSpacing;
            EditText lineSpacingEdit = ViewBindings.findChildViewById(rootView, id);
            if (lineSpacingEdit == null) {
                break missingId;
            }

            id = R.id.tvLineSpacingLabel;
            TextView lineSpacingLabel = ViewBindings.findChildViewById(rootView, id);
            if (lineSpacingLabel == null) {
                break missingId;
            }

            // The cast to TextSpacingView runs only after all sixteen lookups succeed. The
            // argument order matches the constructor's parameter order one for one.
            return new TextSpacingBinding((TextSpacingView) rootView, anchorBottomIcon, anchorMiddleIcon,
                    anchorTopIcon, textBoxCustomizeIcon, textBoxDefaultIcon, anchorBottomLayout,
                    anchorMiddleLayout, anchorTopLayout, textBoxCustomizeLayout, textBoxDefaultLayout,
                    letterSpacingSeekBar, lineSpacingSeekBar, letterSpacingEdit, letterSpacingLabel, lineSpacingEdit, lineSpacingLabel);
        }
        // If ivAnchorBottom through rlTextBoxDefault are present but sbLetterSpacing is not, id is
        // R.id.sbLetterSpacing here. The remaining five ids, from sbLineSpacing to
        // tvLineSpacingLabel, are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
