/*
 * Wraps the magnifier menu, whose root is a MagnifierMenuLayout holding a colour panel, border and
 * zoom seek bars with label and value texts, the Group widgets for those controls, a type list,
 * the bottom options bar, a disabled-state background and a divider. bind resolves each child id
 * in a fixed order, casting the root into menuLayout midway. It returns a binding only when every
 * lookup succeeds; on the first missing view it leaves the block and throws NullPointerException
 * naming that id. The root is exposed both through getRoot and through the public menuLayout
 * field.
 */
package app.editor.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.color.ColorChooseView;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;
import com.fendevan.editorwidget.magnifier.MagnifierMenuLayout;

public final class MagnifierColorBinding implements ViewBinding {
    /**
     * 界面根布局
     */
    @NonNull
    private final MagnifierMenuLayout rootView;

    /**
     * 颜色选择面板
     */
    @NonNull
    public final ColorChooseView ccvColorPanel;

    /**
     * 边框控件组
     */
    @NonNull
    public final Group groupBorder;

    /**
     * 缩放控件组
     */
    @NonNull
    public final Group groupZoom;

    /**
     * 根布局
     */
    @NonNull
    public final MagnifierMenuLayout menuLayout;

    /**
     * 底部工具栏 - 按钮
     */
    @NonNull
    public final EditorBottomMenuOptionsLayout optionsLayout;

    /**
     * 类型列表
     */
    @NonNull
    public final EpoxyRecyclerView rvType;

    /**
     * 边框
     */
    @NonNull
    public final SeekBar sbBorder;

    /**
     * 缩放
     */
    @NonNull
    public final SeekBar sbZoom;

    /**
     * 边框
     */
    @NonNull
    public final TextView tvBorderLabel;

    /**
     * 边框值
     */
    @NonNull
    public final TextView tvBorderValue;

    /**
     * 缩放
     */
    @NonNull
    public final TextView tvZoomLabel;

    /**
     * 缩放值
     */
    @NonNull
    public final TextView tvZoomValue;

    /**
     * 禁用状态背景
     */
    @NonNull
    public final View unEnableBackground;

    /**
     * 分界线
     */
    @NonNull
    public final View viewDivision;

    /**
     * Takes the root twice, as rootView and as menuLayout; bind passes the same object for both.
     */
    private MagnifierColorBinding(@NonNull MagnifierMenuLayout rootView, @NonNull ColorChooseView ccvColorPanel,
            @NonNull Group groupBorder, @NonNull Group groupZoom, @NonNull MagnifierMenuLayout menuLayout,
            @NonNull EditorBottomMenuOptionsLayout optionsLayout, @NonNull EpoxyRecyclerView rvType,
            @NonNull SeekBar sbBorder, @NonNull SeekBar sbZoom, @NonNull TextView tvBorderLabel,
            @NonNull TextView tvBorderValue, @NonNull TextView tvZoomLabel, @NonNull TextView tvZoomValue,
            @NonNull View unEnableBackground, @NonNull View viewDivision) {
        this.rootView = rootView;
        this.ccvColorPanel = ccvColorPanel;
        this.groupBorder = groupBorder;
        this.groupZoom = groupZoom;
        this.menuLayout = menuLayout;
        this.optionsLayout = optionsLayout;
        this.rvType = rvType;
        this.sbBorder = sbBorder;
        this.sbZoom = sbZoom;
        this.tvBorderLabel = tvBorderLabel;
        this.tvBorderValue = tvBorderValue;
        this.tvZoomLabel = tvZoomLabel;
        this.tvZoomValue = tvZoomValue;
        this.unEnableBackground = unEnableBackground;
        this.viewDivision = viewDivision;
    }

    @NonNull
    @Override
    public MagnifierMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MagnifierColorBinding bind(@NonNull View rootView) {

        int id;
        // Order matters only for error reporting: when several views are absent, the message names
        // the first one in this sequence.
        missingId: {
            id = R.id.ccvColorPanel;
            ColorChooseView ccvColorPanel = ViewBindings.findChildViewById(rootView, id);
            if (ccvColorPanel == null) {
                break missingId;
            }

            id = R.id.groupBorder;
            // A Group is itself a View placed in the layout, so it is found the same way as the
            // ordinary children.
            Group groupBorder = ViewBindings.findChildViewById(rootView, id);
            if (groupBorder == null) {
                break missingId;
            }

            id = R.id.groupZoom;
            Group groupZoom = ViewBindings.findChildViewById(rootView, id);
            if (groupZoom == null) {
                break missingId;
            }

            // The root is taken directly because the child lookups never match the root itself. A
            // root of another type throws ClassCastException here, after ccvColorPanel and both
            // groups were already found.
            MagnifierMenuLayout menuLayout = (MagnifierMenuLayout) rootView;

            id = R.id.optionsLayout;
            EditorBottomMenuOptionsLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.rvType;
            // Must be an EpoxyRecyclerView, the list class of the Epoxy library; a plain
            // RecyclerView under this id fails the typed assignment.
            EpoxyRecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.sbBorder;
            // Border and zoom each need a seek bar, a label and a value text. Any one of these
            // missing aborts the whole bind, so a layout without the zoom controls cannot use this
            // binding.
            SeekBar sbBorder = ViewBindings.findChildViewById(rootView, id);
            if (sbBorder == null) {
                break missingId;
            }

            id = R.id.sbZoom;
            SeekBar sbZoom = ViewBindings.findChildViewById(rootView, id);
            if (sbZoom == null) {
                break missingId;
            }

            id = R.id.tvBorderLabel;
            TextView tvBorderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBorderLabel == null) {
                break missingId;
            }

            id = R.id.tvBorderValue;
            TextView tvBorderValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBorderValue == null) {
                break missingId;
            }

            id = R.id.tvZoomLabel;
            TextView tvZoomLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvZoomLabel == null) {
                break missingId;
            }

            id = R.id.tvZoomValue;
            TextView tvZoomValue = ViewBindings.findChildViewById(rootView, id);
            if (tvZoomValue == null) {
                break missingId;
            }

            id = R.id.unEnableBackground;
            // Plain View lookups accept any view class under the id, so unEnableBackground and
            // viewDivision are checked only for presence, not for type.
            View unEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (unEnableBackground == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View viewDivision = ViewBindings.findChildViewById(rootView, id);
            if (viewDivision == null) {
                break missingId;
            }

            // This cast repeats the one done for menuLayout and cannot fail at this point, since
            // the earlier cast already succeeded on the same object.
            return new MagnifierColorBinding((MagnifierMenuLayout) rootView, ccvColorPanel, groupBorder, groupZoom,
                    menuLayout, optionsLayout, rvType, sbBorder, sbZoom, tvBorderLabel, tvBorderValue, tvZoomLabel,
                    tvZoomValue, unEnableBackground, viewDivision);
        }
        // Reached only by break. For example, if tvZoomValue is missing, id was last set to
        // R.id.tvZoomValue and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
