/*
 * Fluent setter contract for a selected-media list model: each method takes one property, such as
 * the path, duration, index, selection flag or the select and unselect callbacks, and returns the
 * builder so calls can chain.
 */
package com.fendevan.template.ui.selectmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface SelectedMediaModelBuilder {

    SelectedMediaModelBuilder setCutoutComponent(boolean cutoutComponent);

    SelectedMediaModelBuilder setIndex(int index);

    SelectedMediaModelBuilder setExtraImageMap(@Nullable Map<Integer, ?> extraImageMap);

    SelectedMediaModelBuilder setDuration(@NonNull String duration);

    /**
     * Varargs, so it takes zero or more numbers, and per its annotation also accepts a null array.
     */
    SelectedMediaModelBuilder setValues(@Nullable Number... values);

    SelectedMediaModelBuilder setOnSelectListener(@NonNull NoArgFunction<Unit> onSelectListener);

    SelectedMediaModelBuilder setSelected(boolean selected);

    SelectedMediaModelBuilder setPath(@Nullable String path);

    SelectedMediaModelBuilder setIndexColor(int indexColor);

    SelectedMediaModelBuilder setOnUnselectListener(@NonNull NoArgFunction<Unit> onUnselectListener);

}
