/*
 * Wraps a gradient-colour swatch item: a FrameLayout root holding a card, a GradientColorView and
 * an item-type icon. bind fetches the three children by id in order and returns a binding only
 * when all of them exist. Otherwise it reports the first missing id by its resource name.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.background.GradientColorView;

public final class GradientColorItemBinding implements ViewBinding {
    /**
     * 界面根布局
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 渐变色卡片
     */
    @NonNull
    public final CardView cvGradientColorView;

    /**
     * 渐变色视图
     */
    @NonNull
    public final GradientColorView gradientColorView;

    /**
     * 条目类型图标
     */
    @NonNull
    public final ImageView ivItemType;

    private GradientColorItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cvGradientColorView,
            @NonNull GradientColorView gradientColorView, @NonNull ImageView ivItemType) {
        this.rootView = rootView;
        this.cvGradientColorView = cvGradientColorView;
        this.gradientColorView = gradientColorView;
        this.ivItemType = ivItemType;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GradientColorItemBinding bind(@NonNull View rootView) {

        // Tracks the lookup in progress, so the code after the labelled block can name the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.cvGradientColorView;
            CardView cvGradientColorView = ViewBindings.findChildViewById(rootView, id);
            if (cvGradientColorView == null) {
                break missingId;
            }

            id = R.id.gradientColorView;
            // The generic lookup result is assigned as a GradientColorView, so a view of a
            // different class under this id fails with ClassCastException instead of returning
            // null.
            GradientColorView gradientColorView = ViewBindings.findChildViewById(rootView, id);
            if (gradientColorView == null) {
                break missingId;
            }

            id = R.id.ivItemType;
            ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
            if (ivItemType == null) {
                break missingId;
            }

            // The root must be a FrameLayout. This cast runs only after all three lookups have
            // succeeded.
            return new GradientColorItemBinding((FrameLayout) rootView, cvGradientColorView, gradientColorView,
                    ivItemType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
