/*
 * Wraps the mosaic menu, whose root is a MosaicMenuLayout holding the bottom options bar, mask and
 * type lists, a size seek bar with label and value texts, a disabled-state background and a
 * divider. bind first casts the root into menuLayout, then resolves the eight child ids in order.
 * It builds the binding only when all are found; the first absent id ends the search and is
 * reported by name.
 */
package app.editor.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.fendevan.editorwidget.R;
import com.fendevan.editorwidget.editor.EditorBottomMenuOptionsLayout;
import com.fendevan.editorwidget.mosaic.MosaicMenuLayout;

/**
 * 马赛克菜单
 */
public final class MosaicMenuBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    private final MosaicMenuLayout rootView;

    /**
     * 马赛克菜单布局
     */
    @NonNull
    public final MosaicMenuLayout menuLayout;

    /**
     * 底部工具
     */
    @NonNull
    public final EditorBottomMenuOptionsLayout optionsLayout;

    /**
     * 遮罩列表
     */
    @NonNull
    public final EpoxyRecyclerView rvMask;

    /**
     * 类型列表
     */
    @NonNull
    public final EpoxyRecyclerView rvType;

    /**
     * 大小
     */
    @NonNull
    public final SeekBar sbSize;

    /**
     * 大小标签
     */
    @NonNull
    public final TextView tvSizeLabel;

    /**
     * 大小值
     */
    @NonNull
    public final TextView tvSizeValue;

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
     * rootView and menuLayout receive the same object from bind.
     */
    private MosaicMenuBinding(@NonNull MosaicMenuLayout rootView, @NonNull MosaicMenuLayout menuLayout,
            @NonNull EditorBottomMenuOptionsLayout optionsLayout, @NonNull EpoxyRecyclerView rvMask,
            @NonNull EpoxyRecyclerView rvType, @NonNull SeekBar sbSize, @NonNull TextView tvSizeLabel,
            @NonNull TextView tvSizeValue, @NonNull View unEnableBackground, @NonNull View viewDivision) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.optionsLayout = optionsLayout;
        this.rvMask = rvMask;
        this.rvType = rvType;
        this.sbSize = sbSize;
        this.tvSizeLabel = tvSizeLabel;
        this.tvSizeValue = tvSizeValue;
        this.unEnableBackground = unEnableBackground;
        this.viewDivision = viewDivision;
    }

    @NonNull
    @Override
    public MosaicMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MosaicMenuBinding bind(@NonNull View rootView) {

        // Declared without a value, and the first statement in the block is the cast, not a
        // lookup. Every break still follows an assignment to id, so the code after the block
        // always reads a set value.
        int id;
        missingId: {
            // The root cast runs before any lookup, so a wrong root type throws ClassCastException
            // even when children are missing too.
            MosaicMenuLayout menuLayout = (MosaicMenuLayout) rootView;

            id = R.id.optionsLayout;
            EditorBottomMenuOptionsLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.rvMask;
            // Both lists must be EpoxyRecyclerView. rvMask is checked before rvType, so if both
            // are gone the error names rvMask.
            EpoxyRecyclerView rvMask = ViewBindings.findChildViewById(rootView, id);
            if (rvMask == null) {
                break missingId;
            }

            id = R.id.rvType;
            EpoxyRecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.sbSize;
            // The menu's only slider. The label and value texts that follow it are required as
            // well.
            SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
            if (sbSize == null) {
                break missingId;
            }

            id = R.id.tvSizeLabel;
            TextView tvSizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeLabel == null) {
                break missingId;
            }

            id = R.id.tvSizeValue;
            TextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeValue == null) {
                break missingId;
            }

            id = R.id.unEnableBackground;
            View unEnableBackground = ViewBindings.findChildViewById(rootView, id);
            if (unEnableBackground == null) {
                break missingId;
            }

            id = R.id.viewDivision;
            View viewDivision = ViewBindings.findChildViewById(rootView, id);
            if (viewDivision == null) {
                break missingId;
            }

            // This cast matches the one already done for menuLayout and cannot fail here.
            return new MosaicMenuBinding((MosaicMenuLayout) rootView, menuLayout, optionsLayout, rvMask, rvType, sbSize,
                    tvSizeLabel, tvSizeValue, unEnableBackground, viewDivision);
        }
        // For example, a layout lacking only viewDivision passes the first seven lookups and
        // reports viewDivision.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
