/*
 * Binds a MosaicMenuLayout menu. It holds a close icon, two EpoxyRecyclerView lists, a SeekBar
 * with two text labels, a title and a divider view. bind finds the children by ID in a fixed
 * order, and it casts the root early and keeps it both as the private root and as the public
 * menuLayout field. It throws on the first missing child. getRoot and menuLayout return the same
 * MosaicMenuLayout object.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.mosaic.MosaicMenuLayout;

public final class MosaicMenuBinding implements ViewBinding {

    /**
     * Same object as menuLayout; this copy is private and returned by getRoot.
     */
    @NonNull
    private final MosaicMenuLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Filled from the root itself, not from an ID lookup, so it is always identical to getRoot().
     */
    @NonNull
    public final MosaicMenuLayout menuLayout;
    /**
     * Typed as EpoxyRecyclerView, so the view under this ID must be that class or a subclass. Any
     * other class throws ClassCastException in bind.
     */
    @NonNull
    public final EpoxyRecyclerView maskList;
    @NonNull
    public final EpoxyRecyclerView typeList;
    @NonNull
    public final SeekBar sizeSeekBar;
    @NonNull
    public final TextView sizeLabel;
    @NonNull
    public final TextView sizeValue;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divisionView;

    /**
     * rootView and menuLayout receive the same object from bind. Passing a different view for
     * either would break the rule that the two match.
     */
    private MosaicMenuBinding(
            @NonNull MosaicMenuLayout rootView,
            @NonNull ImageView closeIcon,
            @NonNull MosaicMenuLayout menuLayout,
            @NonNull EpoxyRecyclerView maskList,
            @NonNull EpoxyRecyclerView typeList,
            @NonNull SeekBar sizeSeekBar,
            @NonNull TextView sizeLabel,
            @NonNull TextView sizeValue,
            @NonNull TextView titleText,
            @NonNull View divisionView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.menuLayout = menuLayout;
        this.maskList = maskList;
        this.typeList = typeList;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeLabel = sizeLabel;
        this.sizeValue = sizeValue;
        this.titleText = titleText;
        this.divisionView = divisionView;
    }

    @NonNull
    public static MosaicMenuBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit, with id left on the failing ID.
        // For example, if sbSize is missing, id equals R.id.sbSize at the break, and the later
        // text and divider lookups never run.
        missingId:
        {
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The root is cast right after the close icon is found. A root that is not a
            // MosaicMenuLayout therefore throws ClassCastException before any list, seek bar or
            // text lookup. _rootView is not an ID lookup, because findChildViewById searches below
            // the root and would not return it.
            MosaicMenuLayout _rootView = (MosaicMenuLayout) rootView;
            id = R.id.rvMask;
            EpoxyRecyclerView maskList = ViewBindings.findChildViewById(rootView, id);
            if (maskList == null) {
                break missingId;
            }

            id = R.id.rvType;
            EpoxyRecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
            if (typeList == null) {
                break missingId;
            }

            id = R.id.sbSize;
            SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (sizeSeekBar == null) {
                break missingId;
            }

            id = R.id.tvSizeLabel;
            TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (sizeLabel == null) {
                break missingId;
            }

            id = R.id.tvSizeValue;
            TextView sizeValue = ViewBindings.findChildViewById(rootView, id);
            if (sizeValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            // Held as a plain View, so only a missing ID fails this step.
            View divisionView = ViewBindings.findChildViewById(rootView, id);
            if (divisionView == null) {
                break missingId;
            }

            // The root is cast again for the first argument, giving the same object passed as
            // _rootView for menuLayout.
            return new MosaicMenuBinding((MosaicMenuLayout) rootView, closeIcon, _rootView,
                maskList, typeList, sizeSeekBar, sizeLabel, sizeValue, titleText, divisionView);
        }
        // Reached only after a break. A successful run returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public MosaicMenuLayout getRoot() {
        return rootView;
    }

}
