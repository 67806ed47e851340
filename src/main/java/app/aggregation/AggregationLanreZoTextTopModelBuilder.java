/*
 * Chaining contract for the LanreZoTextTop model: every method returns the builder so calls can be
 * strung together, and AggregationLanreZoTextTopModel implements each one with a narrower return
 * type. The names give the caller's view (style name, title, subtitle, style font, replace), while
 * the implementation stores the values in base fields named differently.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont;

import kotlin.Unit;

/**
 * Builder interface for {@link AggregationLanreZoTextTopModel}.
 */
public interface AggregationLanreZoTextTopModelBuilder {
    AggregationLanreZoTextTopModelBuilder setReplace(boolean replace);

    AggregationLanreZoTextTopModelBuilder setOnTitleChanged(@NonNull OneArgFunction<? super String, Unit> click);

    AggregationLanreZoTextTopModelBuilder setStyleFont(@Nullable LanreZoStyleFont font);

    AggregationLanreZoTextTopModelBuilder setSubtitleFont(@Nullable LanreZoStyleFont font);

    AggregationLanreZoTextTopModelBuilder setTitleFont(@Nullable LanreZoStyleFont font);

    /**
     * Takes a CharSequence id instead of a number. The implementation hands it to Epoxy's id
     * overload.
     */
    AggregationLanreZoTextTopModelBuilder setStringId(@Nullable CharSequence stringId);

    AggregationLanreZoTextTopModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    AggregationLanreZoTextTopModelBuilder setOnContentChanged(@NonNull OneArgFunction<? super String, Unit> click);

    AggregationLanreZoTextTopModelBuilder setOnSubtitleChanged(@NonNull OneArgFunction<? super String, Unit> click);

    AggregationLanreZoTextTopModelBuilder setOnClick(@NonNull NoArgFunction<Unit> click);

    /**
     * The only callback setter here marked Nullable, so a caller may clear the long-click handler.
     */
    AggregationLanreZoTextTopModelBuilder setOnLongClick(@Nullable NoArgFunction<Unit> longClick);

    AggregationLanreZoTextTopModelBuilder setStyleName(@NonNull String text);
}
