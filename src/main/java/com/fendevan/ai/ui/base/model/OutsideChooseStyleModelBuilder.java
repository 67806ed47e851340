/*
 * Declares the chained setters that fill an OutsideChooseStyleModel. Each returns the builder so
 * calls can be strung together. setIds takes any number of numbers, which are combined into one
 * model id.
 */
package com.fendevan.ai.ui.base.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.a_2;

public interface OutsideChooseStyleModelBuilder {
    OutsideChooseStyleModelBuilder setIndex(int index);

    OutsideChooseStyleModelBuilder setValueTitle(@NonNull java.lang.String valueTitle);

    OutsideChooseStyleModelBuilder setUrl(@NonNull java.lang.String url);

    OutsideChooseStyleModelBuilder setSelected(boolean selected);

    OutsideChooseStyleModelBuilder setOutputFileFormat(@NonNull java.lang.String outputFileFormat);

    /**
     * @param ids IDs for this existing model
     */
    OutsideChooseStyleModelBuilder setIds(@Nullable java.lang.Number... ids);

    OutsideChooseStyleModelBuilder setOnChangeListener(@Nullable a_2<Unit> callback);
}
