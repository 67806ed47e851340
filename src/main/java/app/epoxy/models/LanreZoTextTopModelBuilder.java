package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Builder to build {@link AggregationLanreZoTextTopModel}
 */
public interface LanreZoTextTopModelBuilder {

    /**
     * @param font related font item
     */
    LanreZoTextTopModelBuilder setContentFont(@Nullable LanreZoStyleFont font);

    /**
     * @param onStyleClick listener of reset click listener
     */
    LanreZoTextTopModelBuilder setOnStyleClick(@Nullable UnitCallback<Unit> onStyleClick);

    /**
     * @param onTitleChanged listener of title modify
     */
    LanreZoTextTopModelBuilder setOnTitleChanged(@NonNull BooleanCallback<? super String, Unit> onTitleChanged);

    /**
     * @param onSubtitleChanged listener of subtitle modify
     */
    LanreZoTextTopModelBuilder setOnSubtitleChanged(@NonNull BooleanCallback<? super String, Unit> onSubtitleChanged);

    /**
     * @param font related font item
     */
    LanreZoTextTopModelBuilder setSubtitleFont(@Nullable LanreZoStyleFont font);

    /**
     * @param identifier A View identifier to uniquely identify this View.
     */
    LanreZoTextTopModelBuilder setIdentifier(@Nullable CharSequence identifier);

    /**
     * @param onReplaceClick listener of replace click listener
     */
    LanreZoTextTopModelBuilder setOnReplaceClick(@NonNull UnitCallback<Unit> onReplaceClick);

    /**
     * @param spanSizeOverride override of the span size for bind model
     */
    LanreZoTextTopModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param styleName style name of Brand kit
     */
    LanreZoTextTopModelBuilder setStyleName(@NonNull String styleName);

    /**
     * @param changeText change (replace) text box or not
     */
    LanreZoTextTopModelBuilder setReplace(boolean changeText);

    /**
     * @param onContentChanged listener of content modify
     */
    LanreZoTextTopModelBuilder setOnContentChanged(@NonNull BooleanCallback<? super String, Unit> onContentChanged);

    /**
     * @param font related font item
     */
    LanreZoTextTopModelBuilder setTitleFont(@Nullable LanreZoStyleFont font);
}
