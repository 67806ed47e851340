/*
 * Wraps the layer manager menu, whose root is a LayerManagerMenuLayout with an overlap-layer
 * checkbox and its row, a close button, a list, a select label and a title. bind resolves the six
 * child ids in order and stops at the first one not found, throwing with that id's resource name.
 * Only when all six are found does it cast the root and build the binding, which getRoot then
 * returns.
 */
package app.editor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.layer.LayerManagerMenuLayout;

/**
 * 图层管理菜单
 */
public final class LayerManagerMenuBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final LayerManagerMenuLayout rootView;

    /**
     * 选择框
     */
    @NonNull
    public final CheckBox cbShowOverlapLayer;

    /**
     * Container bound under its own id alongside cbShowOverlapLayer; both must be present for bind
     * to succeed.
     */
    @NonNull
    public final ConstraintLayout clShowOverlapLayer;

    /**
     * 关闭按钮
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * 列表视图
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Text view with no description of its own. Like every other child it is required, and its
     * absence makes bind throw.
     */
    @NonNull
    public final TextView tvSelect;

    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    private LayerManagerMenuBinding(@NonNull LayerManagerMenuLayout rootView, @NonNull CheckBox cbShowOverlapLayer,
            @NonNull ConstraintLayout clShowOverlapLayer, @NonNull ImageView ivClose, @NonNull RecyclerView rvList,
            @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbShowOverlapLayer = cbShowOverlapLayer;
        this.clShowOverlapLayer = clShowOverlapLayer;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LayerManagerMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerManagerMenuBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in declaration order, so when several ids are missing the error reports the
        // earliest one: cbShowOverlapLayer before clShowOverlapLayer, and so on.
        missingId: {
            id = R.id.cbShowOverlapLayer;
            CheckBox cbShowOverlapLayer = ViewBindings.findChildViewById(rootView, id);
            if (cbShowOverlapLayer == null) {
                break missingId;
            }

            id = R.id.clShowOverlapLayer;
            ConstraintLayout clShowOverlapLayer = ViewBindings.findChildViewById(rootView, id);
            if (clShowOverlapLayer == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another type raises ClassCastException only
            // after all six children were found.
            return new LayerManagerMenuBinding((LayerManagerMenuLayout) rootView, cbShowOverlapLayer,
                    clShowOverlapLayer, ivClose, rvList, tvSelect, tvTitle);
        }
        // id still holds the lookup that failed; for example, it is rvList when the checkbox, its
        // row and the close button were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
