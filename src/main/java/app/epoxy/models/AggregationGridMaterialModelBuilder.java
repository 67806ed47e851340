package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.fendevan.data.bean.GridContainer;

import kotlin.Unit;

/**
 * 分栏模块
 */
public interface AggregationGridMaterialModelBuilder {
    /**
     * @param key Epoxy 的 Key，如果没有 ID，可以使用此属性设置标识
     * @return this
     */
    AggregationGridMaterialModelBuilder setKey(@Nullable CharSequence key);

    /**
     * @param listener 点击事件监听器
     * @return this
     */
    AggregationGridMaterialModelBuilder setOnClickListener(
            @NonNull NoArgFunction<Unit> listener);

    /**
     * @param gridContainer 分栏的原始元素
     * @return this
     */
    AggregationGridMaterialModelBuilder setGridContainer(
            @NonNull GridContainer gridContainer);

    /**
     * @param listener 长按事件
     * @return this
     */
    AggregationGridMaterialModelBuilder setOnLongClickListener(
            @NonNull NoArgFunction<Unit> listener);
}
