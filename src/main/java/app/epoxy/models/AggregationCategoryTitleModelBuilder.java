package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Chainable setters for the category title model; each returns this.
 */
public interface AggregationCategoryTitleModelBuilder {
    /**
     * @param key
     *            Epoxy 的 Key，如果没有 ID，可以使用此属性设置标识
     * @return this
     */
    AggregationCategoryTitleModelBuilder setKey(@Nullable CharSequence key);

    /**
     * A null callback leaves span size to the model itself.
     */
    AggregationCategoryTitleModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param clickListener 点击事件监听器
     * @return this
     */
    AggregationCategoryTitleModelBuilder setOnClickListener(
            @NonNull NoArgFunction<Unit> clickListener);

    /**
     * @param title 标题
     * @return this
     */
    AggregationCategoryTitleModelBuilder setTitle(@Nullable String title);

    /**
     * @param showSeeAll 是否显示全部 see all
     * @return this
     */
    AggregationCategoryTitleModelBuilder setShowSeeAll(boolean showSeeAll);

    /**
     * Called with the model, holder and position after each bind. equals counts only whether a
     * listener is set.
     */
    AggregationCategoryTitleModelBuilder setOnBindListener(
            OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> changeListener);

    /**
     * @param marginStart margin start
     * @return this
     */
    AggregationCategoryTitleModelBuilder setMarginStart3(int marginStart);

    /**
     * @param count 数字
     * @return this
     */
    AggregationCategoryTitleModelBuilder setCount(int count);
}
