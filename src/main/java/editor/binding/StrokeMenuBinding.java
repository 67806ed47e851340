/*
 * Binds a stroke settings menu rooted at a FrameStokeMenuLayout. It gives typed access to a color
 * chooser, four stroke style options (each with a FrameLayout and an ImageView), their
 * LinearLayout, a close icon, a seek bar, an editable value field and a title. bind looks up all
 * fourteen children in a fixed order and throws a NullPointerException naming the first one
 * missing. Only when every lookup succeeds does it cast the root and build the instance behind
 * getRoot and the public fields.
 */
package editor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.editorwidget.frame.FrameStokeMenuLayout;

public final class StrokeMenuBinding implements ViewBinding {

    @NonNull
    private final FrameStokeMenuLayout rootView;

    /**
     * Bound to R.id.ccvStrokeColorPanel.
     */
    @NonNull
    public final ColorChooseView colorChooser;

    /**
     * The dashed options use IDs of the form flDashStoke_N_dp and ivDashStoke_N_dp with N being
     * 10, 2 or 5, and the field names drop the underscores and the dp suffix. The solid option
     * uses flSolidStoke and ivSolidStoke.
     */
    @NonNull
    public final FrameLayout dashStroke10Layout;

    @NonNull
    public final FrameLayout dashStroke2Layout;

    @NonNull
    public final FrameLayout dashStroke5Layout;

    @NonNull
    public final FrameLayout solidStrokeLayout;

    /**
     * Uses R.id.ivClose, the same ID that ChromaEditBinding binds to its own closeIcon.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView dashStroke10Icon;

    @NonNull
    public final ImageView dashStroke2Icon;

    @NonNull
    public final ImageView dashStroke5Icon;

    @NonNull
    public final ImageView solidStrokeIcon;

    @NonNull
    public final LinearLayout strokeTypeLayout;

    @NonNull
    public final SeekBar strokeSeekBar;

    /**
     * An EditText, not a TextView, bound to R.id.tvStroke.
     */
    @NonNull
    public final EditText strokeValue;

    @NonNull
    public final TextView title;

    private StrokeMenuBinding(@NonNull FrameStokeMenuLayout rootView,
            @NonNull ColorChooseView colorChooser, @NonNull FrameLayout dashStroke10Layout,
            @NonNull FrameLayout dashStroke2Layout, @NonNull FrameLayout dashStroke5Layout,
            @NonNull FrameLayout solidStrokeLayout, @NonNull ImageView closeIcon,
            @NonNull ImageView dashStroke10Icon, @NonNull ImageView dashStroke2Icon,
            @NonNull ImageView dashStroke5Icon, @NonNull ImageView solidStrokeIcon,
            @NonNull LinearLayout strokeTypeLayout, @NonNull SeekBar strokeSeekBar,
            @NonNull EditText strokeValue, @NonNull TextView title) {
        this.rootView = rootView;
        this.colorChooser = colorChooser;
        this.dashStroke10Layout = dashStroke10Layout;
        this.dashStroke2Layout = dashStroke2Layout;
        this.dashStroke5Layout = dashStroke5Layout;
        this.solidStrokeLayout = solidStrokeLayout;
        this.closeIcon = closeIcon;
        this.dashStroke10Icon = dashStroke10Icon;
        this.dashStroke2Icon = dashStroke2Icon;
        this.dashStroke5Icon = dashStroke5Icon;
        this.solidStrokeIcon = solidStrokeIcon;
        this.strokeTypeLayout = strokeTypeLayout;
        this.strokeSeekBar = strokeSeekBar;
        this.strokeValue = strokeValue;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameStokeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StrokeMenuBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declared order, each storing its ID in id before the search, and a null
        // breaks out to the throw with that ID. Example: if only ivSolidStoke is missing, the nine
        // lookups before it succeed, id stays R.id.ivSolidStoke, and the remaining four are never
        // tried.
        missingId: {
            id = R.id.ccvStrokeColorPanel;
            // findChildViewById searches the children below rootView, so an ID set on the root
            // itself is not found here.
            ColorChooseView colorChooser = ViewBindings.findChildViewById(rootView, id);
            if (colorChooser == null) {
                break missingId;
            }

            id = R.id.flDashStoke_10_dp;
            FrameLayout dashStroke10Layout = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke10Layout == null) {
                break missingId;
            }

            id = R.id.flDashStoke_2_dp;
            FrameLayout dashStroke2Layout = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke2Layout == null) {
                break missingId;
            }

            id = R.id.flDashStoke_5_dp;
            FrameLayout dashStroke5Layout = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke5Layout == null) {
                break missingId;
            }

            id = R.id.flSolidStoke;
            FrameLayout solidStrokeLayout = ViewBindings.findChildViewById(rootView, id);
            if (solidStrokeLayout == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ivDashStoke_10_dp;
            ImageView dashStroke10Icon = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke10Icon == null) {
                break missingId;
            }

            id = R.id.ivDashStoke_2_dp;
            ImageView dashStroke2Icon = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke2Icon == null) {
                break missingId;
            }

            id = R.id.ivDashStoke_5_dp;
            ImageView dashStroke5Icon = ViewBindings.findChildViewById(rootView, id);
            if (dashStroke5Icon == null) {
                break missingId;
            }

            id = R.id.ivSolidStoke;
            ImageView solidStrokeIcon = ViewBindings.findChildViewById(rootView, id);
            if (solidStrokeIcon == null) {
                break missingId;
            }

            id = R.id.llStrokeType;
            LinearLayout strokeTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (strokeTypeLayout == null) {
                break missingId;
            }

            id = R.id.sbStroke;
            SeekBar strokeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (strokeSeekBar == null) {
                break missingId;
            }

            id = R.id.tvStroke;
            EditText strokeValue = ViewBindings.findChildViewById(rootView, id);
            if (strokeValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all fourteen children are found, so a wrong root type
            // surfaces as ClassCastException rather than the missing-view message.
            return new StrokeMenuBinding((FrameStokeMenuLayout) rootView, colorChooser,
                    dashStroke10Layout, dashStroke2Layout, dashStroke5Layout, solidStrokeLayout,
                    closeIcon, dashStroke10Icon, dashStroke2Icon, dashStroke5Icon, solidStrokeIcon,
                    strokeTypeLayout, strokeSeekBar, strokeValue, title);
        }
        // Reached only through a break above, so id is always the ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
