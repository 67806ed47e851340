package app.epoxy.models;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * 素材模块
 */
public interface AggregationMaterialModelBuilder {
    /**
     * @param showFavorite 是否显示标记
     * @return this
     */
    AggregationMaterialModelBuilder setShowFavorite(boolean showFavorite);

    /**
     * @param key Epoxy 的 Key，如果没有 ID，可以使用此属性设置标识
     * @return this
     */
    AggregationMaterialModelBuilder setKey(@Nullable CharSequence key);

    /**
     * @param listener 点击事件监听器
     * @return this
     */
    AggregationMaterialModelBuilder setOnClickListener(
            @NonNull NoArgFunction<Unit> listener);

    /**
     * @param changeRootWH 改变根视图宽高
     * @return this
     */
    AggregationMaterialModelBuilder setChangeRootWH(boolean changeRootWH);

    /**
     * @param width 原始的素材数据宽度
     * @return this
     */
    AggregationMaterialModelBuilder setWidth(int width);

    /**
     * @param heightDp 原始的素材数据高度
     * @return this
     */
    AggregationMaterialModelBuilder setHeightDp(int heightDp);

    /**
     * @param listener 长按事件
     * @return this
     */
    AggregationMaterialModelBuilder setOnLongClickListener(
            @NonNull NoArgFunction<Unit> listener);

    /**
     * @param selectMode 是否是选择模式
     * @return this
     */
    AggregationMaterialModelBuilder setSelectMode(boolean selectMode);

    /**
     * @param normalImageScaleType 图像视图的缩放类型
     * @return this
     */
    AggregationMaterialModelBuilder setNormalImageScaleType(
            @NonNull ImageView.ScaleType normalImageScaleType);

    /**
     * @param select 是否被选择
     * @return this
     */
    AggregationMaterialModelBuilder setSelect(boolean select);

    /**
     * @param listener 每次 bind 都会调用
     * @return this
     */
    AggregationMaterialModelBuilder setOnBindListener(
            OnModelBoundListener<AggregationMaterialModel2, ViewBindingHolder> listener);

    /**
     * @param material 原始素材数据
     * @return this
     */
    AggregationMaterialModelBuilder setMaterial(@NonNull Material material);
}
