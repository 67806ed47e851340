/*
 * Connects the custom brush activity layout to code. inflate builds the view tree from
 * R.layout.ai_activity_custom_brush and passes its root to bind, which finds 21 required children
 * by id and returns them as typed final fields. These fields include the ScratchImageView2
 * preview, two SeekBars with their labels, undo and redo images, and a nested ContentMaskBinding
 * for the cue bubble. A returned binding has every field non-null, and any absent view makes bind
 * throw instead. The root ConstraintLayout stays private behind getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;
import com.fendevan.common.ui.bgremove.widget.ScratchImageView2;

public final class CustomBrushActivityBinding implements ViewBinding {
    /**
     * This is the inflated root itself, not a child; bind obtains it by casting the view it is
     * given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clModifyArea;

    /**
     * 抬头
     */
    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Holds a binding object rather than the raw View. During bind, the View found for
     * R.id.cueBubble is handed to ContentMaskBinding.bind, and the result is stored here.
     */
    @NonNull
    public final ContentMaskBinding cueBubble;

    @NonNull
    public final ImageView flCustomPreview;

    /**
     * 图片区域
     */
    @NonNull
    public final ConstraintLayout flPreview;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPreviewBg;

    /**
     * 恢复
     */
    @NonNull
    public final ImageView ivRedo;

    @NonNull
    public final ImageView ivUndo;

    @NonNull
    public final SeekBar sbButtonSize;

    @NonNull
    public final SeekBar sbOffsetSize;

    /**
     * Declared with the ScratchImageView2 type, so the view with id scPreview must be of that
     * class for the typed assignment in bind to succeed.
     */
    @NonNull
    public final ScratchImageView2 scPreview;

    @NonNull
    public final TextView tvButtonSize;

    @NonNull
    public final TextView tvOffsetSize;

    @NonNull
    public final TextView tvOffsetTitle;

    /**
     * 恢复
     */
    @NonNull
    public final TextView tvRestore;

    @NonNull
    public final TextView tvSave;

    /**
     * 笔刷大小
     */
    @NonNull
    public final TextView tvSizeTitle;

    /**
     * 涂抹
     */
    @NonNull
    public final TextView tvSmear;

    /**
     * 擦除
     */
    @NonNull
    public final TextView tvWipe;

    /**
     * 分割线
     */
    @NonNull
    public final View viewDivision;

    /**
     * Takes the 21 children in the same order that bind finds them, and is private so that only
     * bind can create an instance.
     */
    private CustomBrushActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clModifyArea,
                                       @NonNull ConstraintLayout clTitle, @NonNull ContentMaskBinding cueBubble,
                                       @NonNull ImageView flCustomPreview, @NonNull ConstraintLayout flPreview,
                                       @NonNull ImageView ivBack, @NonNull ImageView ivPreviewBg,
                                       @NonNull ImageView ivRedo, @NonNull ImageView ivUndo,
                                       @NonNull SeekBar sbButtonSize, @NonNull SeekBar sbOffsetSize,
                                       @NonNull ScratchImageView2 scPreview, @NonNull TextView tvButtonSize,
                                       @NonNull TextView tvOffsetSize, @NonNull TextView tvOffsetTitle,
                                       @NonNull TextView tvRestore, @NonNull TextView tvSave,
                                       @NonNull TextView tvSizeTitle, @NonNull TextView tvSmear,
                                       @NonNull TextView tvWipe, @NonNull View viewDivision) {
        this.rootView = rootView;
        this.clModifyArea = clModifyArea;
        this.clTitle = clTitle;
        this.cueBubble = cueBubble;
        this.flCustomPreview = flCustomPreview;
        this.flPreview = flPreview;
        this.ivBack = ivBack;
        this.ivPreviewBg = ivPreviewBg;
        this.ivRedo = ivRedo;
        this.ivUndo = ivUndo;
        this.sbButtonSize = sbButtonSize;
        this.sbOffsetSize = sbOffsetSize;
        this.scPreview = scPreview;
        this.tvButtonSize = tvButtonSize;
        this.tvOffsetSize = tvOffsetSize;
        this.tvOffsetTitle = tvOffsetTitle;
        this.tvRestore = tvRestore;
        this.tvSave = tvSave;
        this.tvSizeTitle = tvSizeTitle;
        this.tvSmear = tvSmear;
        this.tvWipe = tvWipe;
        this.viewDivision = viewDivision;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Walks the ids in the declared order from clModifyArea to viewDivision and leaves the block
     * at the first null. Each result is assigned to a typed local, so a view that exists but has
     * the wrong class fails with ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static CustomBrushActivityBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clModifyArea;
            ConstraintLayout clModifyArea = ViewBindings.findChildViewById(rootView, id);
            if (clModifyArea == null) {
                break missingId;
            }

            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.cueBubble;
            // Found as a plain View because it is wrapped by a second binding below rather than
            // stored directly.
            View cueBubble = ViewBindings.findChildViewById(rootView, id);
            if (cueBubble == null) {
                break missingId;
            }
            // Runs before flCustomPreview is searched, so any exception thrown inside
            // ContentMaskBinding.bind surfaces first and the remaining lookups never happen.
            ContentMaskBinding cueBubble1 = ContentMaskBinding.bind(cueBubble);

            id = R.id.flCustomPreview;
            ImageView flCustomPreview = ViewBindings.findChildViewById(rootView, id);
            if (flCustomPreview == null) {
                break missingId;
            }

            id = R.id.flPreview;
            ConstraintLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPreviewBg;
            ImageView ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewBg == null) {
                break missingId;
            }

            id = R.id.ivRedo;
            ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
            if (ivRedo == null) {
                break missingId;
            }

            id = R.id.ivUndo;
            ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.sbButtonSize;
            SeekBar sbButtonSize = ViewBindings.findChildViewById(rootView, id);
            if (sbButtonSize == null) {
                break missingId;
            }

            id = R.id.sbOffsetSize;
            SeekBar sbOffsetSize = ViewBindings.findChildViewById(rootView, id);
            if (sbOffsetSize == null) {
                break missingId;
            }

            id = R.id.scPreview;
            ScratchImageView2 scPreview = ViewBindings.findChildViewById(rootView, id);
            if (scPreview == null) {
                break missingId;
            }

            id = R.id.tvButtonSize;
            TextView tvButtonSize = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonSize == null) {
                break missingId;
            }

            id = R.id.tvOffsetSize;
            TextView tvOffsetSize = ViewBindings.findChildViewById(rootView, id);
            if (tvOffsetSize == null) {
                break missingId;
            }

            id = R.id.tvOffsetTitle;
            TextView tvOffsetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOffsetTitle == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvSizeTitle;
            TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeTitle == null) {
                break missingId;
            }

            id = R.id.tvSmear;
            TextView tvSmear = ViewBindings.findChildViewById(rootView, id);
            if (tvSmear == null) {
                break missingId;
            }

            id = R.id.tvWipe;
            TextView tvWipe = ViewBindings.findChildViewById(rootView, id);
            if (tvWipe == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View viewDivision = ViewBindings.findChildViewById(rootView, id);
            if (viewDivision == null) {
                break missingId;
            }

            // All 21 views were found. The root cast is the last check and throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new CustomBrushActivityBinding((ConstraintLayout) rootView, clModifyArea, clTitle,
                    cueBubble1, flCustomPreview, flPreview, ivBack, ivPreviewBg, ivRedo, ivUndo,
                    sbButtonSize, sbOffsetSize, scPreview, tvButtonSize, tvOffsetSize, tvOffsetTitle,
                    tvRestore, tvSave, tvSizeTitle, tvSmear, tvWipe, viewDivision);
        }
        // id still holds the value assigned just before the failed lookup. For example, if tvSave
        // is missing after tvRestore was found, the message carries the resource name for
        // R.id.tvSave.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for the three-argument form with a null parent and no attaching, so LayoutInflater
     * has no parent from which to build the root's layout params.
     */
    @NonNull
    public static CustomBrushActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added through
     * parent.addView rather than by the inflater.
     */
    @NonNull
    public static CustomBrushActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. With true, inflate would
        // return the parent instead, and bind would search for children under the wrong view.
        View root = inflater.inflate(R.layout.ai_activity_custom_brush, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so getRoot on the result is the same view that was
        // attached.
        return bind(root);
    }
}
