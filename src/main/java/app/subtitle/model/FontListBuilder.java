/*
 * Chainable setters for a font-list model: an optional retry callback, a required list of font
 * names, a selection callback that receives a String, and an identifier.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Epoxy model builder
 */
public interface FontListBuilder {

    FontListBuilder setOnRetryClick(@Nullable UnitCallback<Unit> onRetryClick);

    FontListBuilder setFontNames(@NonNull List<String> fontNames);

    FontListBuilder setOnFontSelected(@Nullable BooleanCallback<? super String, Unit> onFontSelected);

    FontListBuilder setIdentifier(@Nullable CharSequence identifier);
}
