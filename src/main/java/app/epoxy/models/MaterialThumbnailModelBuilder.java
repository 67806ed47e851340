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
 * Setters for a material thumbnail model; each returns the builder for chaining. Its bind listener
 * is typed on AggregationModelBase rather than a concrete model.
 */
public interface MaterialThumbnailModelBuilder {
    /**
     * @param key
     *            Epoxy 的 Key，如果没有 ID，可以使用此属性设置标识
     * @return this
     */
    MaterialThumbnailModelBuilder setKey(@Nullable CharSequence key);

    /**
     * @param listener 点击事件监听器
     * @return this
     */
    MaterialThumbnailModelBuilder setOnClickListener(
            @NonNull NoArgFunction<Unit> listener);

    /**
     * This interface fixes no unit or range for the width.
     */
    MaterialThumbnailModelBuilder setWidth(int width);

    /**
     * Named for dp, but the interface does not fix how the value is used.
     */
    MaterialThumbnailModelBuilder setHeightDp(int heightDp);

    /**
     * @param listener 长按事件
     * @return this
     */
    MaterialThumbnailModelBuilder setOnLongClickListener(
            @NonNull NoArgFunction<Unit> listener);

    /**
     * @param normalImageScaleType 图像视图的缩放类型
     * @return this
     */
    MaterialThumbnailModelBuilder setNormalImageScaleType(
            @NonNull ImageView.ScaleType normalImageScaleType);

    /**
     * @param listener 每次 bind 都会调用
     * @return this
     */
    MaterialThumbnailModelBuilder setOnBindListener(
            OnModelBoundListener<AggregationModelBase, ViewBindingHolder> listener);

    /**
     * @param marginStart 左边界大小
     * @return this
     */
    MaterialThumbnailModelBuilder setMarginStart(int marginStart);

    /**
     * @param material 原始资料
     * @return this
     */
    MaterialThumbnailModelBuilder setMaterial(@NonNull Material material);
}
