/*
 * Inflates the template_activity_video_trim_and_crop layout and holds typed references to its
 * RelativeLayout root and ten children. Among them are a TemplateCropView, an
 * OriginalSliceTrimDecorView, a SliceTrimFramesRecyclerView, five ImageViews, a TextView and a
 * plain View. Both inflate overloads call bind, which checks the ids in a fixed order and throws
 * for the first missing one, so any instance it returns has every reference set. It only stores
 * the views and sets no listeners or values on them.
 */
package app.template.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.trim.OriginalSliceTrimDecorView;
import com.fendevan.editorwidget.trim.SliceTrimFramesRecyclerView;
import com.fendevan.template.R;
import com.fendevan.template.ui.trim.TemplateCropView;

public final class VideoTrimAndCropBinding implements ViewBinding {
    /**
     * Private and handed out through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TemplateCropView cropView;

    @NonNull
    public final OriginalSliceTrimDecorView editDecorView;

    @NonNull
    public final ImageView ivNextSlice;

    @NonNull
    public final ImageView ivPreSlice;

    @NonNull
    public final ImageView ivTrimCancel;

    @NonNull
    public final ImageView ivTrimConfirm;

    @NonNull
    public final ImageView ivTrimPlay;

    @NonNull
    public final SliceTrimFramesRecyclerView rvFrames;

    @NonNull
    public final TextView tvSliceIndex;

    /**
     * Typed as plain View, so the lookup accepts any view class under this id.
     */
    @NonNull
    public final View vPlayingCursor;

    /**
     * The parameter order must match the argument order in bind's return. Five ImageView
     * parameters sit side by side, and swapping two of them would still compile.
     */
    private VideoTrimAndCropBinding(@NonNull RelativeLayout rootView, @NonNull TemplateCropView cropView,
            @NonNull OriginalSliceTrimDecorView editDecorView, @NonNull ImageView ivNextSlice,
            @NonNull ImageView ivPreSlice, @NonNull ImageView ivTrimCancel, @NonNull ImageView ivTrimConfirm,
            @NonNull ImageView ivTrimPlay, @NonNull SliceTrimFramesRecyclerView rvFrames,
            @NonNull TextView tvSliceIndex, @NonNull View vPlayingCursor) {
        this.rootView = rootView;
        this.cropView = cropView;
        this.editDecorView = editDecorView;
        this.ivNextSlice = ivNextSlice;
        this.ivPreSlice = ivPreSlice;
        this.ivTrimCancel = ivTrimCancel;
        this.ivTrimConfirm = ivTrimConfirm;
        this.ivTrimPlay = ivTrimPlay;
        this.rvFrames = rvFrames;
        this.tvSliceIndex = tvSliceIndex;
        this.vPlayingCursor = vPlayingCursor;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTrimAndCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTrimAndCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching, if requested, happens on the next
        // lines.
        View root = inflater.inflate(R.layout.template_activity_video_trim_and_crop, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTrimAndCropBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block with its id for the error message.
        int id;
        missingId: {
            // The three custom view types are looked up first. A view with the right id but
            // another class throws ClassCastException at the assignment, without reaching the
            // missing-id path.
            id = R.id.cropView;
            TemplateCropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.editDecorView;
            OriginalSliceTrimDecorView editDecorView = ViewBindings.findChildViewById(rootView, id);
            if (editDecorView == null) {
                break missingId;
            }

            // Example: with ivPreSlice and tvSliceIndex both absent, the break happens at
            // ivPreSlice, and only that id appears in the message.
            id = R.id.ivNextSlice;
            ImageView ivNextSlice = ViewBindings.findChildViewById(rootView, id);
            if (ivNextSlice == null) {
                break missingId;
            }

            id = R.id.ivPreSlice;
            ImageView ivPreSlice = ViewBindings.findChildViewById(rootView, id);
            if (ivPreSlice == null) {
                break missingId;
            }

            id = R.id.ivTrimCancel;
            ImageView ivTrimCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivTrimCancel == null) {
                break missingId;
            }

            id = R.id.ivTrimConfirm;
            ImageView ivTrimConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivTrimConfirm == null) {
                break missingId;
            }

            id = R.id.ivTrimPlay;
            ImageView ivTrimPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivTrimPlay == null) {
                break missingId;
            }

            id = R.id.rvFrames;
            SliceTrimFramesRecyclerView rvFrames = ViewBindings.findChildViewById(rootView, id);
            if (rvFrames == null) {
                break missingId;
            }

            id = R.id.tvSliceIndex;
            TextView tvSliceIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvSliceIndex == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all ten references are
            // non-null.
            id = R.id.vPlayingCursor;
            View vPlayingCursor = ViewBindings.findChildViewById(rootView, id);
            if (vPlayingCursor == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout. The arguments follow the
            // constructor's parameter order.
            return new VideoTrimAndCropBinding((RelativeLayout) rootView, cropView, editDecorView, ivNextSlice,
                    ivPreSlice, ivTrimCancel, ivTrimConfirm, ivTrimPlay, rvFrames, tvSliceIndex, vPlayingCursor);
        }
        // id still holds the first missing view's id; its resource name in package:type/entry form
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
